/*
 * Wraps the profile in a single data object, read through getData and then the per-field getters.
 * No setters exist, so values cannot be changed after parsing. Counts such as follows, fans and
 * blogsum arrive as strings, so numeric use needs parsing.
 */
package com.telletia.Iyouwen.bean;

/**
 * Reply of personal/personalInfo: the logged-in user's whole profile under "data". The text
 * fields are measured with length(), so the server sends "" rather than null.
 */
public class MineUserInfoBean {

    /**
     * Null if the reply has no data key; getData then returns null, so a caller must check it
     * before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String number;
        /**
         * follows, fans and blogsum hold counts as text, e.g. "12", so arithmetic needs
         * Integer.parseInt first, which throws on an empty string.
         */
        private String follows;
        private String fans;
        private String blogsum;
        private String backimg;
        private String headimg;
        private String usign;
        /** "0" when no pay password is set. */
        private String haspaypwd;
        private String phone;
        private String username;
        private String nickname;
        /** "0" or "1". */
        private String sex;
        private String area;
        /**
         * birthday, worktime and schooltime are plain text, not date types, so whatever format the
         * reply uses passes through unchecked and must be parsed by the reader.
         */
        private String birthday;
        private String email;
        private String qqnumber;
        private String companyname;
        private String department;
        private String worktime;
        private String companyaddress;
        private String schoolname;
        private String schooltype;
        private String majorin;
        private String schooltime;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getFollows() {
            return follows;
        }

        public String getFans() {
            return fans;
        }

        public String getBlogsum() {
            return blogsum;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUsign() {
            return usign;
        }

        /**
         * Returns the flag as text; compare with "0".equals(...) rather than ==, since a parsed
         * string is a different object from the literal.
         */
        public String getHaspaypwd() {
            return haspaypwd;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getArea() {
            return area;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getQqnumber() {
            return qqnumber;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getDepartment() {
            return department;
        }

        public String getWorktime() {
            return worktime;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public String getSchooltype() {
            return schooltype;
        }

        public String getMajorin() {
            return majorin;
        }

        public String getSchooltime() {
            return schooltime;
        }
    }
}
