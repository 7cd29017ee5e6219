// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

import nimcloud.ImCloud;

/**
 * The result of an asynchronous SDK call. The stand-in works out the result at once; the callback set
 * with setCallback (before or after completion) is called on the main looper.
 */
public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;
    private Throwable error;

    public static <T> InvocationFuture<T> success(T result) {
        InvocationFuture<T> f = new InvocationFuture<T>();
        f.complete(ResponseCode.RES_SUCCESS, result, null);
        return f;
    }

    public static <T> InvocationFuture<T> of(int code, T result) {
        InvocationFuture<T> f = new InvocationFuture<T>();
        f.complete(code, code == ResponseCode.RES_SUCCESS ? result : null, null);
        return f;
    }

    public static <T> InvocationFuture<T> failed(int code) {
        InvocationFuture<T> f = new InvocationFuture<T>();
        f.complete(code, null, null);
        return f;
    }

    public void setCallback(RequestCallback<T> callback) {
        synchronized (this) {
            this.callback = callback;
            if (!done) return;
        }
        deliver();
    }

    /** Completes the call: code 200 is success, other codes fail; a non-null error is an exception. */
    public void complete(int code, T result, Throwable error) {
        synchronized (this) {
            if (done) return;
            done = true;
            this.code = code;
            this.result = result;
            this.error = error;
            if (callback == null) return;
        }
        deliver();
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        if (cb == null) return;
        ImCloud.ui(new Runnable() {
            @Override
            public void run() {
                if (error != null) cb.onException(error);
                else if (code == ResponseCode.RES_SUCCESS) cb.onSuccess(result);
                else cb.onFailed(code);
            }
        });
    }
}
