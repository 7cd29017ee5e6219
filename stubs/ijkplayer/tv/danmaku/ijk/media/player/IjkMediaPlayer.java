// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (the real one is native FFmpeg code). No frames
// are decoded: prepareAsync opens the source on a background thread (file path, file:// or content:// Uri, or http(s)
// URL), reads the duration and picture size from an MP4 'moov' box when there is one, else takes the duration from the
// system property iyouwen.video.duration (ms, default 60000) and 640x360. A source that can't be opened reports
// onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO). Playback is a clock: the position advances with SystemClock.uptimeMillis
// while playing, and onCompletion fires at the end. Listeners run on the looper of the creating thread (else main).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            COMPLETED = 6, STOPPED = 7, ERROR = 8, END = 9;

    private static boolean librariesLoaded;

    private final Handler handler;
    private Context context;
    private String dataSource;
    private Uri uri;
    private Map<String, String> headers;
    private volatile int state = IDLE;
    private int generation;
    private boolean startOnPrepared = true;
    private boolean renderingStarted;
    private boolean looping;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long position;
    private long anchorTime;
    private long pendingSeek;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            if (looping) {
                position = 0;
                anchorTime = SystemClock.uptimeMillis();
                scheduleCompletion();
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

    public static void native_profileEnd() {
        if (!librariesLoaded) {
            throw new IllegalStateException("loadLibrariesOnce first");
        }
    }

    /** Only the player option "start-on-prepared" (default 1) has an effect here. */
    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            startOnPrepared = value != 0;
        }
    }

    public void setOption(int category, String name, String value) {
        try {
            setOption(category, name, Long.parseLong(value.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            // a non-numeric option has no counterpart in this player
            android.util.Log.d("IjkMediaPlayer", "ignored option " + name + "=" + value);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void setSurface(Surface surface) {
        if (state == END) {
            throw new IllegalStateException("released");
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        }
        setDataSource(uri.toString());
        this.context = context;
        this.uri = uri;
        this.headers = headers;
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
        uri = null;
        headers = null;
        state = INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return dataSource;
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
                long[] probe;
                try {
                    probe = probe();
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation && state == PREPARING) {
                                fail(MEDIA_ERROR_IO);
                            }
                        }
                    });
                    return;
                }
                final long[] p = probe;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen == generation && state == PREPARING) {
                            prepared(p[0], (int) p[1], (int) p[2]);
                        }
                    }
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    private void prepared(long probedDuration, int width, int height) {
        duration = probedDuration;
        videoWidth = width;
        videoHeight = height;
        position = Math.min(pendingSeek, duration);
        state = PREPARED;
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
        }
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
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
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null && state != END) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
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
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (state == END) {
            throw new IllegalStateException("released");
        }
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
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        long target = Math.max(0, msec);
        if (state == IDLE || state == INITIALIZED || state == PREPARING) {
            pendingSeek = target;
            return;
        }
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) {
            throw new IllegalStateException("seekTo in state " + state);
        }
        position = Math.min(target, duration);
        if (state == COMPLETED && position < duration) {
            state = PAUSED;
        }
        if (state == STARTED) {
            anchorTime = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null && state != END) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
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
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacks(completion);
        generation++;
        state = IDLE;
        dataSource = null;
        uri = null;
        headers = null;
        renderingStarted = false;
        duration = position = pendingSeek = 0;
        videoWidth = videoHeight = 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (state == END) {
            throw new IllegalStateException("released");
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        if (state == END) {
            throw new IllegalStateException("released");
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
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
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** {durationMs, width, height} of the source; IOException when it can't be opened. */
    private long[] probe() throws IOException {
        long[] result = {-1, 0, 0};
        try (InputStream in = open()) {
            readBoxes(new DataInputStream(in), Long.MAX_VALUE, result);
        } catch (EOFException | IllegalArgumentException e) {
            // not (or not wholly) an MP4: keep what was found
            android.util.Log.d("IjkMediaPlayer", "no MP4 header in " + dataSource);
        }
        if (result[0] <= 0) {
            result[0] = Long.getLong("iyouwen.video.duration", 60000L);
        }
        if (result[1] <= 0 || result[2] <= 0) {
            result[1] = 640;
            result[2] = 360;
        }
        return result;
    }

    private InputStream open() throws IOException {
        String s = dataSource;
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(s).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (c.getResponseCode() / 100 != 2) {
                c.disconnect();
                throw new IOException("HTTP " + c.getResponseCode() + " for " + s);
            }
            return c.getInputStream();
        }
        if (s.startsWith("content:") || s.startsWith("android.resource:")) {
            if (context == null || uri == null) {
                throw new IOException("no context for " + s);
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + s);
            }
            return in;
        }
        return new FileInputStream(new File(s.startsWith("file://") ? Uri.parse(s).getPath() : s));
    }

    /** Walks ISO-BMFF boxes, descending into moov/trak, filling mvhd duration and tkhd size. */
    private static void readBoxes(DataInputStream in, long limit, long[] out) throws IOException {
        long read = 0;
        while (read < limit) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (!type.matches("[a-zA-Z0-9 ©]{4}") || (size != 0 && size < header)) {
                throw new IllegalArgumentException("not a box: " + type);
            }
            long body = size == 0 ? Long.MAX_VALUE : size - header;
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, body, out);
            } else if (type.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                in.skipBytes(version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xffffffffL;
                long units = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (timescale > 0) {
                    out[0] = units * 1000 / timescale;
                }
                skip(in, body - 4 - (version == 1 ? 16 : 8) - 4 - (version == 1 ? 8 : 4));
            } else if (type.equals("tkhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                int skipped = (version == 1 ? 32 : 20) + 8 + 8 + 36;
                skip(in, skipped);
                long w = (in.readInt() & 0xffffffffL) >> 16;
                long h = (in.readInt() & 0xffffffffL) >> 16;
                if (w > 0 && h > 0 && out[1] == 0) {
                    out[1] = w;
                    out[2] = h;
                }
                skip(in, body - 4 - skipped - 8);
            } else {
                skip(in, body);
            }
            if (out[0] > 0 && out[1] > 0 && limit == Long.MAX_VALUE && type.equals("moov")) {
                return;
            }
            read += size == 0 ? limit : size;
        }
    }

    private static void skip(DataInputStream in, long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            if (s <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                s = 1;
            }
            n -= s;
        }
    }
}
