package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of homepage/newIndex. The nested item types are also parsed one by one from
 * homepage/changeBest, changeNormal and teacherQuery, and reused by MoreGuWenBean and
 * MoreGroupBean.
 */
public class FindInformationBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * Banner image paths, appended to Finals.IMAGE_URL.
         */
        public List<String> banners;
        /**
         * Knowledge areas; each row has the same shape as a subject chip.
         */
        public List<Subject> fenleis;
        public List<TeachersBean> teachers;
        /**
         * Headlines. An empty list prints as "[]", which hides the headline bar.
         */
        public List<Article> article;
        public List<Best> best;
        public List<Normal> normal;
        public List<Subject> subjects;
        public List<ChatGroupBean> chatgroups;

        /**
         * An advisor card. id goes into an Intent as a String extra; score is parsed as a float.
         */
        public static class TeachersBean {
            public String id;
            public String tnumber;
            public String picurl;
            public String coursetime;
            public String price;
            public String score;
            public List<String> tlabel;
            /**
             * Not sent by the server: the adapters set it to 1 (online) or 2 (offline).
             */
            public int onlinetype;
        }

        /**
         * A quality course. Every value is passed on to VideoActivity as text.
         */
        public static class Best {
            public String id;
            public String title;
            public String picurl;
            public String beforeprice;
            public String coursesum;
            public String videotype;
            public String isbuy;
        }

        /**
         * A regular course, read through getters.
         */
        public static class Normal {
            private String id;
            private String title;
            private String picurl;
            private String beforeprice;
            private String coursesum;
            private String videotype;
            private String isbuy;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getBeforeprice() {
                return beforeprice;
            }

            public String getCoursesum() {
                return coursesum;
            }

            public String getVideotype() {
                return videotype;
            }

            public String getIsbuy() {
                return isbuy;
            }
        }

        public static class Article {
            public String newstype;
            public String title;
            public String cover;
        }

        public static class Subject {
            public String paramimg;
            public String paramtext;
            public String paramvalue;
        }

        /**
         * Group name and icon live in the IM team; the server only gives its id and creator.
         * Serializable because GuWenDetailsBean holds a list of these.
         */
        public static class ChatGroupBean implements Serializable {
            public String tid;
            public String creator;
        }

        /**
         * An information channel; isorder and paramvalue are parsed as ints.
         */
        public static class NewsBean {
            public String paramtext;
            public String paramvalue;
            public String isorder;
        }
    }
}
