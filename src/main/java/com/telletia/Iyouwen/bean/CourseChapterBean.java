package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/querySubUrl: a course's chapters; isuse "1" = used (greyed), "2" = exchanged (换课 mark).
 */
public class CourseChapterBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String isuse;

        public String getTitle() {
            return title;
        }

        public String getIsuse() {
            return isuse;
        }
    }
}
