/*
 * Holds a three-level category tree parsed from JSON. Each top entry is a school stage, its sub
 * list holds subject groups, and each group's sub list holds single subjects. Each child's pid
 * holds its parent's id: in the sample, the stage with id 1 has groups with pid 1, and the group
 * with id 2 has subjects with pid 2. A selection is read by walking down the lists; for example,
 * 初中 then 文科 then 英语 gives the paramvalue codes chuzhong, liwen and 3.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class ClassifyBean {

    /**
     * code : 1
     * msg : Succ~
     * data : [{"id":1,"paramalias":"小学","paramsign":"","paramvalue":"_initial","paramimg":"","paramtext":"小学","sub":[{"id":2,"paramalias":"文科","paramsign":"","paramvalue":"liwen","paramimg":"","paramtext":"文科","sub":[{"id":3,"paramalias":"语文","paramsign":"","paramvalue":"1","paramimg":"","paramtext":"语文"},{"id":4,"paramalias":"英语","paramsign":"","paramvalue":"2","paramimg":"","paramtext":"英语"},{"id":5,"paramalias":"历史","paramsign":"","paramvalue":"8","paramimg":"","paramtext":"历史"}]},{"id":7,"paramalias":"理科","paramsign":"","paramvalue":"wenke","paramimg":"","paramtext":"理科","sub":[{"id":8,"paramalias":"化学","paramsign":"","paramvalue":"6","paramimg":"","paramtext":"化学"},{"id":9,"paramalias":"物理","paramsign":"","paramvalue":"5","paramimg":"","paramtext":"物理"},{"id":10,"paramalias":"生物","paramsign":"","paramvalue":"4","paramimg":"","paramtext":"生物"}]}]},{"id":11,"paramalias":"初中","paramsign":"","paramvalue":"chuzhong","paramimg":"","paramtext":"初中","sub":[{"id":12,"paramalias":"文科","paramsign":"","paramvalue":"liwen","paramimg":"","paramtext":"文科","sub":[{"id":13,"paramalias":"语文","paramsign":"","paramvalue":"1","paramimg":"","paramtext":"语文"},{"id":14,"paramalias":"数学","paramsign":"","paramvalue":"2","paramimg":"","paramtext":"数学"},{"id":15,"paramalias":"英语","paramsign":"","paramvalue":"3","paramimg":"","paramtext":"英语"}]},{"id":16,"paramalias":"理科","paramsign":"","paramvalue":"wenke","paramimg":"","paramtext":"理科","sub":[{"id":17,"paramalias":"化学","paramsign":"","paramvalue":"6","paramimg":"","paramtext":"化学"},{"id":18,"paramalias":"物理","paramsign":"","paramvalue":"5","paramimg":"","paramtext":"物理"},{"id":19,"paramalias":"生物","paramsign":"","paramvalue":"4","paramimg":"","paramtext":"生物"}]}]},{"id":20,"paramalias":"高中","paramsign":"","paramvalue":"gaozhong","paramimg":"","paramtext":"高中","sub":[{"id":21,"paramalias":"文科","paramsign":"","paramvalue":"liwen","paramimg":"","paramtext":"文科","sub":[{"id":22,"paramalias":"语文","paramsign":"","paramvalue":"1","paramimg":"","paramtext":"语文"},{"id":23,"paramalias":"数学","paramsign":"","paramvalue":"2","paramimg":"","paramtext":"数学"},{"id":24,"paramalias":"英语","paramsign":"","paramvalue":"3","paramimg":"","paramtext":"英语"},{"id":25,"paramalias":"历史","paramsign":"","paramvalue":"8","paramimg":"","paramtext":"历史"},{"id":26,"paramalias":"地理","paramsign":"","paramvalue":"9","paramimg":"","paramtext":"地理"},{"id":27,"paramalias":"政治","paramsign":"","paramvalue":"7","paramimg":"","paramtext":"政治"}]},{"id":28,"paramalias":"理科","paramsign":"","paramvalue":"wenke","paramimg":"","paramtext":"理科","sub":[{"id":29,"paramalias":"化学","paramsign":"","paramvalue":"6","paramimg":"","paramtext":"化学"},{"id":30,"paramalias":"物理","paramsign":"","paramvalue":"5","paramimg":"","paramtext":"物理"},{"id":31,"paramalias":"生物","paramsign":"","paramvalue":"4","paramimg":"","paramtext":"生物"}]}]},{"id":32,"paramalias":"高考","paramsign":"","paramvalue":"gk","paramimg":"","paramtext":"高考","sub":[]},{"id":33,"paramalias":"社会","paramsign":"","paramvalue":"shehui","paramimg":"","paramtext":"社会","sub":[]},{"id":34,"paramalias":"其他","paramsign":"","paramvalue":"other","paramimg":"","paramtext":"其他","sub":[]}]
     */

    public String code;
    public String msg;
    /**
     * The top-level stages. The sample has six, and the last three, 高考, 社会 and 其他, come with an
     * empty sub list, so code that descends must handle a stage with no groups.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * paramalias : 小学
         * paramsign :
         * paramvalue : _initial
         * paramimg :
         * paramtext : 小学
         * sub : [{"id":2,"paramalias":"文科","paramsign":"","paramvalue":"liwen","paramimg":"","paramtext":"文科","sub":[{"id":3,"paramalias":"语文","paramsign":"","paramvalue":"1","paramimg":"","paramtext":"语文"},{"id":4,"paramalias":"英语","paramsign":"","paramvalue":"2","paramimg":"","paramtext":"英语"},{"id":5,"paramalias":"历史","paramsign":"","paramvalue":"8","paramimg":"","paramtext":"历史"}]},{"id":7,"paramalias":"理科","paramsign":"","paramvalue":"wenke","paramimg":"","paramtext":"理科","sub":[{"id":8,"paramalias":"化学","paramsign":"","paramvalue":"6","paramimg":"","paramtext":"化学"},{"id":9,"paramalias":"物理","paramsign":"","paramvalue":"5","paramimg":"","paramtext":"物理"},{"id":10,"paramalias":"生物","paramsign":"","paramvalue":"4","paramimg":"","paramtext":"生物"}]}]
         * pid:0
         */

        public int id;
        public String paramalias;
        public String paramimg;
        public String paramtext;
        /**
         * pid is 0 at the top level in the sample, meaning no parent. At the lower levels it
         * equals the id of the enclosing entry.
         */
        public int pid;
        /**
         * paramvalue is the stage code, such as _initial or gk. paramalias and paramtext both
         * carry the label in the sample.
         */
        public String paramvalue;
        /**
         * An empty list means the stage has no groups. A key missing from the reply leaves the
         * field null, so check for both before iterating.
         */
        public List<SubBeanX> sub;

        /**
         * The middle level, one subject group. It has the same fields as its parent plus its own
         * sub list, and its pid points back to the stage's id.
         */
        public static class SubBeanX {
            /**
             * id : 2
             * paramalias : 文科
             * paramsign :
             * paramvalue : liwen
             * paramimg :
             * paramtext : 文科
             * sub : [{"id":3,"paramalias":"语文","paramsign":"","paramvalue":"1","paramimg":"","paramtext":"语文"},{"id":4,"paramalias":"英语","paramsign":"","paramvalue":"2","paramimg":"","paramtext":"英语"},{"id":5,"paramalias":"历史","paramsign":"","paramvalue":"8","paramimg":"","paramtext":"历史"}]
             * pid : 1
             */

            public int id;
            public String paramalias;
            public String paramimg;
            public String paramtext;
            public int pid;
            /**
             * Group codes repeat across stages in the sample, for example liwen under both 小学 and
             * 初中. A group is therefore identified only by its id or together with its stage.
             */
            public String paramvalue;
            public List<SubBean> sub;

            /**
             * The leaf level, one subject. It has no sub field, so the nesting ends here.
             */
            public static class SubBean {
                /**
                 * id : 3
                 * paramalias : 语文
                 * paramsign :
                 * paramvalue : 1
                 * paramimg :
                 * paramtext : 语文
                 * pid:2
                 */

                public int id;
                public String paramalias;
                public String paramimg;
                public String paramtext;
                public int pid;
                /**
                 * In the sample, a subject's code is not fixed across stages: 英语 has paramvalue 2
                 * under 小学 but 3 under 初中 and 高中. Look the code up per stage rather than assuming
                 * one code per subject.
                 */
                public String paramvalue;
            }
        }
    }
}
