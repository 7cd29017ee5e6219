/*
 * Generic callback that reports a success flag together with a typed result.
 */
package com.telletia.Iyouwen.ui.main.mine.order.helper;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result);
}
