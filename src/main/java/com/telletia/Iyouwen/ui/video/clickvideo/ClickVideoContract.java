/*
 * Declares the two sides of the click-to-play video screen. The presenter handles playback:
 * play/pause toggling, seek steps, pause/start/stop and the first data load. The view hands out
 * its player widget, URL, seek bars and screen mode, and accepts updates for title, purchase
 * state, time text, play icons, loading spinner, control enablement, errors, back presses and the
 * centre play button.
 */
package com.telletia.Iyouwen.ui.video.clickvideo;

import android.widget.SeekBar;

import com.telletia.Iyouwen.base.BaseContract;
import com.telletia.Iyouwen.bean.VideoDetailsBean;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

public interface ClickVideoContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void playeOrPause();

        /**
         * The fragment passes true for each rightward swipe step of more than 30 pixels and false
         * for each leftward one.
         */
        void addProgress(boolean jia);

        void pause();

        void start();

        void stop();

        void initData();
    }

    interface View extends BaseContract.BaseView {
        IjkVideoView getVideoView();

        String getVideoUrl();

        SeekBar getHalfSeekBar();

        SeekBar getFullSeekBar();

        boolean isFullScreen();

        void refreshVideo(VideoDetailsBean.DataBean.VideoDetailBean dataBean, String url);

        void isBuy(boolean isBuy);

        void setTime(String time);

        void setVideoControl(boolean ispalying);

        void showPbLoading(boolean isshow);

        void setVideoControlEnable(boolean enable);

        void videoError();

        /**
         * The fragment returns false after leaving full screen and true when already in half
         * screen.
         */
        boolean onBackPressed();

        void showCenterPlay(boolean isShow);
    }
}
