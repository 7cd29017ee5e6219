/*
 * Plain holder for a pushed feed notice: the sender's name, id, number and head image, the content
 * text, and the pblogid it refers to. Each value has a getter and a setter, and none of them
 * checks its input.
 */
package com.telletia.Iyouwen.bean;

/**
 * 类描述:动态接受的对象
 */

public class DongTaiPushBean {
    private String sendername;
    /**
     * senderid and pblogid are ints, so a value that was never set reads as 0, the same as a real
     * 0.
     */
    private int senderid;
    private String sendernumber;
    private String senderhead;
    private String content;
    private int pblogid;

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
}
