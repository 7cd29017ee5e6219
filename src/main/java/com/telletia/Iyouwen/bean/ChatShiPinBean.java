package com.telletia.Iyouwen.bean;

/**
 * A video-call record message's attachment JSON; data.duration is the call length in seconds,
 * 0 for a call that never connected.
 */
public class ChatShiPinBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int duration;

        public int getDuration() {
            return duration;
        }
    }
}
