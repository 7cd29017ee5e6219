/*
 * Holds a course detail's six fields privately with no getters, and exposes them only through
 * toString, which prints every field.
 */
package com.telletia.Iyouwen.bean;

/**
 * The detail of an on-demand course, as homepage/onclickDetail sends it; printed by OnClickDetailRespon.Data.toString.
 */
public class OnClickDetail {

    private String id;
    private String title;
    private String picurl;
    private String price;
    private String teacherid;
    private String introduction;

    @Override
    public String toString() {
        // getClass keeps the printed name right for subclasses, so an OnlineDetail prints as
        // "OnlineDetail{id='…'". Null fields print as null.
        return getClass().getSimpleName() + "{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picurl='" + picurl + '\'' +
                ", price='" + price + '\'' +
                ", teacherid='" + teacherid + '\'' +
                ", introduction='" + introduction + '\'' +
                '}';
    }
}
