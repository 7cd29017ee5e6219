/*
 * Wraps an IjkMediaPlayer in a FrameLayout that holds one render child, a SurfaceView or a
 * TextureView. setVideoPath stores the path, and openVideo builds a new player, wires its
 * callbacks and starts asynchronous preparation. The render child's surface callbacks hand their
 * surface to the player through attachSurface whenever it appears or goes away. currentState
 * tracks where the player is and targetState where the caller wants it, so a start or seekTo made
 * while preparing is replayed from the prepared callback. onMeasure sizes the render child from
 * the video size and the aspect mode.
 */
package com.telletia.Iyouwen.weight.ijkplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view on an ijkplayer IjkMediaPlayer. setVideoPath opens the source at once; start and
 * seekTo given before the player is prepared are remembered and carried out when it is. The
 * picture is drawn on a SurfaceView (render 1, the default) or a TextureView (render 2), sized by
 * the aspect ratio mode.
 */
public class IjkVideoView extends FrameLayout {

    public static final int AR_ASPECT_FIT_PARENT = 0, AR_ASPECT_FILL_PARENT = 1, AR_ASPECT_WRAP_CONTENT = 2,
            AR_MATCH_PARENT = 3, AR_16_9_FIT_PARENT = 4, AR_4_3_FIT_PARENT = 5;
    public static final int RENDER_SURFACE_VIEW = 1, RENDER_TEXTURE_VIEW = 2;

    /**
     * Values for currentState and targetState; isInPlaybackState treats ERROR, IDLE and PREPARING
     * as not yet playable and every other value as playable.
     */
    private static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_COMPLETED = 5;

    private IMediaPlayer mediaPlayer;
    private String path;
    private int currentState = STATE_IDLE;
    /**
     * What the caller last asked for. start sets PLAYING even before the player is prepared, so
     * that onPrepared can begin playback then.
     */
    private int targetState = STATE_IDLE;
    /**
     * Position in ms to seek to once the player is prepared; 0 means no seek is pending, so a
     * pending seek to 0 is not replayed.
     */
    private int seekWhenPrepared;
    /**
     * Read from the player in onPrepared and 0 before that, which makes onMeasure keep the full
     * view size.
     */
    private int videoWidth, videoHeight;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private View renderView;
    /**
     * Set by the SurfaceView callbacks; null while that surface does not exist or while the
     * TextureView is in use.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Wraps the TextureView's SurfaceTexture; this view creates it and releases it when the
     * texture is destroyed.
     */
    private Surface textureSurface;

    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        setRender(RENDER_SURFACE_VIEW);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRender(RENDER_SURFACE_VIEW);
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A new source forgets any seek that was requested for the previous one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        // release(false) drops the old player but keeps targetState, so a start() asked for before
        // this call still takes effect once the new player is prepared.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        // This view starts the player itself, once start() has been asked for.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer = player;
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                currentState = STATE_PREPARED;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                requestLayout();
                // Order on prepare: the caller's listener runs first, then the pending seek, then
                // the pending start.
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                currentState = STATE_COMPLETED;
                // Setting targetState as well means an earlier start() request no longer applies.
                targetState = STATE_COMPLETED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                currentState = STATE_ERROR;
                targetState = STATE_ERROR;
                // Handled here in any case, so the player does not also report a completion.
                if (onErrorListener != null) {
                    onErrorListener.onError(mp, what, extra);
                }
                return true;
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Returns false when no listener is set; otherwise it returns whatever that
                // listener returns.
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        try {
            player.setDataSource(path);
            // The surface is attached before prepareAsync. If no surface exists yet, a null
            // surface is passed here and the surface callbacks attach the real one later.
            attachSurface();
            player.prepareAsync();
            // Set only after prepareAsync returns, so a throwing call leaves the ERROR state set
            // by the catch below.
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                // Failures from setDataSource or prepareAsync reach the listener as an unknown
                // error with an I/O extra code; the failed player stays in mediaPlayer.
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * Passes the active child's current surface to the player, which is null once that surface has
     * been destroyed or before it exists.
     */
    private void attachSurface() {
        if (mediaPlayer == null) {
            return;
        }
        if (renderView instanceof TextureView) {
            mediaPlayer.setSurface(textureSurface);
        } else {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * True once the player is prepared, that is in PREPARED, PLAYING, PAUSED or COMPLETED; before
     * that, calls are deferred or answered with defaults.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when the player is not ready, so that onPrepared starts playback.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Likewise, a pause asked for during preparation stops onPrepared from starting playback.
        targetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Only the last position requested before preparation is kept.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // The player gives positions as long milliseconds; they are cast to int.
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /** Length in ms, or -1 before the player is prepared. */
    public int getDuration() {
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    /** Releases the player; clearTargetState also forgets a start() asked for earlier. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The state returns to IDLE even when there was no player.
        currentState = STATE_IDLE;
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    public void stopPlayback() {
        // stop is called only on a player that got past IDLE and is not in error; release(true)
        // then also clears any pending start.
        if (mediaPlayer != null && currentState != STATE_IDLE && currentState != STATE_ERROR) {
            mediaPlayer.stop();
        }
        release(true);
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** 1: SurfaceView, 2: TextureView. */
    public void setRender(int render) {
        if (renderView != null) {
            removeView(renderView);
        }
        // Both surface references are cleared so that the attachSurface call at the end does not
        // pass a surface from the removed child; the new child supplies its own through its
        // callbacks.
        surfaceHolder = null;
        textureSurface = null;
        if (render == RENDER_TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                    textureSurface = new Surface(st);
                    attachSurface();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
                    requestLayout();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                    // The player is detached before the old Surface is released, and returning
                    // true lets the TextureView release the SurfaceTexture.
                    Surface oldSurface = textureSurface;
                    textureSurface = null;
                    attachSurface();
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture st) {
                    invalidate();
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    attachSurface();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                    // Only the holder is refreshed; the player keeps the display it was given in
                    // surfaceCreated.
                    surfaceHolder = holder;
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceHolder = null;
                    attachSurface();
                }
            });
            renderView = surfaceView;
        }
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The new child has no surface yet, so this passes null until a surface callback supplies
        // one.
        attachSurface();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    /** Sizes the picture inside this view by the aspect ratio mode. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This view's own measured size; the render child is given a size that fits inside it or,
        // in fill mode, overflows it.
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        float ratio;
        switch (aspectRatio) {
            case AR_16_9_FIT_PARENT:
                ratio = 16f / 9f;
                break;
            case AR_4_3_FIT_PARENT:
                ratio = 4f / 3f;
                break;
            default:
                // Every other mode uses the video's own ratio, which is 0 while the video size is
                // unknown, and a ratio of 0 keeps the full view size.
                ratio = videoWidth > 0 && videoHeight > 0 ? videoWidth / (float) videoHeight : 0;
        }
        int cw = w, ch = h;
        // WRAP_CONTENT shows the video at its own size, cut to the view: a 640x360 video in a
        // 1080x600 view gets 640x360.
        if (aspectRatio == AR_ASPECT_WRAP_CONTENT && videoWidth > 0) {
            cw = Math.min(w, videoWidth);
            ch = Math.min(h, videoHeight);
        } else if (aspectRatio != AR_MATCH_PARENT && ratio > 0 && w > 0 && h > 0) {
            // wider means the picture is wider in proportion than the view. Fit then keeps the
            // width and shortens the height, while fill keeps the height and widens. A 16:9 video
            // in a 1080x1920 view gives 1080x607 for fit and 3413x1920 for fill. MATCH_PARENT
            // keeps the whole view.
            boolean wider = ratio > w / (float) h;
            boolean fill = aspectRatio == AR_ASPECT_FILL_PARENT;
            if (wider != fill) {
                ch = (int) (w / ratio);
            } else {
                cw = (int) (h * ratio);
            }
        }
        // The render child is measured again with exact sizes; the CENTER gravity set in setRender
        // places it.
        renderView.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
    }
}
