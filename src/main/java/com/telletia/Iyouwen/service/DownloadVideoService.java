/*
 * Each start request goes through onStartCommand. It checks the extras and any existing record,
 * inserts a record for a new address, raises the running count, and then starts either a file-copy
 * thread or an OkHttp call. Both paths end in finished, which completes the record, shows a toast,
 * lowers the count and calls stopIfIdle. running and lastStartId are shared between the main
 * thread and download threads and change only under the service's lock. save writes through a
 * temporary file that is renamed at the end.
 */
package com.telletia.Iyouwen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.telletia.Iyouwen.bean.DownLoadMessage;
import com.telletia.Iyouwen.utils.GreenDaoUtils;
import com.telletia.Iyouwen.utils.SDCardUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a video for offline viewing: extras "VideoUrl" (an address, or a file the IM already
 * holds), "type" ("video") and "VideoName". The file goes to <storage>/YWDownLoad/video/, where
 * the cache tab of 我的课程 lists it, named after VideoName plus the address's extension. Each
 * download is recorded with GreenDaoUtils (unfinished while it runs, finished with its local path
 * at the end). A video already saved is not fetched again. Toasts tell start, end and failure;
 * the service stops when its last download ends.
 */
public class DownloadVideoService extends Service {

    /**
     * One client serves every download of this service instance.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Downloads in flight: raised before a download starts, lowered in finished, and always
     * changed under this object's lock.
     */
    private int running;
    /**
     * Highest start id seen so far, so stopSelf is always given the latest request's id.
     */
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is handled like a missing address.
        String url = intent == null ? null : intent.getStringExtra("VideoUrl");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showSingleToast("视频地址出错 请稍后再试");
            // A rejected request still goes through stopIfIdle, so a service started only for it
            // still stops.
            stopIfIdle(startId);
            return START_NOT_STICKY;
        }
        String name = intent.getStringExtra("VideoName");
        if (TextUtils.isEmpty(name)) {
            // Without a name, the current time in milliseconds names the file.
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(SDCardUtils.getSDCardPath() + File.separator + "YWDownLoad" + File.separator + "video");
        // Characters not allowed in file names, and whitespace, become "_". For example, VideoName
        // "Lesson 1: Intro" with an address ending in "x.mp4" gives "Lesson_1__Intro.mp4".
        final File target = new File(dir, name.replaceAll("[\\\\/:*?\"<>|\\s]", "_") + extension(url));
        DownLoadMessage record = find(url);
        // A finished record whose file is gone, or an unfinished record, is fetched again and
        // keeps using that record.
        if (record != null && record.getIsLoadComplete() == 1 && new File(record.getLocationFileUrl()).isFile()) {
            ToastUtils.showSingleToast("该视频已下载");
            stopIfIdle(startId);
            return START_NOT_STICKY;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            ToastUtils.showSingleToast("下载失败: 无法写入存储");
            stopIfIdle(startId);
            return START_NOT_STICKY;
        }
        // Only a new address gets a record; its file type is 1 for "video" and 0 for anything
        // else.
        if (record == null) {
            record(url, name, target, "video".equals(intent.getStringExtra("type")) ? 1 : 0);
        }
        synchronized (this) {
            // Counted before any work starts, so a concurrent finished call cannot stop the
            // service while this download is still pending.
            running++;
        }
        ToastUtils.showSingleToast("开始下载");
        final String loadUrl = url;
        if (url.startsWith("/") || url.startsWith("file:")) {
            // Already on the device: copied on a worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // "file:/sdcard/a.mp4" becomes "/sdcard/a.mp4" by dropping the five-character
                    // scheme.
                    try (InputStream in = new FileInputStream(loadUrl.startsWith("file:") ? loadUrl.substring(5) : loadUrl)) {
                        finished(loadUrl, target, save(in, target), startId);
                    } catch (IOException e) {
                        finished(loadUrl, target, false, startId);
                    }
                }
            }).start();
        } else {
            // OkHttp runs the call on its own thread, so onFailure and onResponse both arrive off
            // the main thread.
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finished(loadUrl, target, false, startId);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    boolean ok = false;
                    try {
                        // A status outside 200–299 counts as failure, and the body is not read.
                        ok = response.isSuccessful() && save(response.body().byteStream(), target);
                    } catch (IOException e) {
                        Log.e("DownloadVideoService", "下载失败", e);
                    } finally {
                        // Closing in finally releases the response whether save succeeded or
                        // threw.
                        response.close();
                    }
                    // finished is reached once here whether or not the save worked, which keeps
                    // running balanced.
                    finished(loadUrl, target, ok, startId);
                }
            });
        }
        return START_NOT_STICKY;
    }

    /**
     * Writes to "<name>.part" first, so the cache list never shows a half-written video.
     */
    private static boolean save(InputStream in, File target) throws IOException {
        // The partial file sits next to the target, e.g. ".../video/a.mp4.part".
        File part = new File(target.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // An older file with the same name is deleted first. Returns false if that delete or the
        // rename fails, leaving the ".part" file in place.
        return (!target.exists() || target.delete()) && part.renameTo(target);
    }

    /**
     * Runs on the download's thread; the toast is posted to the main thread.
     */
    private void finished(String url, File target, boolean ok, int startId) {
        if (ok) {
            // The record is looked up again by address because onStartCommand may have inserted it
            // or reused an existing one. Without a record, only the toast is shown.
            DownLoadMessage record = find(url);
            if (record != null) {
                record.setLocationFileUrl(target.getAbsolutePath());
                record.setIsLoadComplete(1);
                record.setLastLoadTime(System.currentTimeMillis());
                try {
                    // A database error is logged, not thrown, so the count below is still lowered.
                    GreenDaoUtils.upDataDownMsg(record);
                } catch (RuntimeException e) {
                    Log.e("DownloadVideoService", "下载记录保存失败", e);
                }
            }
            ToastUtils.showSingleLongToastOnThread("下载完成: " + target.getName());
        } else {
            ToastUtils.showSingleLongToastOnThread("下载失败,请稍后再试");
        }
        synchronized (this) {
            running--;
        }
        stopIfIdle(startId);
    }

    private synchronized void stopIfIdle(int startId) {
        // Example: requests 3 and 4 run. When 3 ends, running is 1, so nothing stops, but
        // lastStartId stays 4. When 4 ends, running is 0 and stopSelf(4) stops the service,
        // because 4 is the latest id.
        lastStartId = Math.max(lastStartId, startId);
        if (running <= 0) {
            stopSelf(lastStartId);
        }
    }

    private static DownLoadMessage find(String url) {
        try {
            // A failed lookup reads as no record, so the video is downloaded and a new record is
            // attempted.
            return GreenDaoUtils.findByLoadUrl(url);
        } catch (RuntimeException e) {
            Log.e("DownloadVideoService", "下载记录读取失败", e);
            return null;
        }
    }

    private static void record(String url, String name, File target, int fileType) {
        try {
            // Errors are only logged; the download still goes ahead, and finished then finds no
            // record to complete.
            GreenDaoUtils.insertDownMsg(url, name, target.getAbsolutePath(), fileType, 0);
        } catch (RuntimeException e) {
            Log.e("DownloadVideoService", "下载记录保存失败", e);
        }
    }

    /**
     * The address's file extension (".mp4" when it has none), e.g. ".m3u8" for "a/b/index.m3u8?t=1".
     */
    private static String extension(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash and leave at most five characters after it:
        // "h.com/v" gives ".mp4", while "v.webm" gives ".webm".
        return dot > slash && path.length() - dot <= 6 ? path.substring(dot) : ".mp4";
    }
}
