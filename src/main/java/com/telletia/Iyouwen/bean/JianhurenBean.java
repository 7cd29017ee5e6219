package com.telletia.Iyouwen.bean;

/**
 * A student found by personal/queryStuByNumber (data[0]), to whom a guardian request can be sent.
 */
public class JianhurenBean {

    private String id;
    private String headimg;
    private String number;
    private String username;
    private String phone;

    public String getId() {
        return id;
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
