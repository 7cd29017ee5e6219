// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTunnelType {
    AUDIO, DATA
}
