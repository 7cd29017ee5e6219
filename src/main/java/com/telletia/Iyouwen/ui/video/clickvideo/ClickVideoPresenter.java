/*
 * Controls one video view and its two seek bars for a fragment. Presenter setup runs in order:
 * attachView, then initData, which pulls the video view and both bars from the view and registers
 * the presenter as their listener and as the player's listener. playeOrPause loads the view's URL
 * on first use or after stop, then starts playback and a one-second Timer. The timer thread posts
 * to MyHandler, which copies position and duration into both bars and the time text. Player
 * callbacks switch the loading bar and the controls, a released drag seeks the player, and
 * detachView pauses, cancels the timer and releases the player.
 */
package com.telletia.Iyouwen.ui.video.clickvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.telletia.Iyouwen.utils.DateUtils;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ClickVideoPresenter implements
        ClickVideoContract.Presenter<ClickVideoContract.View>,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Must be set by attachView before initData or any playback call, since nearly every method
     * dereferences it.
     */
    private ClickVideoContract.View view;
    private IjkVideoView videoView;
    /**
     * Created in initData, so it is bound to the looper of the thread that calls initData; the
     * timer task posts to it so that the UI work runs there.
     */
    private MyHandler handler11111;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private SeekBar sbHalfScreen;
    private SeekBar sbFullScreen;
    /**
     * Set true only in onPrepared and back to false by stop and detachView; it decides whether
     * playeOrPause reloads the source or just toggles play and pause.
     */
    private boolean isPrepared = false;
    private Activity activity;


    /**
     * Runs on the Timer's own thread, so it only sends an empty message; nothing is sent while the
     * player is not playing, so the bars stay still when paused.
     */
    class MyTimeTask extends TimerTask {

        @Override
        public void run() {
            if (!(videoView == null)) {
                if (videoView.isPlaying()) {
                    handler11111.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void attachView(ClickVideoContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Pausing first also resets the centre button and controls in the view; the timer is then
        // cancelled so that no more ticks run after release.
        pause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        videoView.release(true);
        isPrepared=false;
    }

    public ClickVideoPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initData() {
        handler11111 = new MyHandler(this);
        videoView = view.getVideoView();
        sbHalfScreen = view.getHalfSeekBar();
        sbFullScreen = view.getFullSeekBar();

        sbFullScreen.setOnSeekBarChangeListener(this);
        sbHalfScreen.setOnSeekBarChangeListener(this);

        videoView.setAspectRatio(3);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);

    }

    @Override
    public void addProgress(boolean add) {
        // Steps both bars by one percent of their own max: with max 60000 and progress 30000, add
        // gives 30600 and !add gives 29400. The cast truncates, and setProgress clamps the result
        // into 0..max.
        double plus = 0.01;
        if (!add) {
            plus = -0.01;
        }
        int progress = (int) (plus * sbFullScreen.getMax() + sbFullScreen.getProgress());
        sbFullScreen.setProgress(progress);
        int progress1 = (int) (plus * sbHalfScreen.getMax() + sbHalfScreen.getProgress());
        sbHalfScreen.setProgress(progress1);

        // Only the full-screen bar is used to seek; after a handler tick both bars share max and
        // progress, so the two values match.
        onStopTrackingTouch(sbFullScreen);
    }



    @Override
    public void start() {
        videoView.start();
        view.showCenterPlay(false);
        view.setVideoControl(true);
    }

    @Override
    public void pause() {
        videoView.pause();
        view.showCenterPlay(true);
        view.setVideoControl(false);
    }

    @Override
    public void stop() {
        // Only clears the flag; the next playeOrPause then reloads the source and starts again
        // from 0.
        isPrepared=false;
    }

    @Override
    public void playeOrPause() {
        // Not prepared: the source is rebuilt, the loading bar is shown and the controls are
        // disabled until onInfo enables them again.
        if (!isPrepared) {
            if (videoView!=null) {
                videoView.release(true);
            }
            videoView.setVideoPath(view.getVideoUrl());
            view.showPbLoading(true);
            view.setVideoControlEnable(false);
            videoView.seekTo(0);
            start();
            // The timer starts here rather than on prepare; its task sends nothing until the
            // player reports playing.
            initTask();
        } else {
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        }
    }

    /**
     * Cancels any earlier task and timer before creating new ones, so repeated loads leave a
     * single timer; the first tick fires at once, then one every 1000 ms.
     */
    private void initTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new MyTimeTask();

        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 1000);
    }


    //播放结束
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Resets both bars and the time text and shows the centre button; isPrepared stays true,
        // so the next playeOrPause simply calls start.
        view.showCenterPlay(true);
        sbFullScreen.setProgress(0);
        sbHalfScreen.setProgress(0);
        view.setTime("00:00/00:00");
        view.setVideoControl(false);
    }

    //播放出错
    //播放错误时，sb时间清空
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        sbHalfScreen.setProgress(0);
        sbFullScreen.setProgress(0);
        view.setVideoControl(false);
        view.videoError();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Three info codes change the UI. The first and third hide the loading bar and show and
        // enable the controls, and the third also hides the centre button. The second shows the
        // loading bar and hides and disables the controls. Other codes change nothing.
        switch (what) {
            case 10002:
                view.showPbLoading(false);
                view.setVideoControl(true);
                view.setVideoControlEnable(true);
                break;
            case 701:
                view.showPbLoading(true);
                view.setVideoControl(false);
                view.setVideoControlEnable(false);
                break;
            case 702:
                view.showPbLoading(false);
                view.setVideoControl(true);
                view.showCenterPlay(false);
                view.setVideoControlEnable(true);
                break;
        }

        return false;
    }

    //预处理：
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Only this callback sets isPrepared, so playeOrPause toggles play and pause only once the
        // source is ready.
        isPrepared = true;
    }

    /**
     * An inner class: it reads videoView, view and both bars directly from the enclosing
     * presenter.
     */
    class MyHandler extends Handler {
        private WeakReference<ClickVideoPresenter> weakReference;
        private int position;
        private int duration;

        public MyHandler(ClickVideoPresenter detailsPresenter) {
            this.weakReference = new WeakReference<ClickVideoPresenter>(detailsPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each tick sets both bars' max to the duration and their progress to the position, so
            // bar values are in player position units and seekTo can take a bar's progress
            // directly; with duration 90000 and position 45000, both bars sit at half.
            if (weakReference != null) {
                position = videoView.getCurrentPosition();
                duration = videoView.getDuration();
                view.setTime(DateUtils.getVideoTime(duration, position));
                sbFullScreen.setMax(duration);
                sbFullScreen.setProgress(position);
                sbHalfScreen.setMax(duration);
                sbHalfScreen.setProgress(position);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Left empty: the bars seek only when a drag is released, not while it moves.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Reached when a drag on either bar ends, and from addProgress; the progress can be passed
     * straight to seekTo because MyHandler sets each bar's max to the duration.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        videoView.seekTo(progress);
    }
}
