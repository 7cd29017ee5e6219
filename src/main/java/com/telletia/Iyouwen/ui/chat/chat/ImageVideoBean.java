package com.telletia.Iyouwen.ui.chat.chat;

import java.io.Serializable;

/**
 * A picture or video from the device's media store, listed for sending in chat. Serializable: the
 * picked ones go back to the chat screen as the "listData" ArrayList extra.
 */
public class ImageVideoBean implements Serializable {

    private String path;
    /** Video length in ms as text; "" for images. */
    private String time;
    /** "image" or "video". */
    private String type;
    /** "1" when picked, else "0". */
    private String ischack;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIschack() {
        return ischack;
    }

    public void setIschack(String ischack) {
        this.ischack = ischack;
    }
}
