package com.telletia.Iyouwen.bean;

/**
 * An image message's attachment JSON (IMMessage.getAttachment().toJson(true)): the remote url and
 * the file name, which the sender side also loads as a local preview.
 */
public class ChatImageBean {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
