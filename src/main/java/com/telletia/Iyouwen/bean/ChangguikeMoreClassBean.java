/*
 * Holds the filter options for a course list parsed from JSON. Under data there are three lists,
 * grades, subjects and course types, each made of value and text pairs. In the sample, value holds
 * the code and text holds the label.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class ChangguikeMoreClassBean {

    /**
     * code : 1
     * msg : Succ~
     * data : {"grades":[{"value":"gk","text":"高考"},{"value":"_initial","text":"小学"},{"value":"chuzhong","text":"初中"},{"value":"gaozhong","text":"高中"},{"value":"shehui","text":"社会"},{"value":"other","text":"其他"},{"value":"1","text":"随堂模考"}],"subjects":[{"value":"1","text":"语文"},{"value":"2","text":"数学"},{"value":"3","text":"英语"},{"value":"5","text":"物理"},{"value":"6","text":"化学"},{"value":"4","text":"生物"},{"value":"7","text":"政治"},{"value":"8","text":"历史"},{"value":"9","text":"地理"},{"value":"10","text":"其他"}],"types":[{"value":"class","text":"公开课"},{"value":"miniclass","text":"小班课"},{"value":"onclick","text":"一对多图文"},{"value":"onetoone","text":"一对一直播课"},{"value":"service","text":"电话辅导"},{"value":"bigarray","text":"视频库"}]}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<GradesBean> grades;
        public List<SubjectsBean> subjects;
        /**
         * The course type list uses the class Types rather than a name ending in Bean, but its
         * shape is the same value and text pair as the other two lists.
         */
        public List<Types> types;

        /**
         * Values are strings even when they look numeric, such as "1" for a subject, so compare
         * them with equals and not as numbers.
         */
        public static class SubjectsBean {
            /**
             * value : 1
             * text : 语文
             */

            public String value;
            public String text;
        }

        /**
         * In the sample, grade values mix words and codes such as "gk", "_initial" and "1", so no
         * numeric or alphabetic order can be assumed.
         */
        public static class GradesBean {
            /**
             * value : gk
             * text : 高考
             */

            public String value;
            public String text;
        }


        public static class Types {
            /**
             * value : class
             * text : 公开课
             */

            public String value;
            public String text;
        }
    }
}
