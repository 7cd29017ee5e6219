/*
 * Plays one video from the path extra through PlayerManager, bound to the video_view id inside the
 * shared activity_course_play layout. initView hides the full-screen button and the divider and
 * puts the title on a translucent header. initData creates the PlayerManager and starts playback.
 * The pause button and the lifecycle callbacks then act on that instance: onPause pauses it and
 * onStop stops it. Those callbacks therefore assume initData has already run.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.PlayerManager;
import com.telletia.Iyouwen.weight.BackImageView;

/**
 * 说明:课程视频播放页
 */

public class CoursePlayActivity2 extends BaseActivity {
    @BindView(R.id.tv_line)
    TextView tv_line;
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
    LinearLayout layoutHeader;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_back)
    BackImageView ivHeaderBack;

    private String path = "";
    private String videoName = "";
    private int currentPosition;
    /**
     * Tracks whether the header and bottom bar are visible. showView flips it along with their
     * visibility.
     */
    private boolean isShowView = true;

    /**
     * Created in initData. onPause, onStop and the pause button all dereference it.
     */
    private PlayerManager playerManager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_play;
    }

    @Override
    protected void onPause() {
        // The activity pauses here and stops fully only in onStop.
        playerManager.pause();
        super.onPause();
    }

    @Override
    protected void getIntents() {
        path = getIntent().getStringExtra("path");
        videoName = getIntent().getStringExtra("videoName");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
    }


    @Override
    protected void setListener() {
        ivControlHalfPauseStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is swapped to match the new state: the start icon while paused, the
                // pause icon while playing.
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                    ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_start);
                } else {
                    playerManager.start();
                    ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_pause);
                }

            }
        });
    }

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
        // This screen has no orientation switching, so the full-screen button is hidden.
        ivControlHalfTofullScreen.setVisibility(View.GONE);
        tv_line.setVisibility(View.GONE);
        tvHeaderTitle.setText(videoName);
        tvHeaderTitle.setTextColor(Color.WHITE);
        layoutHeader.setBackgroundColor(Color.parseColor("#7f000000"));

    }

    @Override
    protected void initData() {
        // PlayerManager is given the activity and the view id, not a view reference.
        playerManager = new PlayerManager(this, R.id.video_view);
        // The path is loaded first and playback is started by a separate start call.
        playerManager.play(path);
        playerManager.start();
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The player is stopped before the superclass's onStop runs.
        playerManager.stop();
        super.onStop();
    }
}
