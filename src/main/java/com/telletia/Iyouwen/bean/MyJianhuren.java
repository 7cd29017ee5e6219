package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/guardList: requests from users who want to guard me. isguard is "0"/"1"
 * pending, "2" agreed, "3" refused; the screen sets it locally after answering.
 */
public class MyJianhuren {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String isguard;
        private String headimg;
        private String number;
        private String username;
        private String phone;

        public String getId() {
            return id;
        }

        public String getIsguard() {
            return isguard;
        }

        public void setIsguard(String isguard) {
            this.isguard = isguard;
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
    }
}
