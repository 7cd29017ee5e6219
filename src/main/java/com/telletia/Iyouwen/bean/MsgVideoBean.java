package com.telletia.Iyouwen.bean;

/**
 * A video message's attachment JSON: url, file name, duration (ms), frame size and byte size.
 */
public class MsgVideoBean {

    private String url;
    private String name;
    private long dur;
    private int w;
    private int h;
    private long size;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getDur() {
        return dur;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public long getSize() {
        return size;
    }
}
