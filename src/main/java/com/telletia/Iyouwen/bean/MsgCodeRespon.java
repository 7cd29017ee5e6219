package com.telletia.Iyouwen.bean;

/**
 * The plain {code, msg} reply of the follow/collect calls in ApiService.
 */
public class MsgCodeRespon {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "MsgCodeRespon{code='" + code + "', msg='" + msg + "'}";
    }
}
