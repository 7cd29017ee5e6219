/*
 * Holds one top-level comment and its replies as read-only fields. A screen reads the comment
 * through the outer getters, then walks getSublist for the replies, each of which carries its own
 * sender and receiver names.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * One top-level comment of a post (personal/queryBlogComments), with its replies in sublist.
 */
public class DongTaiAllPingLunBean {

    private String id;
    private String sender;
    private String senderid;
    private String sendername;
    private String content;
    private String sendtime;
    /**
     * Null when the reply sends no sublist, so a reader must check before iterating; getSublist
     * hands back this held list itself, not a copy.
     */
    private List<SublistBean> sublist;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderid() {
        return senderid;
    }

    public String getSendername() {
        return sendername;
    }

    public String getContent() {
        return content;
    }

    public String getSendtime() {
        return sendtime;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    /**
     * A reply: shown as "receivername: content" under the sender's name.
     */
    public static class SublistBean {
        private String sender;
        private String sendername;
        private String receivername;
        private String content;

        public String getSender() {
            return sender;
        }

        public String getSendername() {
            return sendername;
        }

        public String getReceivername() {
            return receivername;
        }

        public String getContent() {
            return content;
        }
    }
}
