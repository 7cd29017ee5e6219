/*
 * Fills a teacher's summary page from the GuWenDetailsBean in the "data" argument. It shows the
 * intro text, students, tags, score, comments, groups and an intro video. initView wires the lists
 * and the handler, and initData fills them and loads the video path. The first tap on play starts
 * the video and a one-second Timer. Each tick goes through MyHandler to the main thread and
 * updates the time text and the seek bar. Buttons open the screens for all students, comments,
 * groups and full-screen playback, and the lifecycle methods pause or stop playback and cancel the
 * timer.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindGroupAdapter;
import com.telletia.Iyouwen.adapter.GuWenDetailsSummaryStudentAdapter;
import com.telletia.Iyouwen.adapter.GuWenDetailsSummaryTagAdapter;
import com.telletia.Iyouwen.adapter.GuWenSummaryCommentAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.GuWenDetailsBean;
import com.telletia.Iyouwen.ui.main.find.guwen.AllCommentActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.AllStudentActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.utils.DateUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.ListViewForScrollView;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;
import com.telletia.Iyouwen.weight.textview.CollapsedTextView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/*
 *
 * 简介
 * 
 * */
public class SummaryFragment extends BaseFragment implements View.OnClickListener {
	
	private CollapsedTextView tvSummary;
	private GuWenDetailsBean detailsBean;
	private GridView grid_student;
	private GridView grid_tag;
    private TextView tv_student_size;
    private TextView tv_score;
    private TextView tv_group;
    private ListViewForScrollView list_comment;
    private ListViewForScrollView list_group;

    private GuWenDetailsSummaryStudentAdapter studentAdapter;
    private GuWenDetailsSummaryTagAdapter     tagAdapter;
    private GuWenSummaryCommentAdapter        commentAdapter;
    private FindGroupAdapter groupAdapter;

    @BindView(R.id.video_view)
    IjkVideoView videoView;
    @BindView(R.id.img_summary_cover)
    ImageView imgSummaryCover;
    @BindView(R.id.img_summary_paly)
    ImageView imgSummaryPaly;
    @BindView(R.id.rela_paly)
    RelativeLayout relaPaly;
    @BindView(R.id.sb_control_half)
    SeekBar sbControlHalf;
    @BindView(R.id.iv_control_half_pause_start)
    ImageView ivControlHalfPauseStart;
    @BindView(R.id.iv_control_half_tofull_screen)
    ImageView ivControlHalfTofullScreen;
    @BindView(R.id.rela_no_palyer)
    LinearLayout relaNoPalyer;
    @BindView(R.id.tv_line)
    TextView tv_line;

    private Timer mTimer;
    private TimerTask mTimerTask;
    @BindView(R.id.tv_control_half_time)
    TextView tvControlHalfTime;
    /**
     * Created in initView on the main thread with no looper given, so its messages run on the main
     * thread, where views can be changed from the timer ticks.
     */
    private MyHandler handler11111;
    Unbinder unbinder;

    /**
     * Only the first start creates the timer. Later starts reuse the timer that is already
     * running.
     */
    private boolean isFirstPlay = true;
    @Override
	public int getLayoutResId() {
		return R.layout.frament_summary;
	}
	@Override
	protected void initBundle() {
		// Without arguments detailsBean stays null, and initData then shows only the no-video
		// panel.
		if (getArguments() != null) {
			detailsBean = (GuWenDetailsBean) getArguments().getSerializable("data");
		}
	}
	
	@Override
	protected void initView() {
        handler11111 = new MyHandler(activity);
        tv_line.setVisibility(View.GONE);
		// These views are looked up by hand from parentView, while the player controls are bound
		// by annotation.
		tvSummary = (CollapsedTextView) parentView.findViewById(R.id.tv_summary);
		
		grid_student = (GridView) parentView.findViewById(R.id.grid_student);
		grid_tag = (GridView) parentView.findViewById(R.id.grid_tag);
		tv_student_size = (TextView) parentView.findViewById(R.id.tv_student_size);
		tv_score = (TextView) parentView.findViewById(R.id.tv_score);
		tv_group = (TextView) parentView.findViewById(R.id.tv_group);
		list_comment = (ListViewForScrollView) parentView.findViewById(R.id.list_comment);
		list_group = (ListViewForScrollView) parentView.findViewById(R.id.list_group);
		
		parentView.findViewById(R.id.tv_more_student).setOnClickListener(this);
        parentView.findViewById(R.id.tv_more_comment).setOnClickListener(this);
        parentView.findViewById(R.id.tv_more_group).setOnClickListener(this);
		
		studentAdapter = new GuWenDetailsSummaryStudentAdapter();
		grid_student.setAdapter(studentAdapter);
		
		tagAdapter = new GuWenDetailsSummaryTagAdapter();
		grid_tag.setAdapter(tagAdapter);
		
		commentAdapter = new GuWenSummaryCommentAdapter();
		list_comment.setAdapter(commentAdapter);

        groupAdapter = new FindGroupAdapter();
        list_group.setAdapter(groupAdapter);
	}

    /**
     * Hides or shows the cover image and its play button together. Any exception is swallowed, so
     * a call after the views are gone does nothing.
     */
    private void showView(int show) {
        try{
            imgSummaryCover.setVisibility(show);
            imgSummaryPaly.setVisibility(show);
        }catch (Exception e){

        }

    }

    @Override
	protected void setListener() {
        imgSummaryPaly.setOnClickListener(this);
        ivControlHalfPauseStart.setOnClickListener(this);
        ivControlHalfTofullScreen.setOnClickListener(this);
        sbControlHalf.setOnSeekBarChangeListener(seekListener);
        // When playback finishes, the cover and play button are shown again so the user can
        // replay.
        videoView.setOnCompletionListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
                showView(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {
                // Returning false leaves error handling to the player's default behaviour.
                return false;
            }
        });

	}

	@Override
	protected void initData() {
        // The player panel is shown only when there is an intro video path. Without a detail the
        // method stops here. With a detail but no video, the rest of the page is still filled in.
        if (detailsBean != null && detailsBean.detail != null&&!TextUtils.isEmpty(detailsBean.detail.introvideo)) {
            relaPaly.setVisibility(View.VISIBLE);
            relaNoPalyer.setVisibility(View.GONE);
        } else {
            relaPaly.setVisibility(View.GONE);
            relaNoPalyer.setVisibility(View.VISIBLE);
            if (detailsBean == null || detailsBean.detail == null) {
                return;
            }
        }
        //加载视频封面
        Glide.with(activity).load(Finals.IMAGE_URL + detailsBean.detail.intropic).into(imgSummaryCover);

		tvSummary.setShowText(detailsBean.detail.introduction);
		studentAdapter.onRefresh(detailsBean.stulist);
		tv_student_size.setText("学生("+detailsBean.totalstu+")");
		tv_score.setText("评价("+detailsBean.detail.score+"分)");
		tv_group.setText("创建的群("+detailsBean.totalchatgroup+")");
		tagAdapter.onRefresh(detailsBean.detail.tlabel);
		commentAdapter.onRefresh(detailsBean.commentlist);
        groupAdapter.onRefresh(detailsBean.chatgrouplist);
        // The video path is the image base URL plus the relative introvideo value, the same prefix
        // used for the cover.
        videoView.setVideoPath(Finals.IMAGE_URL + detailsBean.detail.introvideo);
        videoView.seekTo(0);
    }

	@Override
	protected void onSuccess(int requestTyep, String data) {
		
	}

	@Override
	protected void onFail(int requestTyep) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more_student:
			Intent intent = new Intent(activity, AllStudentActivity.class);
			intent.putExtra("id", GuWenDetailsActivity.id);
			activity.startActivity(intent);
			break;
        case R.id.img_summary_paly:
            // The cover is hidden on every tap, and the half-screen icon is then set to the pause
            // image.
            showView(View.GONE);
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                if (isFirstPlay) {
                    // 首次播放时启动进度更新定时器
                    isFirstPlay = false;
                    videoView.start();
                    initTask();
                } else {
                    videoView.start();

                }
            }
            ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_pause);
            break;
		case R.id.tv_more_comment:
            Intent comment = new Intent(activity, AllCommentActivity.class);
            comment.putExtra("id", GuWenDetailsActivity.id);
            activity.startActivity(comment);
			break;
        case R.id.iv_control_half_pause_start:
            if (videoView.isPlaying()) {
                videoView.pause();
                ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_start);
            } else {
                videoView.start();
                ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_pause);
            }
            break;
        case R.id.iv_control_half_tofull_screen:
            // The position, in milliseconds, goes to CoursePlayActivity so full-screen playback
            // can resume where the small player was.
            int currentPosition = videoView.getCurrentPosition();
            Intent intentSummary = new Intent(activity, CoursePlayActivity.class);
            //视频的路径
            intentSummary.putExtra("path", Finals.IMAGE_URL + detailsBean.detail.introvideo);
            intentSummary.putExtra("currentPosition", currentPosition);
            intentSummary.putExtra("videoName", "视频简介");
            startActivity(intentSummary);
            break;
        case R.id.tv_more_group:
            // Without details there is no teacher number to pass, so the tap is ignored.
            if (detailsBean == null) break;
            Intent group = new Intent(activity, DetailsMoreGroupActivity.class);
            group.putExtra("tnumber", detailsBean.detail.tnumber);
            activity.startActivity(group);
            break;
            }
    }

    /**
     * Any earlier task and timer are cancelled first, so only one timer ticks. The new one runs at
     * once and then every 1000 ms.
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

    @Override
    public void onDestroyView() {
        // Released before the views are unbound, while videoView is still set.
        videoView.stopPlayback();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and then clearing videoView stops both the ticks and the handler's
        // updates.
        if (mTimer != null) {
            mTimer.cancel();
        }
        videoView = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Leaving the screen pauses the video and switches the icon to the start image, so the
        // control shows that play is needed.
        videoView.pause();
        ivControlHalfPauseStart.setImageResource(R.mipmap.iv_control_half_start);
        super.onStop();
    }

    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            // The check runs on the timer thread, and only posts a tick while the video plays, so
            // the seek bar stays still while paused.
            if (videoView != null && videoView.isPlaying()) {
                handler11111.sendEmptyMessage(0);
            }
        }
    }

    class MyHandler extends Handler {
        private WeakReference<Activity> weakReference;
        private int position;
        private int duration;

        public MyHandler(Activity presenter) {       //弱引用
            weakReference = new WeakReference<Activity>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // weakReference is never cleared, so the videoView check drops a tick that arrives
            // after the views are gone.
            if (weakReference != null && videoView != null) {
                // Position and duration are in milliseconds, so the seek bar's max and progress
                // use the same unit. For example, duration 120000 and position 30000 put the thumb
                // a quarter of the way along.
                position = videoView.getCurrentPosition();
                duration = videoView.getDuration();
                setTime(DateUtils.getVideoTime(duration,position ));
                sbControlHalf.setMax(duration);
                sbControlHalf.setProgress(position);
                sbControlHalf.setMax(duration);
                sbControlHalf.setProgress(position);
            }
            super.handleMessage(msg);
        }
    }

    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Because progress is in milliseconds, it can go straight to seekTo. Dragging to the
            // middle of a 120000 ms video seeks to about 60000.
            int progress = seekBar.getProgress();
            videoView.seekTo(progress);
        }
    };

    public void setTime(String time) {
        // This method can run after the views are unbound, so the null check stops a late tick
        // from touching a cleared view.
        if (tvControlHalfTime != null) {
            tvControlHalfTime.setText(time);
        }
    }
}
