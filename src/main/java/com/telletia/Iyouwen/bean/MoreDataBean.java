/*
 * Holds one page of items: the paging numbers total, pageIndex, count and pageSize, plus a code,
 * msg and a list of DataBean entries.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class MoreDataBean {

    public String msg;
    public int total;
    public String code;
    public int pageIndex;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Prices, buyer counts and course sums are all strings, so any arithmetic needs parsing
         * first; vlabel is a string list.
         */
        public String beforeprice;
        public String stage;
        public String grade;
        public String price;
        public String title;
        public String videotype;
        public String picurl;
        public String buyers;
        public String isbuy;
        public String coursesum;
        public String subject;
        public List<String> vlabel;
        //老师id
        public String teacherid;
        //视频id
        public String id;
    }
}
