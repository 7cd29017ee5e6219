/*
 * Video player screen with two control sets, half-screen and full-screen, plus a share panel and a
 * download button. initView creates the ClickVideoPresenter, which owns playback and calls back
 * through the view methods. The fragment forwards taps and horizontal swipes to that presenter.
 * Control bars slide in and out through showControl and hide themselves via handler message 0
 * after 5 seconds, and touching a seek bar holds that timer. Playback starts only once the
 * presenter has reported a purchase through isBuy and a non-null URL through refreshVideo.
 */
package com.telletia.Iyouwen.ui.video.clickvideo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.VideoDetailsBean;
import com.telletia.Iyouwen.service.DownloadVideoService;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.AnimatorUtils;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.UMengShareUtils;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ClickVideoFragment extends BaseFragment implements ClickVideoContract.View, View.OnClickListener {
    private static ClickVideoFragment instance;
    @BindView(R.id.video_view)
    IjkVideoView videoView;
    @BindView(R.id.iv_control_full_down)
    ImageView ivControlFullDown;
    @BindView(R.id.btn_cancel_share)
    Button btnCancelShare;
    @BindView(R.id.iv_control_center_play)
    ImageView ivControlCenterPlay;
    @BindView(R.id.sb_control_half)
    SeekBar sbControlHalf;
    @BindView(R.id.layout_half_control_bottom)
    LinearLayout layoutHalfControlBottom;
    @BindView(R.id.layout_half_control_top)
    LinearLayout layoutHalfControlTop;
    @BindView(R.id.sb_control_full)
    SeekBar sbControlFull;
    @BindView(R.id.layout_full_control_top)
    LinearLayout layoutFullControlTop;
    @BindView(R.id.layout_full_control_bottom)
    LinearLayout layoutFullControlBottom;
    @BindView(R.id.iv_control_full_pause_start)
    ImageView ivControlFullPauseStart;
    @BindView(R.id.tv_control_full_time)
    TextView tvControlFullTime;
    @BindView(R.id.iv_control_full_tohalf_screen)
    ImageView ivControlFullTohalfScreen;
    @BindView(R.id.layout_share_weixin)
    LinearLayout layoutShareWeixin;
    @BindView(R.id.layout_share_pengyouquan)
    LinearLayout layoutSharePengyouquan;
    @BindView(R.id.layout_share_qq)
    LinearLayout layoutShareQq;
    @BindView(R.id.layout_share_kongjian)
    LinearLayout layoutShareKongjian;
    @BindView(R.id.layout_share_weibo)
    LinearLayout layoutShareWeibo;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.iv_control_half_pause_start)
    ImageView ivControlHalfPauseStart;
    @BindView(R.id.tv_control_half_time)
    TextView tvControlHalfTime;
    @BindView(R.id.iv_control_full_share)
    ImageView ivControlFullShare;
    @BindView(R.id.iv_control_half_tofull_screen)
    ImageView ivControlHalfTofullScreen;
    @BindView(R.id.iv_control_full_back)
    ImageView ivControlFullBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * These two title views carry no binding annotation. findID fills them during initView, so
     * refreshVideo must not run before initView.
     */
    TextView tvControlFullTitle;
    TextView tvControlHalfTitle;

    /**
     * Changed only by halfOrFullScreen. It chooses which control set showControl animates and
     * which set refreshControlUI makes visible.
     */
    private boolean isFullScreen = false;
    /**
     * True while the half-screen bars are slid into place. showControl reads it to decide whether
     * to slide in or out.
     */
    private boolean isHalfControlShow = false;
    private boolean isFullControlShow = false;
    /**
     * Mirrors the visibility of layoutShare, because showHideShareLayout flips both together.
     */
    private boolean isShareLayoutShow = false;
    /**
     * Gates every play button. While false, a tap opens the activity's buy dialog instead of
     * playing.
     */
    private boolean isBuy = false;
    private ClickVideoContract.Presenter presenter;
    private VideoActivity.FullScreenListener fullScreenListener;
    /**
     * Stays null until refreshVideo receives a non-null url. Play and download refuse to act while
     * it is null.
     */
    private String videoUrl = null;
    private String title = "";
    /**
     * Message what 0 means "toggle the controls". After the controls are shown it is posted 5000
     * ms later so that they hide again.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Holds the fragment only weakly. It reacts to what 0 only while that reference still
     * resolves, and ignores other message codes.
     */
    class MyHandler extends Handler {
        private WeakReference<ClickVideoFragment> weakReference;

        public MyHandler(ClickVideoFragment videoFragment) {
            weakReference = new WeakReference<ClickVideoFragment>(videoFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClickVideoFragment videoFragment = weakReference.get();
            if (videoFragment != null) {
                switch (msg.what) {
                    case 0:
                        showControl();
                        break;
                }
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_click_video;
    }

    public static ClickVideoFragment getInstance() {
        instance = new ClickVideoFragment();
        return instance;
    }

    /**
     * Must be set before any full-screen toggle, because halfOrFullScreen reports every new mode
     * to it without a null check.
     */
    public void setFullScreenListener(VideoActivity.FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * findID runs first so that the title views exist before the presenter can call refreshVideo.
     * The ijk native libraries are loaded before the presenter is built, and the presenter is
     * attached before showControl. That first showControl call, with both flags false, slides the
     * half-screen bars in and schedules their hiding.
     */
    @Override
    protected void initView() {
        findID();

        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        presenter = new ClickVideoPresenter(activity);
        presenter.attachView(this);
        showControl();

    }

    private void findID() {
        tvControlHalfTitle = (TextView) parentView.findViewById(R.id.tv_control_half_title);
        tvControlFullTitle = (TextView) parentView.findViewById(R.id.tv_control_full_title);
    }

    /**
     * One click handler serves every button. One seek listener is shared by both seek bars and
     * both bottom bars, so touching any of them pauses the auto-hide timer.
     */
    @Override
    protected void setListener() {
        ivControlFullTohalfScreen.setOnClickListener(this);
        ivControlHalfTofullScreen.setOnClickListener(this);
        ivControlFullBack.setOnClickListener(this);
        ivControlFullShare.setOnClickListener(this);

        ivControlFullPauseStart.setOnClickListener(this);
        ivControlHalfPauseStart.setOnClickListener(this);

        ivControlCenterPlay.setOnClickListener(this);
        ivControlFullDown.setOnClickListener(this);


        OnVideoTouchListener videoListener = new OnVideoTouchListener();
        OnSeekTouchListener seekListener = new OnSeekTouchListener();
        videoView.setOnTouchListener(videoListener);
        sbControlFull.setOnTouchListener(seekListener);
        sbControlHalf.setOnTouchListener(seekListener);
        layoutHalfControlBottom.setOnTouchListener(seekListener);
        layoutFullControlBottom.setOnTouchListener(seekListener);

        layoutShareKongjian.setOnClickListener(this);
        layoutSharePengyouquan.setOnClickListener(this);
        layoutShareQq.setOnClickListener(this);
        layoutShareWeibo.setOnClickListener(this);
        layoutShareWeixin.setOnClickListener(this);

        btnCancelShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on the presenter created in initView.
        presenter.initData();
    }


    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showSingleLongToast(msg);
    }

    @Override
    public IjkVideoView getVideoView() {
        return videoView;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public SeekBar getHalfSeekBar() {
        return sbControlHalf;
    }

    @Override
    public SeekBar getFullSeekBar() {
        return sbControlFull;
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * dataBean is dereferenced, so it must be non-null. A null url keeps the previous address. The
     * title is reused as the download file name.
     */
    @Override
    public void refreshVideo(VideoDetailsBean.DataBean.VideoDetailBean dataBean, String url) {
        title = dataBean.title;
        tvControlFullTitle.setText(title);
        tvControlHalfTitle.setText(title);
        if (url != null) {
            videoUrl = url;
        }
    }

    @Override
    public void isBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    @Override
    public void setTime(String time) {
        // Presenter callbacks can arrive while the bound views are null; in that case the update
        // is skipped.
        if (tvControlHalfTime != null && tvControlFullTime != null) {
            tvControlFullTime.setText(time);
            tvControlHalfTime.setText(time);
        }
    }

    @Override
    public void setVideoControl(boolean ispalying) {
        if (ivControlFullPauseStart != null && ivControlHalfPauseStart != null) {
            // true shows the pause icons and false shows the start icons on both control sets.
            ivControlFullPauseStart.setImageResource(ispalying ? R.mipmap.iv_control_full_pause : R.mipmap.iv_control_full_start);
            ivControlHalfPauseStart.setImageResource(ispalying ? R.mipmap.iv_control_half_pause : R.mipmap.iv_control_half_start);
        }
    }

    @Override
    public void showPbLoading(boolean isshow) {
        if (pbLoading != null) {
            pbLoading.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVideoControlEnable(boolean enable) {
        if (ivControlFullPauseStart != null && ivControlHalfPauseStart != null) {
            ivControlFullPauseStart.setEnabled(enable);
            ivControlHalfPauseStart.setEnabled(enable);
            sbControlFull.setEnabled(enable);
            sbControlHalf.setEnabled(enable);
        }
    }

    @Override
    public void videoError() {
        ToastUtils.showSingleToast("视频播放出现问题!");
    }

    @Override
    public boolean onBackPressed() {
        // In full screen the first back press only switches to half screen.
        if (isFullScreen) {
            halfOrFullScreen();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showCenterPlay(boolean isShow) {
        if (ivControlCenterPlay != null) {
            ivControlCenterPlay.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Drops any pending hide message so that showControl cannot run after destruction. The
        // presenter is then detached before the base class tears down.
        handler.removeMessages(0);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the share panel first if it is open, otherwise leaves full screen. In half
            // screen with the panel closed it does nothing.
            case R.id.iv_control_full_back:
                if (isShareLayoutShow) {
                    showHideShareLayout();
                } else if (isFullScreen) {
                    halfOrFullScreen();
                }
                break;
            case R.id.iv_control_half_tofull_screen:
            case R.id.iv_control_full_tohalf_screen:
                halfOrFullScreen();
                break;
            case R.id.iv_control_full_share:
                showHideShareLayout();
                break;
            // Each share option closes the panel and asks the hosting VideoActivity to share with
            // the chosen type. The cast requires the host to be a VideoActivity.
            case R.id.layout_share_weixin: {
                showHideShareLayout();
                ((VideoActivity) activity).shareAPP(UMengShareUtils.ShareType.WeiXin);
                break;
            }
            case R.id.layout_share_pengyouquan: {
                showHideShareLayout();
                ((VideoActivity) activity).shareAPP(UMengShareUtils.ShareType.WeiXin_Circle);
                break;
            }
            case R.id.layout_share_qq: {
                showHideShareLayout();
                ((VideoActivity) activity).shareAPP(UMengShareUtils.ShareType.QQ);
                break;
            }
            case R.id.layout_share_kongjian: {
                showHideShareLayout();
                ((VideoActivity) activity).shareAPP(UMengShareUtils.ShareType.QZone);
                break;
            }
            case R.id.layout_share_weibo: {
                showHideShareLayout();
                ((VideoActivity) activity).shareAPP(UMengShareUtils.ShareType.Sina);
                break;
            }
            case R.id.btn_cancel_share:
                showHideShareLayout();
                break;
            case R.id.iv_control_half_pause_start:
            case R.id.iv_control_full_pause_start:
            case R.id.iv_control_center_play:
                // Checks run in order: not bought opens the buy dialog, bought with a null URL
                // shows a toast, and only bought with a URL toggles playback.
                if (!isBuy) {
                    ((VideoActivity) activity).showBuyDialog();
                } else {
                    if (videoUrl == null) {
                        ToastUtils.showSingleToast("视频地址出错 请稍后再试");
                        return;
                    }

                    presenter.playeOrPause();
                }
                break;

            case R.id.iv_control_full_down: {
                if (videoUrl == null) {
                    ToastUtils.showSingleToast("视频地址出错 请稍后再试");
                    return;
                }
                // Hands the download to DownloadVideoService with the URL, the fixed type "video"
                // and the current title as the name.
                Intent intent = new Intent(activity, DownloadVideoService.class);
                intent.putExtra("VideoUrl", videoUrl);
                intent.putExtra("type", "video");
                intent.putExtra("VideoName", title);
                activity.startService(intent);
                break;
            }
        }
    }

    /**
     * Flips the mode, tells the activity, then swaps which control set is visible. The per-set
     * slide flags are not reset, so the newly shown set keeps whatever slid state it last had.
     */
    private void halfOrFullScreen() {
        isFullScreen = !isFullScreen;
        fullScreenListener.isShowInFullScreen(isFullScreen);
        refreshControlUI();
    }

    private void refreshControlUI() {
        layoutFullControlBottom.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        layoutFullControlTop.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        layoutHalfControlBottom.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        layoutHalfControlTop.setVisibility(!isFullScreen ? View.VISIBLE : View.GONE);
    }


    private void showHideShareLayout() {
        // Visibility is computed from the old flag before the flag flips. A closed panel therefore
        // becomes VISIBLE and the flag becomes true.
        layoutShare.setVisibility(!isShareLayoutShow ? View.VISIBLE : View.GONE);
        isShareLayoutShow = !isShareLayoutShow;
    }

    /**
     * Returning true consumes every touch on the video view, so its own touch handling never sees
     * them.
     */
    class OnVideoTouchListener implements View.OnTouchListener {
        /**
         * x of the last down event or the last emitted seek step.
         */
        float startX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press closes an open share panel instead of toggling the controls.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (isShareLayoutShow) {
                    showHideShareLayout();
                } else {
                    showControl();
                }
                startX = event.getX();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                //向右移动
                if (x - startX > 30) {
                    presenter.addProgress(true);
                    startX = x;
                } else if (x - startX < -30)//向左移动
                {
                    presenter.addProgress(false);
                    startX = x;
                }
            }
            return true;
        }
    }

    private void showControl() {
        // Cancelling first keeps at most one hide message pending.
        handler.removeMessages(0);
        if (!isFullScreen) {
            if (!isHalfControlShow) {
                // Showing slides the bottom bar up from 50 dp below and the top bar down from 50
                // dp above. When the 5 s message fires, the flag is true, so the same method
                // slides them back out.
                AnimatorUtils.translationY(layoutHalfControlBottom, AppUtils.dpToPx(getResources(), 50), 0);
                AnimatorUtils.translationY(layoutHalfControlTop, -AppUtils.dpToPx(getResources(), 50), 0);
                isHalfControlShow = true;
                handler.sendEmptyMessageDelayed(0, 5000);
            } else {
                // Only showing schedules a hide. A tap while the controls are visible hides them
                // at once with no timer.
                AnimatorUtils.translationY(layoutHalfControlBottom, 0, AppUtils.dpToPx(getResources(), 50));
                AnimatorUtils.translationY(layoutHalfControlTop, 0, -AppUtils.dpToPx(getResources(), 50));
                isHalfControlShow = false;
            }
        } else {
            if (!isFullControlShow) {
                AnimatorUtils.translationY(layoutFullControlBottom, AppUtils.dpToPx(getResources(), 50), 0);
                AnimatorUtils.translationY(layoutFullControlTop, -AppUtils.dpToPx(getResources(), 50), 0);
                isFullControlShow = true;
                handler.sendEmptyMessageDelayed(0, 5000);
            } else {
                AnimatorUtils.translationY(layoutFullControlBottom, 0, AppUtils.dpToPx(getResources(), 50));
                AnimatorUtils.translationY(layoutFullControlTop, 0, -AppUtils.dpToPx(getResources(), 50));
                isFullControlShow = false;
            }
        }
    }

    class OnSeekTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching a seek bar or bottom bar cancels the auto-hide, and lifting (or a cancelled
            // touch) restarts the 5 s timer. Returning false lets the seek bar still handle the drag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeMessages(0);
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.sendEmptyMessageDelayed(0, 5000);
            }
            return false;
        }
    }

    @Override
    public void onStop() {
        // Playback is paused whenever the fragment stops, before the base class handles the stop.
        presenter.pause();
        super.onStop();
    }
}
