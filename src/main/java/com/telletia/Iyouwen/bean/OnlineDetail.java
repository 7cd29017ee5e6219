package com.telletia.Iyouwen.bean;

/**
 * The detail of a live (online) course, as homepage/onlineDetail sends it; printed by OnlineDetailRespon.Data.toString.
 */
public class OnlineDetail {

    private String id;
    private String title;
    private String picurl;
    private String price;
    private String teacherid;
    private String introduction;

    @Override
    public String toString() {
        return "OnlineDetail{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picurl='" + picurl + '\'' +
                ", price='" + price + '\'' +
                ", teacherid='" + teacherid + '\'' +
                ", introduction='" + introduction + '\'' +
                '}';
    }
}
