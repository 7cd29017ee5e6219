/*
 * Each CoursesBean row is read-only, with text fields plus a label list, and rows carry no course
 * id.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/otherBuys: the courses another user bought, under "courses".
 */
public class OtherUserBuyClass {

    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        private String picurl;
        private String title;
        /**
         * price is text, so sorting rows by it compares strings: "9" sorts after "10" unless
         * parsed first.
         */
        private String price;
        /** The teacher's name. */
        private String name;
        private String buyers;
        /**
         * vlabel may be null when the reply omits it, so callers iterating the labels must guard
         * for that.
         */
        private List<String> vlabel;

        public String getPicurl() {
            return picurl;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getBuyers() {
            return buyers;
        }

        public List<String> getVlabel() {
            return vlabel;
        }
    }
}
