/*
 * Holds one page of order records: paging numbers, a code and msg, and a list of DataBean entries,
 * all Serializable so the whole tree can pass through Java serialization together.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    public String msg;
    public int total;
    public int pageSize;
    public int pageIndex;
    public List<DataBean> data;
    public  String code;

    /**
     * Ids, counts and the comment flag are ints that read 0 when absent, while amounts, times and
     * the order status stay strings with no parsing.
     */
    public static class DataBean implements Serializable{
        public String odatetime;
        public String beforeprice;
        public String videotype;
        public String starttime;
        public int teacherid;
        public int iscomments;
        public String price;
        public String tnumber;
        public String name;
        public String title;
        public String endtime;
        public int coursesum;
        public String vorder;
        public int indate;
        public int videoid;
        public int id;
        public String omoney;
        public String picurl;
        public String tpicurl;
        public String ostatus;
        public List<String> vlabel;
        public String cutmoney;
    }
}
