// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The view a participant's video is drawn into; here a plain SurfaceView that remembers whose video it shows. */
public class AVChatSurfaceViewRenderer extends SurfaceView {
    private String account;

    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
