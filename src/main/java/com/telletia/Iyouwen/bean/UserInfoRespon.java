package com.telletia.Iyouwen.bean;

/**
 * The personal/personalInfo reply in ApiService: same "data" as MineUserInfoBean.
 */
public class UserInfoRespon {

    private String code;
    private String msg;
    private MineUserInfoBean.DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MineUserInfoBean.DataBean getData() {
        return data;
    }
}
