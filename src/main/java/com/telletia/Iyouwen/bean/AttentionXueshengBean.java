package com.telletia.Iyouwen.bean;

/**
 * One followed (or following) student from personal/followUsers or followedUsers; number is the
 * IM account.
 */
public class AttentionXueshengBean {

    private String id;
    private String number;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
}
