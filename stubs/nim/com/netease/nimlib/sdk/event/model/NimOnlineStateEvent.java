// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.event.model;

/** The built-in online-state event: values 1 login, 2 logout. */
public class NimOnlineStateEvent {
    public static final int EVENT_TYPE = 1;

    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
}
