package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Phone contacts matched against the server: those already registered (with their account and
 * follow state) and those not registered yet.
 */
public class GoodFrendBean {

    private List<IsregisterBean> isregister;
    private List<NoregisterBean> noregister;

    public List<IsregisterBean> getIsregister() {
        return isregister;
    }

    public List<NoregisterBean> getNoregister() {
        return noregister;
    }

    public static class IsregisterBean {
        private String number;
        private String name;
        private String headimg;
        /** 0 while not followed. */
        private int isfollow;

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIsfollow() {
            return isfollow;
        }
    }

    public static class NoregisterBean {
        private String name;
        private String headimg;
        /** "0" or "" while not invited. */
        private String isfollow;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIsfollow() {
            return isfollow;
        }
    }
}
