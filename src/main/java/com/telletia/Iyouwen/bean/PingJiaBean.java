/*
 * Holds one page of ratings: an overall score, five percentage fields, several counts, paging
 * numbers, and a list of DataBean entries, each with its own score, a reply list and a nested
 * video record.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class PingJiaBean {

    public String msg;
    /**
     * score is a float while the five percentages are doubles; none are computed here, so they
     * hold exactly what was set.
     */
    public float score;
    public double fivepercent;
    public double onepercent;
    public double fourpercent;
    public int total;
    public double threepercent;
    public int midsum;
    public int goodsum;
    public int pageIndex;
    public int allsum;
    public int badsum;
    public double twopercent;
    public int pageSize;
    public String code;
    public List<DataBean> data;

    public static class DataBean {
        public String sponorhead;
        public String sponorid;
        public String commentstime;
        public int videoid;
        public String sponorname;
        public String replyname;
        public VideodetailBean videodetail;
        public String content;
        public int id;
        public float score;
        /**
         * Reply carries only a content string; the list stays null when nothing was set, so
         * iterating it without a null check throws.
         */
        public List<Reply> reply;

        public static class Reply {
            public String content;
        }

        public static class VideodetailBean {
            public String picurl;
            public String teacherid;
            public String stage;
            public String subject;
            /**
             * Here price and beforeprice are doubles, while most other number-like fields in this
             * class are strings.
             */
            public double price;
            public String grade;
            public String id;
            public String indate;
            public String videotype;
            public String shijian;
            public String title;
            public String starttime;
            public String endtime;
            public double beforeprice;
            public String clicksum;
            public String coursesum;
            public String collects;
            public String packtitle;
            public String introduction;
            public String subnumber;
            public String percoursetime;
            public String uploadtime;
            public String buyers;
            public String vstatus;
            public String teachername;
            public String subtitle;
            public List<String> vlabel;
            /**
             * Declared with a wildcard element type, so elements come back as Object and need a
             * cast by the reader.
             */
            public List<?> picintroduction;
            public String playurl;
        }
    }
}
