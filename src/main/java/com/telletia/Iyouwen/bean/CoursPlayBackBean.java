/*
 * Holds a paged playback list parsed from JSON: code, msg, the paging fields count, pageIndex,
 * pageSize and total, and a list of sessions that each carry their own list of records. Many
 * fields are typed Object, so they keep whatever JSON type arrives and a reader must check the
 * runtime type.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class CoursPlayBackBean implements Serializable{

    /**
     * code : 1
     * msg : Succ~
     * count : 6
     * pageIndex : 1
     * pageSize : 10
     * total : 16
     */

    public String code;
    public String msg;
    /**
     * If total counts all items, the sample's pageSize 10 and total 16 give two pages, and the
     * reply with pageIndex 1 is not the last one.
     */
    public int count;
    public int pageIndex;
    public int pageSize;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        /**
         * id : 62
         * tintroduction : 简介简介简介简介简介简介简介简介
         * tlabel : ["数学"]
         *  title : "直播间标题"
         */

        public String  tpicurl;
        public int id;
        public String tname;
        public String picurl;
        public Object tnumber;
        public String tintroduction;
        public int videoid;
        public String videotype;
        public int subvideoid;
        public String logtime;
        public String logendtime;
        public String title;
        public int coursesum;
        public int cutcoursesum;
        public int  userid;
        public Object isdel;
        public Object isfinish;
        public List<String> subvideoids;
        public String playurl;
        public Object grade;
        public Object gradecode;
        public List<RecordsBean> records;
        public List<String> tlabel;
        public Object showtime;
        public Object subnumber;

        /**
         * RecordsBean repeats nearly every field of DataBean but types many of them as Object. Its
         * own records field is a plain Object, so the typed nesting stops at two levels.
         */
        public static class RecordsBean implements Serializable{
            /**
             * id : 133
             * title : 直播间标题
             * playurl : 回放地址
             */

            public Object tname;
            public Object picurl;
            public Object tnumber;
            public Object tintroduction;
            public int videoid;
            public Object videotype;
            public int subvideoid;
            public String logtime;
            public String logendtime;
            public Object title;
            public int coursesum;
            public int cutcoursesum;
            public int  userid;
            public Object isdel;
            public Object isfinish;
            public List<String> subvideoids;
            /**
             * Per the sample comment, playurl holds the playback address of one record.
             */
            public String playurl;
            public Object grade;
            public Object gradecode;
            public int id;
            /**
             * tpicurl and tlabel are Object here but String and List in the enclosing DataBean, so
             * the same keys parse differently at the two levels.
             */
            public Object  tpicurl;
            public Object tlabel;
            public Object records;
            public String showtime;
            /**
             * subnumber is a list of integers here but an Object in DataBean.
             */
            public List<Integer> subnumber;

        }
    }
}
