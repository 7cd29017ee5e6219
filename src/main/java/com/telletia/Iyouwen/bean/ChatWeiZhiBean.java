package com.telletia.Iyouwen.bean;

/**
 * A location message's attachment JSON. lat/lng are doubles because ShowMapActivity reads them
 * with getDoubleExtra.
 */
public class ChatWeiZhiBean {

    private double lat;
    private double lng;
    private String title;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTitle() {
        return title;
    }
}
