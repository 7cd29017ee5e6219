/*
 * Plays one video from a path passed in the launch intent, shows a thumbnail frame and a progress
 * bar until the player is ready, loops the video on completion, and lets the user hand the same
 * path to DownloadVideoService. getIntents fills videoUrl and the optional size. initView then
 * wires the VideoView listeners, sets the URI and loads the thumbnail, so the views must already
 * be bound when it runs. onPrepared hides the placeholders and onCompletion restarts from the
 * beginning. onPause and onResume share the isReleased flag so the URI is loaded again after the
 * player has been released.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.service.DownloadVideoService;
import com.telletia.Iyouwen.utils.ToastUtils;

public class PlayShortVideoActivity extends BaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener, View.OnClickListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.downloadVideo)
    ImageView downloadVideo;
    @BindView(R.id.videoImage)
    ImageView videoImage;
    @BindView(R.id.videoProgressBar)
    ProgressBar videoProgressBar;

    /**
     * Stays empty unless getIntents reads a "path" extra; a null or empty value makes initView
     * close the screen.
     */
    String videoUrl = "";
    MediaController mediaController;
    boolean isGOING = false;
    /**
     * True only between onPause, which releases the player, and the next onResume, which reloads
     * the URI; it starts false so the first onResume does nothing.
     */
    boolean isReleased = false;
    /**
     * Both default to 0 when the extras are absent, which selects the thumbnail load without a
     * size override.
     */
    int videoW,videoH;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_playshortvideo;
    }

    @Override
    protected void getIntents() {
        videoUrl = getIntent().getStringExtra("path");
        videoW = getIntent().getIntExtra("videoW", 0);
        videoH = getIntent().getIntExtra("videoH", 0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Returning right after finish keeps the rest of initView from handing a null or empty
        // path to Uri.parse and Glide.
        if (videoUrl == null || videoUrl.length() == 0) {
            ToastUtils.showToast("视频路径获取失败");
            finish();
            return;
        }
        Log.e("视频路径", videoUrl);
        //初始化mediaController对象
        mediaController = new MediaController(this);
        // A timeout of 0 keeps the controller visible until it is explicitly hidden.
        mediaController.show(0);
        videoView.setMediaController(mediaController);
        videoView.setOnErrorListener(this);//设置错误监听器
        videoView.setOnPreparedListener(this);//设置准备监听器
        videoView.setOnTouchListener(this);//设置触摸监听器
        videoView.setOnCompletionListener(this);//设置完成监听器
        downloadVideo.setOnClickListener(this);
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        setVideoViewLayoutParams(1);
        // The thumbnail is the frame 3000 microseconds (3 ms) into the video, center-cropped; this
        // branch runs only when both dimensions are 0, so Glide picks the size itself.
        if (videoH == 0 && videoW == 0) {
            Glide.with(PlayShortVideoActivity.this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()//缩放的
                            .frame(3000)
                            .error(R.mipmap.pic_jiazaishibai_icon))//加载失败的图片
                    .load(videoUrl).into(videoImage);
        } else {
            // Same thumbnail, but decoded at the size from the intent, e.g. videoW 720 and videoH
            // 1280 request a 720x1280 bitmap before cropping; this branch also runs when just one
            // of the two is 0.
            Glide.with(PlayShortVideoActivity.this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()//缩放的
                            .frame(3000)
                            .override(videoW, videoH)
                            .error(R.mipmap.pic_jiazaishibai_icon))//加载失败的图片
                    .load(videoUrl).into(videoImage);
        }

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
     * 设置VideoView的布局属性
     *
     * @param paramsType 1全屏；2居中
     */
    public void setVideoViewLayoutParams(int paramsType) {
        // Type 1 matches the parent in both directions and pins all four edges, so the video fills
        // the RelativeLayout.
        if (1 == paramsType) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoView.setLayoutParams(layoutParams);
        } else {
            // Any other type sizes the view from the display: a 1080x1920 screen gives a view 1030
            // wide and 1870 high, centered in the parent.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int mVideoHeight = metrics.heightPixels - 50;
            int mVideoWidth = metrics.widthPixels - 50;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mVideoWidth, mVideoHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(params);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Both codes are only logged; what gives the general category and extra the specific
        // cause, and each falls back to logging the raw number.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.e("text", "发生未知错误");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.e("text", "媒体服务器死机");
                break;
            default:
                Log.e("text", "onError+" + what);
                break;
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                Log.e("text", "文件或网络相关的IO操作错误");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Log.e("text", "比特流编码标准或文件不符合相关规范");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Log.e("text", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Log.e("text", "操作超时");
                break;
            default:
                Log.e("text", "onError+" + extra);
                break;
        }
        // Returning false reports the error as unhandled, leaving VideoView's own error handling
        // to run.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isGOING = true;
        // Resume, seek to 0 and start replay the video from the beginning, so it keeps looping
        // until the screen is paused.
        videoView.resume();
        videoView.seekTo(0);
        videoView.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // The thumbnail and progress bar cover the view only until the player is prepared, and
        // they stay hidden after a reload in onResume.
        videoImage.setVisibility(View.GONE);
        videoView.start();
        videoProgressBar.setVisibility(View.GONE);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On first launch this runs before preparation finishes; VideoView keeps the request, and
        // onPrepared starts playback as well.
        videoView.start();
        videoView.setFocusable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopPlayback releases the player, so the URI has to be set again; the flag tells
        // onResume to do that.
        videoView.stopPlayback();
        isReleased = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a pause, reusing the stored videoUrl; onPrepared runs again once the
        // new player is ready.
        if (isReleased) {
            isReleased = false;
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadVideo:
                // Disabled before the service starts and not re-enabled in this class, so each
                // screen starts at most one download.
                downloadVideo.setEnabled(false);
                Intent intent = new Intent(this, DownloadVideoService.class);
                intent.putExtra("VideoUrl", videoUrl);
                intent.putExtra("type", "video");
                // The file name is the current time in milliseconds as a string, so downloads
                // started at different milliseconds get different names.
                intent.putExtra("VideoName", System.currentTimeMillis() + "");
                startService(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
