/*
 * Runs the course playback screen, with a VideoPresenter driving it through the VideoContract.View
 * callbacks. getIntents reads the course id, course type, price strings and raw purchase flag from
 * the launching Intent, and the user and cloud tokens from SPUtils; the presenter can then read
 * them through the getters at the end of the class. initView builds the share sheet and the "more"
 * popup once. Every click goes through onClick to the presenter or to one of those popups. The
 * presenter pushes back the full or half screen layout and the collect, follow and purchase state,
 * while onStart and onStop open and close an App Indexing session on a client built in onCreate.
 */
package com.telletia.Iyouwen.ui.video;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.telletia.Iyouwen.MyApplication;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.find.BuyClassActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Constant;
import com.telletia.Iyouwen.utils.Logger;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.UMengShareUtils;

import rx.functions.Action1;

public class VideoActivity extends BaseActivity implements View.OnClickListener, VideoContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_course_collect)
    ImageView ivCourseCollect;
    @BindView(R.id.layout_course_collect)
    LinearLayout layoutCourseCollect;
    @BindView(R.id.iv_course_focus)
    ImageView ivCourseFocus;
    @BindView(R.id.layout_course_focus)
    LinearLayout layoutCourseFocus;
    @BindView(R.id.layout_course_order)
    LinearLayout layoutCourseOrder;
    @BindView(R.id.tv_course_order)
    TextView tvCourseOrder;
    @BindView(R.id.layout_course_bottom)
    LinearLayout layoutCourseBottom;
    @BindView(R.id.layout_header_open_live)
    LinearLayout layoutHeaderOpenLive;
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    @BindView(R.id.layout_other_fragment)
    LinearLayout layoutOtherFragment;
    @BindView(R.id.view_bg)
    View viewBg;


    /**
     * Values match the coursetype strings accepted in getIntents. There is no constant for 3, so
     * "3" falls into that switch's default branch.
     */
    public static final int ONETOONECLASS = 0;//一对一课堂
    public static final int OPENCLASS = 1;//百听不厌
    public static final int CLICKCLASS = 2;//视频点播
    public static final int SMALLCLASS = 4;//小班直播
    public static final int BIGCLASS = 5;//大班直播

    /**
     * Set only by the coursetype switch. If the switch takes its default branch, this stays 0
     * (ONETOONECLASS) while the activity finishes.
     */
    private int classType;//课堂类型

    public static final String CLASSTYPE = "classType";
    public static final String ROOMID = "roomId";

    /**
     * Always the fixed value assigned in getIntents, whatever course was opened. It reaches the
     * presenter through getRoomId.
     */
    private String roomId;//编号
    /**
     * Static, so it holds the id from whichever instance last ran getIntents and outlives this
     * activity. getClassId returns this instance's own copy in courseId.
     */
    public static String classID;//课堂的ID
    private String courseId;

    private String userToken;
    private String yunAccount;
    private String yunToken;
    /**
     * Written by isBuy(boolean) and read in onClick to choose between the buy dialog and a
     * download. Being static, it keeps the last reported value across instances until
     * isBuy(boolean) runs again.
     */
    public static boolean isBuy = false;
    /**
     * Overwritten in getIntents by the isbuy extra, which is null when the extra is absent. This
     * raw string is passed to the VideoPresenter constructor.
     */
    private String isbuy = "-1";
    private String coursesum;
    private String beforeprice;

    private VideoPresenter presenter;
    /**
     * Filled in by the presenter through setVideoId and read back through getVideoId. This
     * activity never sets it itself.
     */
    private String videoId;//视频点播Id
    /**
     * Built in onCreate, then connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    private UMengShareUtils uMengShareUtils;
    private PopupWindow popupWindow;
    private PopupWindow morePopupWindow;
    /**
     * Children of the two popup layouts are looked up by hand in the popup init methods, because
     * BindView only covers the activity layout.
     */
    LinearLayout layoutShareKongjian, layoutSharePengyouquan, layoutShareQq, layoutShareWeibo, layoutShareWeixin, layoutPopDown, layoutPopShare;
    Button btnCancelShare;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_live;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // The id goes to the static classID and to courseId. Only courseId is per-instance.
        classID = intent.getStringExtra("id");
        courseId = classID;
        String coursetype = intent.getStringExtra("coursetype");
        coursesum = intent.getStringExtra("coursesum");
        beforeprice = intent.getStringExtra("beforeprice");
        isbuy = intent.getStringExtra("isbuy");
        // Tokens come from shared preferences rather than the Intent, so they are whatever was
        // last saved there.
        String yuntoken = SPUtils.getString("yunToken");
        String usertoken = SPUtils.getString("userToken");
        String yunaccount = SPUtils.getString("yunAccount");
        Logger.i("yunaccount:" + yunaccount);
        // Maps the string extra to a class-type constant; for example "4" gives SMALLCLASS. Any
        // other string shows a toast and calls finish(), and the assignments after the switch
        // still run.
        switch (coursetype) {
            case "0":
                classType = 0;
                break;
            case "1":
                classType = 1;
                break;
            case "2":
                classType = 2;
                break;
            case "4":
                classType = 4;
                break;
            case "5":
                classType = 5;
                break;
            default:
                ToastUtils.showToast("暂不支持该类型");
                finish();
                break;
        }
        roomId = "9320058";
        userToken = usertoken;
        yunAccount = yunaccount;
        yunToken = yuntoken;


    }

    @Override
    protected void setListener() {
        // Only the four bound header and bottom views are wired here. The popup children are wired
        // in their init methods, and layoutCourseOrder gets its listener in setBuyClcick.
        ivBack.setOnClickListener(this);
        ivTitleRight.setOnClickListener(this);
        layoutCourseCollect.setOnClickListener(this);
        layoutCourseFocus.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getPermissions();
        uMengShareUtils = UMengShareUtils.getInstence();
        // Reads the classType set in getIntents. On-demand videos get a different label on the
        // order button.
        if (classType == CLICKCLASS) {
            tvCourseOrder.setText("购 买");
        }
        // Both popups are created once here and reused afterwards. The show methods and click
        // handlers only open and close them.
        initSharePopupWindows();
        initMorePopupWindows();
    }

    /**
     * The popup size comes from the y260 and y210 dimensions. An empty BitmapDrawable background
     * plus outside-touchable lets a tap outside the popup close it.
     */
    private void initMorePopupWindows() {
        View moreLayout = LayoutInflater.from(MyApplication.mContext).inflate(R.layout.popupwindows_more, null);
        layoutPopDown = (LinearLayout) moreLayout.findViewById(R.id.layout_pop_down);
        layoutPopShare = (LinearLayout) moreLayout.findViewById(R.id.layout_pop_share);
        layoutPopShare.setOnClickListener(this);
        layoutPopDown.setOnClickListener(this);

        int width = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y260);
        int height = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y210);
        morePopupWindow = new PopupWindow(moreLayout, width, height, true);
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setFocusable(true);
    }

    /**
     * Builds a bottom sheet as wide as the device and y533 high. Each platform row and the cancel
     * button report to onClick.
     */
    private void initSharePopupWindows() {
        View sharelayout = LayoutInflater.from(MyApplication.mContext).inflate(R.layout.popupwindows_share, null);
        layoutShareKongjian = (LinearLayout) sharelayout.findViewById(R.id.layout_share_kongjian);
        layoutSharePengyouquan = (LinearLayout) sharelayout.findViewById(R.id.layout_share_pengyouquan);
        layoutShareQq = (LinearLayout) sharelayout.findViewById(R.id.layout_share_qq);
        layoutShareWeibo = (LinearLayout) sharelayout.findViewById(R.id.layout_share_weibo);
        layoutShareWeixin = (LinearLayout) sharelayout.findViewById(R.id.layout_share_weixin);
        btnCancelShare = (Button) sharelayout.findViewById(R.id.btn_cancel_share);
        btnCancelShare.setOnClickListener(this);
        layoutShareKongjian.setOnClickListener(this);
        layoutSharePengyouquan.setOnClickListener(this);
        layoutShareQq.setOnClickListener(this);
        layoutShareWeibo.setOnClickListener(this);
        layoutShareWeixin.setOnClickListener(this);
        int width = AppUtils.getDeviceWidth();
        int height = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y533);
        popupWindow = new PopupWindow(sharelayout, width, height, true);
        popupWindow.setAnimationStyle(R.style.sharepopwin_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // showSharePop dims viewBg to 0.5. This listener restores it however the sheet closes: an
        // outside tap, a share row or cancel.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBg.setAlpha(0f);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter gets this activity in its constructor, together with the raw isbuy string,
        // and again through attachView. onDestroy calls the matching detachView.
        presenter = new VideoPresenter(this, isbuy);
        presenter.attachView(this);
        presenter.initData();
    }

    /**
     * Hides the header and the lower fragment area, makes the video container fill its parent,
     * hides the status bar and forces landscape. showInHalfScreen undoes each step and restores
     * the container to the y390 height.
     */
    @Override
    public void showInFullScreen() {
        layoutHeaderOpenLive.setVisibility(View.GONE);
        layoutOtherFragment.setVisibility(View.GONE);
        // The layout params are edited in place and then set again, so the container is laid out
        // with the new height.
        ViewGroup.LayoutParams para = layoutVideo.getLayoutParams();
        para.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutVideo.setLayoutParams(para);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void showInHalfScreen() {
        layoutHeaderOpenLive.setVisibility(View.VISIBLE);
        layoutOtherFragment.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams para = layoutVideo.getLayoutParams();
        para.height = (int) getResources().getDimension(R.dimen.y390);
        layoutVideo.setLayoutParams(para);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void isCollect(boolean isCollect) {
        ivCourseCollect.setImageResource(isCollect ? R.mipmap.iv_course_collected : R.mipmap.iv_course_uncollected);
    }

    @Override
    public void isFollow(boolean isFollow) {
        ivCourseFocus.setImageResource(isFollow ? R.mipmap.iv_course_focused : R.mipmap.iv_course_unfocused);
    }

    @Override
    public void isBuy(boolean isBuy) {
        // Updates both the static flag consulted by the download entry in onClick and the order
        // button: a bought course hides the button.
        VideoActivity.isBuy = isBuy;
        layoutCourseOrder.setVisibility(isBuy ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBuyDialog() {
        // Both buttons of this dialog just dismiss it; neither starts a purchase.
        View view = View.inflate(this, R.layout.dialog_buy, null);
        Button btnEnsure = (Button) view.findViewById(R.id.btn_ensure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setBuyClcick(final String videoId, final String price, final String teacherId) {
        // Replaces any earlier listener on the order button. Tapping it then opens
        // BuyClassActivity with the video id, price and teacher id as extras. Until this is
        // called, the button has no click handling.
        layoutCourseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoActivity.this, BuyClassActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("price", price);
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void shareAPP(UMengShareUtils.ShareType shareType) {
        // Every branch shares the same Constant URL, title and content and differs only in the
        // target platform. Any other ShareType value does nothing.
        switch (shareType) {
            case QQ:
                uMengShareUtils.shareWeb(UMengShareUtils.ShareType.QQ, this, Constant.shareURL, Constant.shareTitle, Constant.shareContent);
                break;
            case QZone:
                uMengShareUtils.shareWeb(UMengShareUtils.ShareType.QZone, this, Constant.shareURL, Constant.shareTitle, Constant.shareContent);
                break;
            case WeiXin:
                uMengShareUtils.shareWeb(UMengShareUtils.ShareType.WeiXin, this, Constant.shareURL, Constant.shareTitle, Constant.shareContent);
                break;
            case WeiXin_Circle:
                uMengShareUtils.shareWeb(UMengShareUtils.ShareType.WeiXin_Circle, this, Constant.shareURL, Constant.shareTitle, Constant.shareContent);
                break;
            case Sina:
                uMengShareUtils.shareWeb(UMengShareUtils.ShareType.Sina, this, Constant.shareURL, Constant.shareTitle, Constant.shareContent);
                break;
        }
    }

    @Override
    public void viewFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether back leaves the screen. When it returns false, the press
        // is consumed and the activity stays. The iv_back icon also comes through here.
        if (presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves the bound views and the children of both popups, told apart by view
        // id.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_title_right:
                showSharePop();
                break;
            case R.id.layout_course_collect:
                presenter.addDelCollect();
                break;
            case R.id.layout_course_focus:
                presenter.addDelFollow();
                break;
            case R.id.layout_share_pengyouquan:
                // Each share row closes the sheet first, which also clears the dim overlay through
                // the dismiss listener, and then starts the share.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                shareAPP(UMengShareUtils.ShareType.WeiXin_Circle);
                break;
            case R.id.layout_share_weixin:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                shareAPP(UMengShareUtils.ShareType.WeiXin);
                break;
            case R.id.layout_share_kongjian:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                shareAPP(UMengShareUtils.ShareType.QZone);
                break;
            case R.id.layout_share_qq:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                shareAPP(UMengShareUtils.ShareType.QQ);
                break;
            case R.id.layout_share_weibo:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                shareAPP(UMengShareUtils.ShareType.Sina);
                break;
            case R.id.btn_cancel_share:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.layout_pop_down:
                // Download needs a purchase. While the static isBuy is false, the buy dialog opens
                // over the still-visible more popup; otherwise the popup closes and the presenter
                // downloads.
                if (!isBuy) {
                    showBuyDialog();
                } else {
                    if (morePopupWindow.isShowing()) {
                        morePopupWindow.dismiss();
                    }
                    presenter.downLoadVideo();
                }
                break;
            // Swaps the more popup for the share sheet, so only one popup is shown at a time.
            case R.id.layout_pop_share:
                if (morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
                showSharePop();
                break;
        }
    }

    private void showSharePop() {
        // The isShowing guard keeps repeated taps from showing the sheet twice. It is anchored to
        // the bottom of rootLayout.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            viewBg.setAlpha(0.5f);
        }
    }

    private void showMorePop() {
        if (!morePopupWindow.isShowing()) {
            int gap = (int) MyApplication.mContext.getResources().getDimension(R.dimen.x30);
            // Shifts the popup right so its right edge sits one x30 gap in from the screen edge.
            // For example, device width 1080, popup width 260 and gap 30 give an x offset of 790.
            morePopupWindow.showAsDropDown(layoutHeaderOpenLive, AppUtils.getDeviceWidth() - morePopupWindow.getWidth() - gap, 0);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showSingleLongToast(msg);
    }

    /**
     * These getters hand values from the Intent and from storage to the presenter, as declared in
     * VideoContract.View.
     */
    @Override
    public String getCoursesum() {
        return coursesum;
    }

    @Override
    public String getBeforeprice() {
        return beforeprice;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TabLayout getTabLayout() {
        return tablayout;
    }


    @Override
    public int getClassType() {
        return classType;
    }

    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getClassId() {
        return courseId;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getYunAccount() {
        return yunAccount;
    }

    @Override
    public String getYunToken() {
        return yunToken;
    }

    @Override
    public String getUserToken() {
        return userToken;
    }

    /**
     * Asks for external storage write and read together. RxPermissions emits one Boolean that is
     * true only when both are granted. The result is only logged, so nothing waits on a refusal.
     */
    private void getPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Logger.i("权限申请成功!");
                        } else {
                            Logger.e("权限申请失败!");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // presenter is null if initData never ran, for example when getIntents finished the
        // activity early.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * The indexing client is created after super.onCreate so that it exists before onStart calls
     * connect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds the App Indexing view action for this page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Video Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart connects and then starts the view action; onStop ends the action and then
        // disconnects. Keep the two in this mirrored order.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API, which needs them to complete share flows that
        // come back through another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Callback carrying whether the player switched to full screen.
     */
    public interface FullScreenListener {
        void isShowInFullScreen(boolean isFullScreen);
    }
}
