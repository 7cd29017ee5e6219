// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts;

public interface RTSCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
