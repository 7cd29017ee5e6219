/*
 * Declares the three-way contract for the video screen, which VideoActivity implements on the view
 * side. The View both renders state pushed to it (screen mode, collect, follow and purchase flags,
 * the buy target) and supplies ids, tokens and the pager widgets. The Presenter receives user
 * actions and success callbacks, and the Model issues collect, follow and detail requests keyed by
 * a user token.
 */
package com.telletia.Iyouwen.ui.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.telletia.Iyouwen.base.BaseContract;
import com.telletia.Iyouwen.bean.VideoDetailsBean;
import com.telletia.Iyouwen.utils.UMengShareUtils;

public interface VideoContract {

    interface View extends BaseContract.BaseView {

        void showInFullScreen();

        void showInHalfScreen();

        void isCollect(boolean isCollect);

        void isFollow(boolean isFollow);

        void isBuy(boolean isBuy);

        void showBuyDialog();

        /**
         * In VideoActivity these three strings become the extras of the BuyClassActivity launch.
         */
        void setBuyClcick(String videoId, String price, String teacherId);

        void shareAPP(UMengShareUtils.ShareType shareType);

        void viewFinish();

        ViewPager getViewPager();

        TabLayout getTabLayout();

        void setVideoId(String videoId);

        /**
         * VideoActivity returns its per-instance course id here, not the static classID.
         */
        String getClassId();

        String getRoomId();

        String getUserToken();

        String getYunAccount();

        String getYunToken();

        int getClassType();

        String getVideoId();

        String getBeforeprice();

        String getCoursesum();

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void initData();

        boolean onBackPressed();

        void addDelCollect();

        void addDelCollectSuccess();

        void addDelFollow();

        void addDelFollowSuccess();

        void downLoadVideo();

        void loadClickDetailSuccess(VideoDetailsBean videoDetailsBean);

        void loadLineDetailSuccess(VideoDetailsBean videoDetailsBean);

        void onRoomClose();

    }

    interface Model<T> extends BaseContract.Model<T> {

        void addDelCollect(boolean isAdd, String userToken);

        void addDelFollow(boolean isAdd, String userToken);

        void registerObservers(boolean isAdd);

        void loadClickDetail(String userToken, String classId);

        void loadLineDetail(String userToken, String classId);

    }

}
