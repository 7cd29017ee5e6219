// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (the real one is native FFmpeg code). No frames
// are decoded: prepareAsync opens the source on a background thread (file path, file:// Uri or http(s) URL) and takes
// the duration from the system property iyouwen.video.duration (ms, default 60000) and the picture size 640x360. A
// source that can't be opened reports onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO). Playback is a clock: the position advances with SystemClock.uptimeMillis
// while playing, and onCompletion fires at the end. Listeners run on the looper of the creating thread (else main).
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            COMPLETED = 6, STOPPED = 7, ERROR = 8, END = 9;

    private static boolean librariesLoaded;

    private final Handler handler;
    private String dataSource;
    private volatile int state = IDLE;
    private int generation;
    private boolean startOnPrepared = true;
    private boolean renderingStarted;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long position;
    private long anchorTime;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            position = duration;
            state = COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        loadLibrariesOnce(null);
    }

    /** The real player loads libijkffmpeg/libijksdl/libijkplayer here; the stand-in has no native part. */
    public static synchronized void loadLibrariesOnce(IjkLibLoader libLoader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
        if (!librariesLoaded) {
            throw new IllegalStateException("loadLibrariesOnce first: " + libName);
        }
    }

    /** Only the player option "start-on-prepared" (default 1) has an effect here. */
    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            startOnPrepared = value != 0;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is ignored because nothing is drawn; ijkplayer passes it to its native video
        // output.
        if (state == END) {
            throw new IllegalStateException("released");
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException("empty path");
        }
        dataSource = path;
        state = INITIALIZED;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        final int gen = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean opened;
                try (InputStream in = open()) {
                    opened = in != null;
                } catch (IOException e) {
                    opened = false;
                }
                final boolean ok = opened;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen == generation && state == PREPARING) {
                            if (ok) {
                                prepared();
                            } else {
                                fail(MEDIA_ERROR_IO);
                            }
                        }
                    }
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    private void prepared() {
        duration = Long.getLong("iyouwen.video.duration", 60000L);
        videoWidth = 640;
        videoHeight = 360;
        position = 0;
        state = PREPARED;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (startOnPrepared && state == PREPARED) {
            start();
        }
    }

    private void fail(int extra) {
        state = ERROR;
        handler.removeCallbacks(completion);
        boolean handled = onErrorListener != null && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, extra);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (state == STARTED) {
            return;
        }
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state == COMPLETED) {
            position = 0;
        }
        state = STARTED;
        anchorTime = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!renderingStarted) {
            renderingStarted = true;
            // Only this audio rendering-start info is ever posted, once per source; ijkplayer also
            // reports codes such as video rendering start from its decoder.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null && state != END) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postAtTime(completion, anchorTime + Math.max(0, duration - position));
    }

    @Override
    public void pause() throws IllegalStateException {
        if (state == STARTED) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = PAUSED;
        } else if (state != PAUSED && state != PREPARED && state != COMPLETED) {
            throw new IllegalStateException("pause in state " + state);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (state == IDLE || state == ERROR || state == END) {
            throw new IllegalStateException("stop in state " + state);
        }
        handler.removeCallbacks(completion);
        generation++;
        position = 0;
        state = STOPPED;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) {
            throw new IllegalStateException("seekTo in state " + state);
        }
        // Seeking only moves the clock and raises no seek-complete event, whereas ijkplayer
        // notifies its OnSeekCompleteListener when a seek finishes.
        position = Math.min(Math.max(0, msec), duration);
        if (state == COMPLETED && position < duration) {
            state = PAUSED;
        }
        if (state == STARTED) {
            anchorTime = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - anchorTime);
        }
        return state == PREPARED || state == PAUSED || state == COMPLETED ? position : 0;
    }

    @Override
    public long getDuration() {
        return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED ? duration : 0;
    }

    @Override
    public void release() {
        reset();
        state = END;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacks(completion);
        generation++;
        state = IDLE;
        dataSource = null;
        renderingStarted = false;
        duration = position = 0;
        videoWidth = videoHeight = 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    private InputStream open() throws IOException {
        String s = dataSource;
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(s).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() / 100 != 2) {
                c.disconnect();
                throw new IOException("HTTP " + c.getResponseCode() + " for " + s);
            }
            return c.getInputStream();
        }
        return new FileInputStream(new File(s.startsWith("file://") ? Uri.parse(s).getPath() : s));
    }
}
