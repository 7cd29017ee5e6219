// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

/** A whiteboard session: its id and the other party (or this account for a multi-party session). */
public class RTSData implements Serializable {
    private final String localSessionId;
    private final String account;

    public RTSData(String localSessionId, String account) {
        this.localSessionId = localSessionId;
        this.account = account;
    }

    public String getLocalSessionId() {
        return localSessionId;
    }

    public String getAccount() {
        return account;
    }
}
