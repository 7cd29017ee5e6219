package com.telletia.Iyouwen.bean;

/**
 * Reply of login/check, login/otherCheck and login/loginByCode: the app token, the IM account and
 * its token, and the user's own record under "userinfor".
 */
public class UserBean {

    private String code;
    private String msg;
    private String token;
    private String accid;
    private String yuntoken;
    private UserinforBean userinfor;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getAccid() {
        return accid;
    }

    public String getYuntoken() {
        return yuntoken;
    }

    public UserinforBean getUserinfor() {
        return userinfor;
    }

    /**
     * All values are saved to SPUtils as strings, sex ("0"/"1") included.
     */
    public static class UserinforBean {
        private String id;
        private String number;
        private String nickname;
        private String username;
        private String headimg;
        private String usign;
        private String phone;
        private String sex;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUsign() {
            return usign;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }
    }
}
