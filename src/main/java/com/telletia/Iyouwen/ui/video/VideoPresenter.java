/*
 * Drives the course video screen. attachView takes the pager, tab layout and course values from
 * the view and creates a VideoModel bound to itself, and initData builds the top area (the player
 * for bought type-2 courses, a banner otherwise) and three tab pages before requesting details.
 * The detail callbacks copy the purchase, follow and collect flags into fields and the view, store
 * ids in static fields, and refresh the tab pages after 50 ms. The collect and follow actions send
 * the opposite of the current flag to the model and flip it only when the model reports success.
 * Calls are expected in the order attachView, initData, then detachView.
 */
package com.telletia.Iyouwen.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.LivePagerAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.VideoDetailsBean;
import com.telletia.Iyouwen.service.DownloadVideoService;
import com.telletia.Iyouwen.ui.video.banner.BannerFragment;
import com.telletia.Iyouwen.ui.video.clickvideo.ClickVideoFragment;
import com.telletia.Iyouwen.ui.video.discuss.DiscussFragment;
import com.telletia.Iyouwen.ui.video.guestbook.GuestBookFragment;
import com.telletia.Iyouwen.ui.video.intro.IntroFragment;
import com.telletia.Iyouwen.ui.video.pingjia.PingJiaFragment;
import com.telletia.Iyouwen.ui.video.teacher.TeacherFragment;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class VideoPresenter implements VideoContract.Presenter<VideoContract.View>, VideoActivity.FullScreenListener {
    private VideoContract.Model model;
    private VideoContract.View view;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<BaseFragment> fragmentList;
    private PingJiaFragment pingJiaFragment;//评价
    private GuestBookFragment guestBookFragment;//留言本
    private BannerFragment bannerFragment;
    private IntroFragment introFragment;
    private DiscussFragment discussFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ClickVideoFragment clickVideoFragment;//播放器
    private String videourl = null;
    private TeacherFragment teacherFragment;
    private LivePagerAdapter mAdapter;
    // 是否关注
    private boolean isFollowed;
    // 是否收藏
    private boolean isCollected;
    // 是否购买
    private boolean isBuy;
    //课程总数量
    private String coursesum;
    private String teacherID;
    private int classType;
    /**
     * These three static ids are shared by all instances, and each detail reply overwrites them,
     * so the last screen to load wins.
     */
    public static String vid;
    public static String tid;
    public static String subid;//当前播放节数ID
    //课程原价
    private String beforeprice;
    /**
     * Set by the constructor; "1" with classType 2 shows the player and the guest book tab, and
     * "0" shows the banner.
     */
    private String isBuys = "-1";

    public VideoPresenter(Activity activity, String isBuy) {
        this.isBuys = isBuy;
        this.activity = activity;
    }

    private Activity activity;


    @Override
    public void attachView(VideoContract.View view) {
        this.view = view;
        this.viewPager = view.getViewPager();
        this.coursesum = view.getCoursesum();
        this.tabLayout = view.getTabLayout();
        this.beforeprice = view.getBeforeprice();
        model = new VideoModel();
        model.attachPresenter(this);
    }

    @Override
    public void detachView() {
        // classType is set only in initData, so detaching before initData sees 0 and still
        // unregisters the observers.
        if (classType != 2) {
            model.registerObservers(false);
        }
        model.detachPresenter();
    }

    @Override
    public void initData() {
        classType = view.getClassType();
        // The cast requires the Activity passed to the constructor to be a FragmentActivity,
        // otherwise this throws ClassCastException.
        fm = ((FragmentActivity) activity).getSupportFragmentManager();
        clickVideoFragment = ClickVideoFragment.getInstance();
        // Cases: classType 2 with "1" adds the player, classType 2 with "0" adds the banner,
        // classType 2 with any other value adds neither, and any other classType adds the banner.
        if (classType == 2 && !isBuys.equals("0")) {
            if (isBuys.equals("1")) {
                ft = fm.beginTransaction();
                clickVideoFragment.setFullScreenListener(this);
                ft.add(R.id.layout_video, clickVideoFragment).commit();
            }

        } else {
            ft = fm.beginTransaction();
            bannerFragment = BannerFragment.getInstance();
            ft.add(R.id.layout_video, bannerFragment).commit();
        }
        fragmentList = new ArrayList<>();
        introFragment = IntroFragment.getInstance(classType, coursesum, beforeprice);
        pingJiaFragment = PingJiaFragment.getInstance(VideoActivity.classID, view.getClassType());
        teacherFragment = new TeacherFragment();
        discussFragment = DiscussFragment.getInstance();
        guestBookFragment = GuestBookFragment.getInstance(view.getRoomId());
        fragmentList.add(introFragment);
        fragmentList.add(teacherFragment);

        // The third tab is the guest book only for type-2 courses with isBuys "1"; otherwise it is
        // the rating page, so the list always holds three pages.
        if (classType == 2 && (isBuys.equals("1"))) {
            fragmentList.add(guestBookFragment);
        } else {
            fragmentList.add(pingJiaFragment);
        }

        mAdapter = new LivePagerAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 covers all three pages, so none of them is destroyed while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // The reply reaches loadLineDetailSuccess or loadClickDetailSuccess through the model's
        // handler.
        if (classType != 2) {
            model.loadLineDetail(view.getUserToken(), view.getClassId());
        } else {
            model.loadClickDetail(view.getUserToken(), view.getClassId());
        }


    }

    @Override
    public void addDelCollect() {
        // The request asks for the opposite of the current state; isCollected itself changes only
        // in addDelCollectSuccess.
        if (isCollected) {
            model.addDelCollect(false, view.getVideoId());
        } else {
            model.addDelCollect(true, view.getVideoId());
        }
    }


    @Override
    public void addDelCollectSuccess() {
        // Flipping rather than setting works because each success follows a request for the
        // opposite state.
        isCollected = !isCollected;
        view.isCollect(isCollected);
    }

    @Override
    public void addDelFollow() {
        if (isFollowed) {
            model.addDelFollow(false, teacherID);
        } else {
            model.addDelFollow(true, teacherID);
        }
    }

    @Override
    public void addDelFollowSuccess() {
        isFollowed = !isFollowed;
        view.isFollow(isFollowed);
    }

    @Override
    public boolean onBackPressed() {
        // Type-2 screens with isBuys other than "0" let the player fragment decide; all others
        // return true at once.
        if (classType != 2 || isBuys.equals("0")) {
            return true;
        } else {
            return clickVideoFragment.onBackPressed();
        }

    }

    @Override
    public void downLoadVideo() {
        Log.e("1111111", "1111111");
        // videourl is set only in loadClickDetailSuccess, so before that reply, and always on
        // non-type-2 screens, this shows the toast.
        if (videourl == null) {
            view.showToast("视频出错 请稍后再试");
        } else {
            //开启下载服务
            Intent intent = new Intent(activity, DownloadVideoService.class);
            intent.putExtra("VideoUrl", videourl);
            intent.putExtra("type", "video");
            intent.putExtra("VideoName", "测试视频");
            activity.startService(intent);
        }
    }


    @Override
    public void loadLineDetailSuccess(VideoDetailsBean detailsBean) {
        view.setVideoId(detailsBean.data.videoDetail.id);
        // Only the exact string "1" counts as bought; any other value gives false.
        isBuy = detailsBean.data.isbuy.equals("1");
        view.isBuy(isBuy);
        isFollowed = detailsBean.data.isfollow.equals("1");
        view.isFollow(isFollowed);
        isCollected = detailsBean.data.iscollect;
        view.isCollect(isCollected);

        vid = detailsBean.data.videoDetail.id;
        tid = detailsBean.data.teacherDetail.id;
        subid = detailsBean.data.subvideoid;
        view.setBuyClcick(detailsBean.data.videoDetail.id,detailsBean.data.videoDetail.price,detailsBean.data.teacherDetail.id);
        if (detailsBean != null) {
            final VideoDetailsBean.DataBean.TeacherDetailBean teacherDetail = detailsBean.data.teacherDetail;
            final VideoDetailsBean.DataBean.VideoDetailBean videoDetail = detailsBean.data.videoDetail;
            teacherID = teacherDetail.id;
            // Posting through the ViewPager delays the tab refresh by 50 ms on the thread that
            // owns the view.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    introFragment.refreshView(videoDetail.title, teacherDetail.name, videoDetail.introduction,
                            videoDetail.price, videoDetail.vlabel, videoDetail);//更新课程介绍
                    teacherFragment.refreshView(teacherDetail.name, videoDetail.vlabel, teacherDetail.introduction, teacherDetail.picurl, teacherDetail.tnumber);//更新授课老师

                }
            }, 50);
            if (classType == 0) {
                discussFragment.loadHistoryList();//讨论历史聊天记录
            }
            // This condition matches the initData branch that created bannerFragment, so the
            // banner exists whenever it is loaded here.
            if (classType != 2 || isBuys.equals("0")) {
                // The cover picurl comes first, followed by the picintroduction images in order.
                List<String> list = new ArrayList<>();
                list.add(videoDetail.picurl);
                list.addAll(videoDetail.picintroduction);
                bannerFragment.loadBannerImage(list);

            }
        }

    }

    @Override
    public void loadClickDetailSuccess(VideoDetailsBean detailsBean) {
        vid = detailsBean.data.videoDetail.id;
        subid = detailsBean.data.subvideoid;
        tid = detailsBean.data.teacherDetail.id;
        view.setVideoId(detailsBean.data.videoDetail.id);

        isBuy = detailsBean.data.isbuy.equals("1");
        view.isBuy(isBuy);
        isFollowed = detailsBean.data.isfollow.equals("1");
        view.isFollow(isFollowed);
        isCollected = detailsBean.data.iscollect;
        view.isCollect(isCollected);
        view.setBuyClcick(detailsBean.data.videoDetail.id,detailsBean.data.videoDetail.price,detailsBean.data.teacherDetail.id);
        if (detailsBean != null) {
            // initData always assigns clickVideoFragment, so this holds once initData has run.
            if (clickVideoFragment != null) {
                final VideoDetailsBean.DataBean.TeacherDetailBean teacherDetail = detailsBean.data.teacherDetail;
                final VideoDetailsBean.DataBean.VideoDetailBean videoDetail = detailsBean.data.videoDetail;
                videourl = Finals.IMAGE_URL + detailsBean.data.playurl;
                teacherID = teacherDetail.id;
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        introFragment.refreshView(videoDetail.title, teacherDetail.name, videoDetail.introduction,
                                videoDetail.price, videoDetail.vlabel, videoDetail);//更新课程介绍
                        teacherFragment.refreshView(teacherDetail.name, videoDetail.vlabel, teacherDetail.introduction, teacherDetail.picurl, teacherDetail.tnumber);//更新授课老师
                        // The player is refreshed only when initData added it, which happens only
                        // for isBuys "1".
                        if (isBuys.equals("1")) {
                            clickVideoFragment.refreshVideo(videoDetail, Finals.IMAGE_URL + detailsBean.data.playurl);//刷新视频

                            clickVideoFragment.isBuy(isBuy);
                        }
                    }
                }, 50);
                // With isBuys "0", initData added the banner instead of the player, so the banner
                // gets the images.
                if (isBuys.equals("0")) {
                    List<String> list = new ArrayList<>();
                    list.add(videoDetail.picurl);
                    list.addAll(videoDetail.picintroduction);
                    bannerFragment.loadBannerImage(list);
                }

            }
        }
    }

    @Override
    public void onRoomClose() {
        view.viewFinish();
    }

    @Override
    public void isShowInFullScreen(boolean isShow) {
        if (isShow) {
            view.showInFullScreen();
        } else {
            view.showInHalfScreen();
        }
    }

}
