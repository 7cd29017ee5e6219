/*
 * Holds a code, msg and one DataBean that joins a teacher record, a video record, play and room
 * strings, and three flags; every nested type is Serializable, so the tree can be serialized as
 * one object.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class VideoDetailsBean implements Serializable{

    public String msg;
    public DataBean data;
    public String code;

    public static class DataBean implements Serializable{
        public String subvideoid;
        public TeacherDetailBean teacherDetail;
        public VideoDetailBean videoDetail;
        public String roominfor;
        public String playurl;
        public String isbuy;
        /**
         * iscollect is a boolean that reads false when unset, while isbuy and isfollow are strings
         * that stay null.
         */
        public boolean iscollect;
        public String isfollow;

        public static class TeacherDetailBean implements Serializable{
            public String coursetime;
            public String picurl;
            public String fans;
            public String stage;
            public String price;
            public String subject;
            public String score;
            public String id;
            public String introduction;
            public String name;
            /**
             * Typed as Object, so it accepts any value and readers must check the runtime type
             * before casting.
             */
            public Object phone;
            public String grade;
            public String tnumber;
            public String tsign;
            public List<String> tlabel;
        }

        public static class VideoDetailBean implements Serializable{
            public String picurl;
            public String subject;
            public String price;
            public String grade;
            public String id;
            public String indate;
            public String videotype;
            public String title;
            public String starttime;
            public String endtime;
            public String beforeprice;
            public String percoursetime;
            public String collect;
            public String introduction;
            public String teacherid;
            public String stage;
            public String buyers;
            public List<String> vlabel;
            /**
             * vlabel and picintroduction are plain string lists that stay null when unset.
             */
            public List<String> picintroduction;
        }
    }
}
