package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.os.Environment;

import com.telletia.Iyouwen.MyApplication;

import java.io.File;

/**
 * Clears the app's caches and local databases (Settings: 删除缓存记录).
 */
public class DataCleanManager {

    /** Deletes everything under /data/data/<package>/cache. */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * Deletes the app's databases. The download records that MyApplication keeps open are emptied
     * through their DAO instead, so the open session stays usable.
     */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            if (!name.startsWith(MyApplication.DB_NAME)) {
                context.deleteDatabase(name);
            }
        }
        MyApplication.getDaoSession().getDownLoadMessageDao().deleteAll();
    }

    /** Deletes everything under the external cache folder when the storage is mounted. */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteChildren(item);
            }
            item.delete();
        }
    }
}
