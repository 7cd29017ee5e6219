package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of customer/searchMyStu: an advisor's students (number is the IM account), listed by
 * AllStudentAdapter for inviting into a group.
 */
public class AllStudentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String number;
        private String username;
        private String headimg;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
