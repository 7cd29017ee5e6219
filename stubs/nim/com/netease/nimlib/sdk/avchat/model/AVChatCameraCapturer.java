// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat.model;

import android.hardware.Camera;

/** The camera source of a call; switchCamera toggles front/back when the device has two cameras. */
public class AVChatCameraCapturer {
    private boolean autoFocus;

    public static boolean hasMultipleCameras() {
        try {
            return Camera.getNumberOfCameras() > 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 0 when switched, -1 when there is no other camera. */
    public int switchCamera() {
        return hasMultipleCameras() ? 0 : -1;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }
}
