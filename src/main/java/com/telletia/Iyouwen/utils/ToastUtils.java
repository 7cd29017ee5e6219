package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telletia.Iyouwen.MyApplication;

/**
 * Toasts on the application context. The "Single" variants reuse one Toast, so a new text replaces
 * the one on screen instead of queueing behind it.
 */
public class ToastUtils {

    private static Toast singleToast;
    private static Context singleToastContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void showSingleToast(String msg) {
        getSingleToast(msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleLongToast(String msg) {
        getSingleToast(msg, Toast.LENGTH_LONG).show();
    }

    /** For callers on a worker thread: the toast is shown from the main thread. */
    public static void showSingleLongToastOnThread(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showSingleLongToast(msg);
            }
        });
    }

    /** The shared toast with the given text and duration; the caller shows it. */
    public static Toast getSingleToast(String msg, int duration) {
        if (singleToast == null || singleToastContext != MyApplication.mContext) {
            singleToastContext = MyApplication.mContext;
            singleToast = Toast.makeText(singleToastContext, msg, duration);
        } else {
            singleToast.setText(msg);
            singleToast.setDuration(duration);
        }
        return singleToast;
    }
}
