package com.telletia.Iyouwen.bean;

/**
 * One followed (or following) advisor from personal/followTeachers or followedTeachers.
 */
public class AttentionGuWenBean {

    private String id;
    private String name;
    private String tnumber;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTnumber() {
        return tnumber;
    }
}
