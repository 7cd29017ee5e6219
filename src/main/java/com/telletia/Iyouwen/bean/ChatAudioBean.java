package com.telletia.Iyouwen.bean;

/**
 * An audio message's attachment JSON: the file url and its duration in milliseconds.
 */
public class ChatAudioBean {

    private String url;
    private long dur;

    public String getUrl() {
        return url;
    }

    public long getDur() {
        return dur;
    }
}
