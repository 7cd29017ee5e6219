/*
 * Plays course video in an IjkVideoView, either the single path extra or, when isLoopPlay is set,
 * each relative URL in the playurl list in turn, prefixed with Finals.IMAGE_URL. Once a second a
 * Timer task checks whether video is playing and, if so, posts a message to a main-thread Handler.
 * The Handler copies position and duration into the seek bar and the time label. A tap on the
 * video shows or hides the header and bottom bar. A horizontal drag seeks by 1% of the duration
 * for each 30 pixels moved. When a video ends, playback moves to the next list item, or the
 * activity finishes.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.DateUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.BackImageView;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 说明:课程视频播放页
 */

public class CoursePlayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_line)
    TextView tv_line;
    /**
     * Created in initView and fed by MyTimeTask from the timer thread. onDestroy clears its queue.
     */
    private MyHandler handler11111;
    /**
     * Both timer fields are replaced on each initTask call, and onDestroy cancels the timer.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    @BindView(R.id.iv_control_half_pause_start)
    ImageView ivControlHalfPauseStart;
    @BindView(R.id.iv_control_half_tofull_screen)
    ImageView ivControlHalfTofullScreen;
    @BindView(R.id.sb_control_half)
    SeekBar sbControlHalf;
    @BindView(R.id.tv_control_half_time)
    TextView tvControlHalfTime;
    @BindView(R.id.layout_half_control_bottom)
    LinearLayout layoutHalfControlBottom;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_back)
    BackImageView ivHeaderBack;
    @BindView(R.id.video_view)
    IjkVideoView videoView;

    private String path = "";
    private String videoName = "";
    /**
     * Start offset passed to seekTo before the first start, in the same units as
     * getCurrentPosition.
     */
    private int currentPosition;
    /**
     * True while the header and bottom bar are visible. showView flips it, and seeking sets it
     * back to true.
     */
    private boolean isShowView = true;
    /**
     * When true, the playurl list is played in order and the path extra is ignored.
     */
    private boolean isLoopPlay;
    private ArrayList<String> playurlList;
    /**
     * Index into playurlList of the item now playing. It always starts at 0, whatever
     * currentPosition is.
     */
    private int position = 0;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_play;
    }

    @Override
    protected void onPause() {
        // Playback is stopped, not just paused, when the activity leaves the foreground.
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new ticks, and removeCallbacksAndMessages drops ticks already
        // queued, so the handler does not touch views after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (handler11111 != null) {
            handler11111.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void getIntents() {
        path = getIntent().getStringExtra("path");
        videoName = getIntent().getStringExtra("videoName");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        isLoopPlay = getIntent().getBooleanExtra("isLoopPlay", false);
        playurlList = getIntent().getStringArrayListExtra("playurl");
    }


    @Override
    protected void setListener() {
        ivControlHalfTofullScreen.setOnClickListener(this);
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // The index is advanced before the check. With three URLs, the end of the first
                // gives index 1 and 1 < 3, so the second plays. The end of the third gives index
                // 3, and 3 > 3 is false, so the activity finishes. Without isLoopPlay, the
                // activity always finishes.
                position++;
                if (isLoopPlay && playurlList.size() > position) {
                    // The current player is released before the next path is set on the same view.
                    videoView.release(true);
                    videoView.setVideoPath(Finals.IMAGE_URL + playurlList.get(position));
                    videoView.seekTo(0);
                    videoView.start();
                } else {
                    CoursePlayActivity.this.finish();
                }
            }
        });

        ivControlHalfPauseStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the action now available: the start icon while paused, the pause
                // icon while playing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_start);
                } else {
                    videoView.start();
                    ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_pause);
                }

            }
        });

        sbControlHalf.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is the duration, set by MyHandler, so its progress can be
                // passed straight to seekTo.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                layoutHalfControlBottom.setVisibility(View.VISIBLE);
                layoutHeader.setVisibility(View.VISIBLE);
                isShowView = true;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        OnVideoTouchListener onVideoTouchListener = new OnVideoTouchListener();
        videoView.setOnTouchListener(onVideoTouchListener);


    }

    /**
     * Only the full-screen button is routed here; other clicks use their own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_control_half_tofull_screen:
                // isScreen true means portrait is requested. initView calls toScreen, so the
                // initial true matches.
                if (isScreen) {
                    toCross();
                    isScreen = false;
                } else {
                    toScreen();
                    isScreen = true;
                }
                break;
        }
    }

    /**
     * Despite its name, this toggles the controls: it hides them when shown and shows them when
     * hidden.
     */
    private void showView() {
        if (isShowView) {
            layoutHalfControlBottom.setVisibility(View.GONE);
            layoutHeader.setVisibility(View.GONE);
            isShowView = false;

        } else {
            layoutHalfControlBottom.setVisibility(View.VISIBLE);
            layoutHeader.setVisibility(View.VISIBLE);
            isShowView = true;
        }

    }


    @Override
    protected void initView() {
        tv_line.setVisibility(View.INVISIBLE);
        tvHeaderTitle.setText(videoName);
        tvHeaderTitle.setTextColor(Color.WHITE);
        // A semi-transparent black header lies over the video so the white title stays readable.
        layoutHeader.setBackgroundColor(Color.parseColor("#7f000000"));

        handler11111 = new MyHandler(this);

        // The video view is made to fill its parent before the first orientation request.
        ViewGroup.LayoutParams para = videoView.getLayoutParams();
        para.height = ViewGroup.LayoutParams.MATCH_PARENT;
        para.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(para);
        toScreen();
        if (isLoopPlay) {
            // In list mode the first item, index 0, is played.
            videoView.setVideoPath(Finals.IMAGE_URL + playurlList.get(position));
        } else {
            videoView.setVideoPath(path);
        }

        // The seek is requested before start so playback begins at the passed offset.
        videoView.seekTo(currentPosition);
        videoView.start();
        videoView.setAspectRatio(1);
        videoView.setRender(2);
        // The progress timer starts only after playback has been started.
        initTask();
        ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_pause);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * 每秒刷新一次播放进度
     */
    private void initTask() {
        // The old task and timer are cancelled first so repeated calls never leave two timers
        // ticking.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new MyTimeTask();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first run is at once, then every 1000 ms, on the Timer's own thread. That is why the
        // task only posts a message instead of updating views.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Built with the no-argument Handler constructor on the main thread in initView, so
     * handleMessage runs on that thread, where views may be changed.
     */
    class MyHandler extends Handler {
        private WeakReference<CoursePlayActivity> weakReference;
        private int duration;
        /**
         * This position belongs to the handler and is separate from the activity's playlist index.
         */
        private int position;

        public MyHandler(CoursePlayActivity presenter) {
            weakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference != null) {
                position = videoView.getCurrentPosition();
                duration = videoView.getDuration();
                setTime(DateUtils.getVideoTime(duration, position));
                // The max is set to the duration so that progress, the drag step in
                // OnVideoTouchListener and seekTo all use the same units.
                sbControlHalf.setMax(duration);
                sbControlHalf.setProgress(position);
                sbControlHalf.setMax(duration);
                sbControlHalf.setProgress(position);

            }
            super.handleMessage(msg);
        }
    }

    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            // Checked on the timer thread; while paused nothing is posted, so the bar and the time
            // label stay still.
            if (videoView != null && videoView.isPlaying()) {
                handler11111.sendEmptyMessage(0);
            }
        }
    }


    public void setTime(String time) {
        if (tvControlHalfTime != null) {
            tvControlHalfTime.setText(time);
        }

    }

    private boolean isScreen = true;

    private void toScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //切换横屏
    private void toCross() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    class OnVideoTouchListener implements View.OnTouchListener {
        /**
         * Reference x for the current drag step. It moves to the finger after each step, so a long
         * drag gives several steps.
         */
        float startX;


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // 手指接触屏幕
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startX = motionEvent.getX();

                // A tap toggles the controls only while video is playing; when paused, the
                // controls stay as they are.
                if (videoView.isPlaying()) {
                    showView();
                }

            }
            // 手指在屏幕上滑动
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // Any move shows the controls, even one too short to seek.
                layoutHalfControlBottom.setVisibility(View.VISIBLE);
                layoutHeader.setVisibility(View.VISIBLE);
                isShowView = true;
                float moveX = motionEvent.getX();
                // Each step is 1% of the bar's max. For a max of 600000, a rightward move past 30
                // pixels raises progress by 6000, seeks there and resets startX. Moving left by
                // the same amount lowers it by 6000.
                if (moveX - startX > 30f) {
                    double fuhao = 0.01;
                    sbControlHalf.setProgress((int) (sbControlHalf.getProgress() + sbControlHalf.getMax() * fuhao));
                    videoView.seekTo(sbControlHalf.getProgress());
                    startX = moveX;
                } else if (moveX - startX < -30f) {
                    double fuhao = -0.01;
                    sbControlHalf.setProgress((int) (sbControlHalf.getProgress() + sbControlHalf.getMax() * fuhao));
                    videoView.seekTo(sbControlHalf.getProgress());
                    startX = moveX;
                }
            }
            // Returning true on every event, including ACTION_DOWN, keeps the MOVE events of the
            // gesture coming to this listener.
            return true;
        }

    }
}
