/*
 * Holds a comment list reply parsed from JSON: a count in datasize, an overall score, and comments
 * that each carry their own list of replies. Every class is Serializable so the whole reply can be
 * passed in a Bundle.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable{

    /**
     * code : 1
     * msg : Succ~
     * datasize : 6
     */

    public String code;
    public String msg;
    public int datasize;
    public double score;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 2
         * sponorhead : /media/head/1.png
         * commentstime : 2018-4-23 11:28
         * content : 为什么
         * sponorid : 62
         */

        public int id;
        public String sponorname;
        public String sponorhead;
        public String commentstime;
        public String content;
        public String sponorid;
        public List<Reply> reply;
    }
    /**
     * Reply is declared beside DataBean rather than inside it, yet it is the element type of
     * DataBean.reply. replyid and replyname are kept separately from sponorid and sponorname.
     */
    public static class Reply implements Serializable {
        public String commentstime;
        public String content;
        public int id;
        public String replyid;
        public String replyname;
        public String sponorid;
        public String sponorname;
    }
}
