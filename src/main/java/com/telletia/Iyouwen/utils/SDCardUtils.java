package com.telletia.Iyouwen.utils;

import android.os.Environment;

import com.telletia.Iyouwen.MyApplication;

import java.io.File;

/**
 * Where the app keeps its downloads.
 */
public class SDCardUtils {

    /**
     * Root of the external storage when it is mounted, otherwise the app's own files directory
     * (no trailing separator).
     */
    public static String getSDCardPath() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        }
        if (dir == null) {
            dir = MyApplication.mContext.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
