/*
 * Holds one detail response as public fields with no logic: a code and msg, a DetailBean profile,
 * three totals, a follow flag, a background image string, and lists of comments, students and chat
 * groups, the last typed with a nested class from FindInformationBean.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class GuWenDetailsBean implements Serializable{

    public String code;
    public DetailBean detail;
    public List<CommentlistBean> commentlist;
    /**
     * The three totals are separate ints that read 0 when unset; nothing here ties them to the
     * sizes of the lists.
     */
    public int totalcomment;
    public int totalstu;
    public int totalchatgroup;
    public String isfollow;
    public String backimg;
    public String msg;
    public List<StulistBean> stulist;
    public List<FindInformationBean.DataBean.ChatGroupBean> chatgrouplist;

    public static class StulistBean implements Serializable{
        public int id;
        public String username;
        public String headimg;
    }

    public static class DetailBean implements Serializable{
        public String score;
        public String picurl;
        public String subject;
        public String name;
        public String grade;
        public String fans;
        public String tnumber;
        public String coursetime;
        public String introduction;
        public String id;
        public String tsign;
        public String stage;
        public String price;
        public String phone;
        public String intropic;
        public String introvideo;
        /**
         * Labels are a plain list of strings, and the field stays null if it was never set.
         */
        public List<String> tlabel;
    }

    public static class CommentlistBean implements Serializable{
        public int id;
        public String commentstime;
        public String sponorid;
        public String sponorname;
        public String sponorhead;
        public String content;
    }
}
