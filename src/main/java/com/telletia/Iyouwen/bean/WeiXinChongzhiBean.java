/*
 * Carries the WeChat pay request parsed from the recharge reply. Callers read tradeinfor and then
 * its six getters; no setters are involved.
 */
package com.telletia.Iyouwen.bean;

/**
 * Reply of personal/deal (recharge by WeChat): the pay request's fields under "tradeinfor".
 */
public class WeiXinChongzhiBean {

    /**
     * Null when the reply has no "tradeinfor" object, so callers check it before reading any
     * field.
     */
    private TradeinforBean tradeinfor;

    public TradeinforBean getTradeinfor() {
        return tradeinfor;
    }

    public static class TradeinforBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Every field, timestamp included, stays a String exactly as received, with no conversion
         * here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
