package com.telletia.Iyouwen.bean;

/**
 * The login/register reply in ApiService: same keys as UserBean (token, IM account and token,
 * the user under "userinfor").
 */
public class LoginRespon {

    private String code;
    private String msg;
    private String token;
    private String accid;
    private String yuntoken;
    private UserBean.UserinforBean userinfor;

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

    public UserBean.UserinforBean getUserinfor() {
        return userinfor;
    }
}
