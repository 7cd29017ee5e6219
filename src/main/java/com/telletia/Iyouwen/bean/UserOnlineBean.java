/*
 * Pairs a user account string with an int online type through accessors; the fields are
 * package-private, and an unset type reads as 0.
 */
package com.telletia.Iyouwen.bean;

public class UserOnlineBean {

    String userAccid;
    int onlineType;

    public String getUserAccid() {
        return userAccid;
    }

    public void setUserAccid(String userAccid) {
        this.userAccid = userAccid;
    }

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }
}
