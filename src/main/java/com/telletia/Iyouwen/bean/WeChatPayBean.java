/*
 * Holds a code, msg and a TradeinfoBean of six string fields, the timestamp included, with no
 * parsing or checks.
 */
package com.telletia.Iyouwen.bean;

public class WeChatPayBean {

    public String msg;
    public String code;
    public TradeinfoBean tradeinfo;

    public static class TradeinfoBean {
        public String partnerid;
        public String timestamp;
        public String sign;
        public String appid;
        public String prepayid;
        public String noncestr;
    }
}
