// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts.model;

public class RTSOptions {
    private boolean recordAudioTun;

    public RTSOptions setRecordAudioTun(boolean record) {
        recordAudioTun = record;
        return this;
    }
}
