/*
 * Holds a favourites list reply parsed from JSON. Each entry describes a course with title,
 * picture path, two prices, a time range, videotype, course count, labels and a purchase flag.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class CollectionBean {

    /**
     * code : 1
     * msg : Succ~
     * data : [{"id":8,"title":"60分钟100万的一对一课程","picurl":"/media/default.jpg","beforeprice":0,"price":888,"starttime":"2018-03-18 00:00","endtime":"2018-04-18 00:00","videotype":"onetoone","coursesum":0,"vlabel":[],"isbuy":"false"},{"id":6,"title":"","picurl":"/media/default.jpg","beforeprice":0,"price":32,"starttime":"","endtime":"","videotype":"miniclass","coursesum":0,"vlabel":[],"isbuy":"false"},{"id":3,"title":"headyubottom","picurl":"/media/default.jpg","beforeprice":114,"price":2,"starttime":"","endtime":"","videotype":"onclick","coursesum":0,"vlabel":[],"isbuy":"false"}]
     */

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 8
         * title : 60分钟100万的一对一课程
         * picurl : /media/default.jpg
         * beforeprice : 0
         * price : 888
         * starttime : 2018-03-18 00:00
         * endtime : 2018-04-18 00:00
         * videotype : onetoone
         * coursesum : 0
         * vlabel : []
         * isbuy : false
         */

        public int id;
        public String title;
        public String picurl;
        /**
         * Prices are doubles here, unlike ClassBean where they are strings. A whole number in the
         * sample, such as 888, becomes 888.0.
         */
        public double beforeprice;
        public double price;
        /**
         * The sample shows starttime and endtime can be empty strings, so a reader must handle a
         * course with no time range.
         */
        public String starttime;
        public String endtime;
        public String videotype;
        public int coursesum;
        /**
         * isbuy stays a string, so the sample value "false" must be compared as text and not used
         * as a boolean.
         */
        public String isbuy;
        public List<String> vlabel;
    }
}
