package com.telletia.Iyouwen.bean;

/**
 * The homepage reply in ApiService: same "data" as FindInformationBean.
 */
public class HomePageRespon {

    private String code;
    private String msg;
    private FindInformationBean.DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FindInformationBean.DataBean getData() {
        return data;
    }
}
