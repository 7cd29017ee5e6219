/*
 * Holds one custom notification's values: comment and sender ids, sender name, number and head
 * image path, text content, pblogid and msgtype, each behind a plain getter and setter. Only
 * getMsgtype alters what it returns.
 */
package com.telletia.Iyouwen.ui.main.message.customNotification;

public class CustomNotificationBean {
    private int _id;
    private int commentid;
    private String sendername;
    private int senderid;
    private String sendernumber;
    private String senderhead;
    private String content;
    private int pblogid;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public int getSenderid() {
        return senderid;
    }

    public void setSenderid(int senderid) {
        this.senderid = senderid;
    }

    public String getSendernumber() {
        return sendernumber;
    }

    public void setSendernumber(String sendernumber) {
        this.sendernumber = sendernumber;
    }

    public String getSenderhead() {
        return senderhead;
    }

    public void setSenderhead(String senderhead) {
        this.senderhead = senderhead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPblogid() {
        return pblogid;
    }

    public void setPblogid(int pblogid) {
        this.pblogid = pblogid;
    }

    /**
     * DynamicFragment.setNotification reads this value: "0" shows the content in the banner, "2"
     * shows fixed text, and any other value leaves the banner as it was.
     */
    private String msgtype;

    public String getMsgtype() {
        // A missing msgtype comes back as "", so callers can call equals on the result without a
        // null check, and a null type matches neither "0" nor "2".
        return msgtype==null?"":msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }
}
