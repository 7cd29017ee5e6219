/*
 * Holds a list of course or live-room entries parsed from JSON under data, with no code or msg
 * field. Both levels are Serializable so entries can be passed between screens.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseVideoBean implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 133
         * title : 直播间标题
         */

        public String lastcoursesum = "";
        public String teacherid;
        public String videotype;
        public String picurl;
        public int id;
        public String tnumber;
        public String roomid;
        public String name;
        public String beforeprice;
        public String title;
        public String endtime;
        public String coursesum;
        public String roomstatus;
        public Object starttime;
        public String tpicurl;
        public List<String> subvideoids;
        public List<String> vlabel;
        /**
         * playurl is a list, so one entry can carry several play addresses.
         */
        public ArrayList<String> playurl;
    }
}
