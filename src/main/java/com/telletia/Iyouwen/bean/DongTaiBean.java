package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post (动态) as sent by personal/queryBlog, queryMyBlog, queryBlogDetail, otherBlogs and
 * homepage/teacherBlog. Serializable because DongTaiBean2 holds a list of these.
 */
public class DongTaiBean implements Serializable {

    private String id;
    /** The author's IM account; advisors' accounts contain "t". */
    private String sender;
    private String senderid;
    private String senderpic;
    private String content;
    /**
     * Comma-separated image paths; a path may carry its size as "a.jpghhh800kkk600kkk".
     */
    private String imgurl;
    private String sendtime;
    /** "1" when the current user likes the post, else "0". */
    private String islike;
    /** Names of the users who like the post, index-aligned with likenumber (their accounts). */
    private List<String> likelist;
    private List<String> likenumber;
    private String commentssum;
    /** Address text; empty when the post has no location. */
    private Object senaddress;
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderid() {
        return senderid;
    }

    public String getSenderpic() {
        return senderpic;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public List<String> getLikelist() {
        return likelist;
    }

    public List<String> getLikenumber() {
        return likenumber;
    }

    public String getCommentssum() {
        return commentssum;
    }

    public Object getSenaddress() {
        return senaddress;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
