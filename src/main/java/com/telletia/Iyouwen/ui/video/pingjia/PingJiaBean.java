/*
 * Gson fills this from the homepage/videoComment reply in PingJiaFragment. The data list of
 * comment entries is passed whole to the list adapter, and reply stays an untyped list.
 */
package com.telletia.Iyouwen.ui.video.pingjia;

import java.util.List;

public class PingJiaBean {

    public String code;
    public int total;
    public int pageIndex;
    public int pageSize;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String content;
        public int id;
        public String sponorname;
        public String sponorid;
        public String commentstime;
        public String sponorhead;
        public List<?> reply;
    }
}
