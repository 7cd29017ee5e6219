/*
 * Holds a list of order records parsed from JSON, with code and msg. Each record carries an order
 * number, the money as a double, pay and status fields, and course fields such as perprice and
 * minutes.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class CaozuojiluBean implements Serializable {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 31
         * duser : 61
         * vtitle : 20088
         * dmoney : 255.0
         * dtime : 2018-05-16 16:09
         * dorder : 456987
         * dpay : 2
         * dstatus : 4
         * refundsum : 371
         */

        public int id;
        public int duser;
        public String vtitle;
        public double dmoney;
        public String tname;
        public String dtime;
        public String dorder;
        public String dpay;
        /**
         * dstatus is typed Object, so it keeps whatever JSON type the parser produces. A reader
         * must check the runtime type before comparing it.
         */
        public Object dstatus;
        public String refundsum;
        public String title;
        public double perprice;
        public int minutes;
        public String dtype;
    }
}
