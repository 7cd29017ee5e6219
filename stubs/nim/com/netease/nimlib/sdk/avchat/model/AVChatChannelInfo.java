// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat.model;

/** A created multi-party room. */
public class AVChatChannelInfo {
    private final String channelName;
    private final String extraMessage;
    private final long createTime = System.currentTimeMillis();

    public AVChatChannelInfo(String channelName, String extraMessage) {
        this.channelName = channelName;
        this.extraMessage = extraMessage;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public long getTimetagMs() {
        return createTime;
    }
}
