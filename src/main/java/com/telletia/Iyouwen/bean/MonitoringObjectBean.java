package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/guardedList: the students I guard, with the guard link id (gid), whether
 * feedback pushes are on, and the count of unread feedback.
 */
public class MonitoringObjectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String gid;
        private String ispush;
        private String headimg;
        private String number;
        private String username;
        private String phone;
        private int noread;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getIspush() {
            return ispush;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNumber() {
            return number;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public int getNoread() {
            return noread;
        }
    }
}
