// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts.model;

public class RTSOptions {
    private boolean recordAudioTun;
    private boolean recordDataTun;

    public RTSOptions setRecordAudioTun(boolean record) {
        recordAudioTun = record;
        return this;
    }

    public RTSOptions setRecordDataTun(boolean record) {
        recordDataTun = record;
        return this;
    }

    public boolean isRecordAudioTun() {
        return recordAudioTun;
    }

    public boolean isRecordDataTun() {
        return recordDataTun;
    }
}
