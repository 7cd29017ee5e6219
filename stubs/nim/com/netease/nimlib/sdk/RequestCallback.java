// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
