// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nimcloud.ImCloud;

/**
 * A microphone stand-in: records silence. The file is a valid AMR-NB file (one NO_DATA frame per 20 ms)
 * as long as the press lasted, so it plays back with the right length.
 */
public class AudioRecorder {
    private final RecordType type;
    private final int maxDurationSec;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long started;
    private boolean recording;
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            if (recording && callback != null) callback.onRecordReachedMaxTime(maxDurationSec);
        }
    };

    public AudioRecorder(Context context, RecordType type, int maxDurationSec, IAudioRecordCallback callback) {
        this.type = type;
        this.maxDurationSec = maxDurationSec;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) return;
        if (callback != null) callback.onRecordReady();
        file = new File(ImCloud.get().storageDir(), "rec_" + System.currentTimeMillis() + type.getFileSuffix());
        started = SystemClock.elapsedRealtime();
        recording = true;
        if (callback != null) callback.onRecordStart(file, type);
        handler.postDelayed(maxReached, maxDurationSec * 1000L);
    }

    /** Ends the recording; cancel == true drops it. */
    public void completeRecord(boolean cancel) {
        if (!recording) return;
        recording = false;
        handler.removeCallbacks(maxReached);
        long length = Math.min(SystemClock.elapsedRealtime() - started, maxDurationSec * 1000L);
        if (cancel) {
            if (callback != null) callback.onRecordCancel();
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write("#!AMR\n".getBytes("ISO-8859-1"));
                for (long t = 0; t < length; t += 20) out.write(0x7C);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            if (callback != null) callback.onRecordFail();
            return;
        }
        if (callback != null) callback.onRecordSuccess(file, length, type);
    }

    public boolean isRecording() {
        return recording;
    }
}
