/*
 * Holds a reply parsed from JSON: code and msg, plus entries that each carry a numeric id, a name,
 * tnumber, a picture path and tsign text, which the sample shows as HTML.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class AddGuwenBean {


    /**
     * code : 1
     * msg : 成功
     */

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 3
         * picurl : /media/default.jpg
         * tsign : <p>简介简介简</p>
         */

        public int id;
        public String name;
        public String tnumber;
        public String picurl;
        public String tsign;
    }
}
