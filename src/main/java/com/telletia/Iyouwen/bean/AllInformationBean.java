package com.telletia.Iyouwen.bean;

import java.util.List;

public class AllInformationBean {

    /**
     * code : 1
     * msg : Succ~
     * data : [{"id":4,"paramalias":"首页banner","paramsign":"homebanner","paramtitle":"","parametitle":"","paramvalue":"news","paramimg":"","paramtext":"新闻页","isorder":"1"}]
     */

    public String code;
    public String msg;
    public List<DataBean> data;

    /**
     * The sample also has paramsign, paramtitle and parametitle, which have no field here, so they
     * are not kept.
     */
    public static class DataBean {
        /**
         * id : 4
         * paramalias : 首页banner
         * paramsign : homebanner
         * paramtitle :
         * parametitle :
         * paramvalue : news
         * paramimg :
         * paramtext : 新闻页
         * isorder : 1
         */

        public int id;
        public String paramalias;
        public String paramimg;
        public String paramtext;
        /**
         * isorder is text ("1" in the sample), so it must be parsed before it can be compared as a
         * number.
         */
        public String isorder;
        public String paramvalue;
    }
}
