// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.event.model;

import java.io.Serializable;

public class Event implements Serializable {
    private final int eventType;
    private final int eventValue;
    private final long expiry;
    private String config;
    private boolean broadcastOnlineOnly = true;
    private String publisherAccount;

    public Event(int eventType, int eventValue, long expiry) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.expiry = expiry;
    }

    /** Marks the event as published by the account. */
    public Event publishedBy(String account) {
        Event e = new Event(eventType, eventValue, expiry);
        e.config = config;
        e.broadcastOnlineOnly = broadcastOnlineOnly;
        e.publisherAccount = account;
        return e;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventValue() {
        return eventValue;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setBroadcastOnlineOnly(boolean broadcastOnlineOnly) {
        this.broadcastOnlineOnly = broadcastOnlineOnly;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }
}
