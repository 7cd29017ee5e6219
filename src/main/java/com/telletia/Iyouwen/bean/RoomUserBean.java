package com.telletia.Iyouwen.bean;

/**
 * One line of the classroom chat: the sender's IM account and the text, built by the classroom
 * screen from sent and received chat-room messages.
 */
public class RoomUserBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
