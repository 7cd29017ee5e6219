package com.telletia.Iyouwen.bean;

import java.util.List;

public class ClassCountBean {
    /**
     * code : 1
     * msg : Succ~
     * data : [{"id":1,"grade":"高中","allsum":"10","monthsum":"40","gradecode":"gaokao"}]
     */

    public String code;
    /**
     * The sample's id has no field here. allsum and monthsum are ints even though the sample sends
     * them quoted ("10", "40").
     */
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * grade : 高中
         * allsum : 10
         * monthsum : 40
         * gradecode : gaokao
         */

        public String grade;
        public int allsum;
        public int monthsum;
        public String gradecode;

    }
}
