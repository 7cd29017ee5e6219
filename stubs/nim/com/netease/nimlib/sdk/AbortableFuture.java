// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

/** The future of a request such as entering a chat room or downloading an attachment. */
public class AbortableFuture<T> extends InvocationFuture<T> {
    public static <T> AbortableFuture<T> of(int code, T result) {
        AbortableFuture<T> f = new AbortableFuture<T>();
        f.complete(code, result, null);
        return f;
    }
}
