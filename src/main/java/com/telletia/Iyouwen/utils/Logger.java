/*
 * Sends log messages under one fixed tag only when MyApplication.isDebug is true, so the same
 * calls print nothing in non-debug runs.
 */
package com.telletia.Iyouwen.utils;

import android.util.Log;

import com.telletia.Iyouwen.MyApplication;

public class Logger {

    /**
     * One tag for all four levels, so a single logcat filter catches every message.
     */
    private static final String TAG = "IYouWen";

    public static void e(String feedback) {
        if (MyApplication.isDebug){
            Log.e(TAG, feedback);
        }
    }

    public static void i(String msg) {
        if (MyApplication.isDebug){
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (MyApplication.isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (MyApplication.isDebug) {
            Log.w(TAG, msg);
        }
    }
}
