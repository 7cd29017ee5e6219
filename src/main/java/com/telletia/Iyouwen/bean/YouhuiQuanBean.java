/*
 * Holds one coupon as parsed, read through getters only; the meaning of isuse is given above the
 * class.
 */
package com.telletia.Iyouwen.bean;

/**
 * One coupon from personal/queryCoupon; isuse "1" used, "2" expired, anything else unused.
 */
public class YouhuiQuanBean {

    private String isuse;
    /**
     * money and usemoney stay text as sent; callers parse them before comparing amounts.
     */
    private String money;
    private String usemoney;
    private String starttime;
    private String endtime;

    public String getIsuse() {
        return isuse;
    }

    public String getMoney() {
        return money;
    }

    public String getUsemoney() {
        return usemoney;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
