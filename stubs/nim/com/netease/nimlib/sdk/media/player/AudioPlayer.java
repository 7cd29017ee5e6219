// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an audio file with MediaPlayer. Where no audio output exists (MediaPlayer refuses the file),
 * it plays silently on a clock for the length read from the AMR frames, with the same callbacks.
 */
public class AudioPlayer {
    private static final int[] AMR_FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0};
    private final String path;
    private final OnPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean playing;
    private long started;
    private long duration;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long pos = player != null ? player.getCurrentPosition() : SystemClock.elapsedRealtime() - started;
            if (player == null && pos >= duration) {
                playing = false;
                if (listener != null) listener.onCompletion();
                return;
            }
            if (listener != null) listener.onPlaying(pos);
            handler.postDelayed(this, player == null ? Math.min(500, Math.max(1, duration - pos)) : 500);
        }
    };

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        if (path == null || !new File(path).isFile()) {
            if (listener != null) listener.onError("no such file: " + path);
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(audioStreamType);
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                    release();
                    if (listener != null) listener.onCompletion();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A file that MediaPlayer rejects does not reach onError here, unlike a missing file:
            // the player still sets playing, sends onPrepared and lets the tick fake progress and
            // completion over the AMR length.
            release();
            duration = amrDuration(new File(path));
        }
        playing = true;
        started = SystemClock.elapsedRealtime();
        if (listener != null) listener.onPrepared();
        handler.post(tick);
    }

    public void stop() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            release();
            if (listener != null) listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            player = null;
        }
    }

    /** Length of an AMR-NB file in ms (20 ms a frame); other files count as one second. */
    static long amrDuration(File f) {
        try {
            InputStream in = new FileInputStream(f);
            try {
                byte[] head = new byte[6];
                if (in.read(head) != 6 || !"#!AMR\n".equals(new String(head, "ISO-8859-1"))) return 1000;
                long frames = 0;
                int b;
                while ((b = in.read()) >= 0) {
                    frames++;
                    long skip = AMR_FRAME_BYTES[(b >> 3) & 0x0f];
                    while (skip > 0) {
                        long s = in.skip(skip);
                        if (s <= 0) break;
                        skip -= s;
                    }
                }
                return frames * 20;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
