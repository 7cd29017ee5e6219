/*
 * Holds a class count reply parsed from JSON, with a top-level monthsum string and a list of
 * schedule entries per title and grade.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class ClassCountDetailsBean {
    /**
     * code : 1
     * msg : Succ~
     */

    public String code;
    public String msg;
    /**
     * The top-level monthsum is a String, while each entry's monthsum is an int, so the same key
     * is typed differently at the two levels.
     */
    public String monthsum;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * title : 计划01
         * grade : 高中
         * cutcoursesum : 1
         * coursesum : 2
         * logendtime : 2018-08-09 11:30
         * monthsum : 40
         * logtime : 2018-08-09 08:30
         * gradecode : gaokao
         * allsum : 20
         */

        public String title;
        public String grade;
        /**
         * cutcoursesum and coursesum are strings here, unlike allsum and monthsum. They need
         * parsing before any arithmetic.
         */
        public String cutcoursesum;
        public String coursesum;
        public String logendtime;
        public String logtime;
        public String gradecode;
        public int monthsum;
        public int allsum;
        public String tnumber;
        public String tname;

    }
}
