// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

/** A future whose request can be abandoned; after abort() the callback is no longer called. */
public class AbortableFuture<T> extends InvocationFuture<T> {
    public boolean abort() {
        setCallback(null);
        return true;
    }

    public static <T> AbortableFuture<T> of(int code, T result) {
        AbortableFuture<T> f = new AbortableFuture<T>();
        f.complete(code, result, null);
        return f;
    }
}
