// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT, CALLEE_ACK_BUSY, PEER_HANG_UP
}
