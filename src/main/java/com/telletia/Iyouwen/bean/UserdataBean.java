/*
 * Holds another user's profile header as parsed from JSON. Values are read through getUserdetail()
 * and the nested bean's getters; neither class has setters.
 */
package com.telletia.Iyouwen.bean;

/**
 * Reply of personal/otherDetail: another user's profile header under "userdetail"; isfollow is
 * "1" when I follow them.
 */
public class UserdataBean {

    /**
     * Null when the reply has no "userdetail" object.
     */
    private UserdetailBean userdetail;

    public UserdetailBean getUserdetail() {
        return userdetail;
    }

    public static class UserdetailBean {
        /**
         * Counts such as number and fans stay exactly as sent, so callers must parse them when
         * they need numbers.
         */
        private String number;
        private String fans;
        private String coursetime;
        private String usign;
        private String backimg;
        private String isfollow;

        public String getNumber() {
            return number;
        }

        public String getFans() {
            return fans;
        }

        public String getCoursetime() {
            return coursetime;
        }

        public String getUsign() {
            return usign;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getIsfollow() {
            return isfollow;
        }
    }
}
