/*
 * Holds a course listing reply parsed from JSON. The courses come in six separate lists, one per
 * course type, and all six share the Beans shape. Every Beans field except vlabel is a String,
 * including prices, counts and flags, so a reader must parse numbers and compare flag text itself.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class ClassBean implements Serializable {
    /**
     * code : 1
     * msg : Succ~
     */

    public String code;
    public String msg;
    /**
     * public cannot be a Java field name, so this field matches a key spelled publics.
     */
    public List<Beans> publics;
    public List<Beans> miniclass;
    public List<Beans> onclick;
    public List<Beans> onetoone;
    public List<Beans> bigarray;
    public List<Beans> service;
    public static class Beans {

        /**
         * id : 20
         * title : 贵阳市三环外最好的冲刺班
         * introduction :
         * price : 0.01
         * beforeprice :
         * endtime : 2018-04-20 15:00
         * starttime : 2018-04-20 13:30
         * picurl : /media/default.jpg
         * subject :
         * grade : gk
         * vlabel : []
         * collect : false
         * buyers : 0
         */

        public String id;
        public String title;
        public String introduction;
        public String price;
        public String beforeprice;
        public String endtime;
        public String starttime;
        public String picurl;
        public String subject;
        public String grade;
        /**
         * Both collect and iscollect exist as separate fields. A boolean in the sample, such as
         * collect false, is kept here as text.
         */
        public String collect;
        public String buyers;
        /**
         * vlabel is the only list field in Beans; the sample shows it can be empty.
         */
        public List<String> vlabel;
        public String coursesum;
        public String videotype;
        public String percoursetime;
        public String isbuy;
        public String iscollect;
        public String stage;
        public String teacherid;
    }
}
