/*
 * Shows another user's profile: the user id arrives in the intent, a request fetches the profile,
 * and the response fills the header, background image and follow state before a presence observer
 * is registered. Three tab fragments share one container, and the radio group swaps them through
 * showFragment, which adds each one the first time it is chosen. The follow icon sends either a
 * follow or an unfollow request, and their responses come back to onSuccess under codes 1 and 2.
 * The requests send the static userId, which is kept in step with this page through detailUserId.
 * Scrolling away from the top changes the title bar's look once per crossing.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.UserdataBean;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.mScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/*
    其他人的用户详情
 */

public class UserDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, mScrollView.OnScrollListener {
    @BindView(R.id.userdetails_radiobutton_ketang)
    RadioButton userdetailsRadiobuttonKetang;
    @BindView(R.id.userdetails_radiobutton_guanzhu)
    RadioButton userdetailsRadiobuttonGuanzhu;
    @BindView(R.id.userdetails_radiobutton_dongtai)
    RadioButton userdetailsRadiobuttonDongtai;
    @BindView(R.id.userdetails_image_chat)
    ImageView userdetailsImageChat;
    @BindView(R.id.userdetails_image_guanzhu)
    ImageView userdetailsImageGuanzhu;
    @BindView(R.id.userdetails_image_fenxiang)
    ImageView userdetailsImageFenxiang;
    @BindView(R.id.userdetaile_frame)
    FrameLayout userdetaileFrame;
    @BindView(R.id.userdetails_imahe_userpic)
    CircleImageView userdetailsImaheUserpic;
    @BindView(R.id.userdetails_text_name)
    TextView userdetailsTextName;
    @BindView(R.id.userdetails_text_fensishu)
    TextView userdetailsTextFensishu;
    @BindView(R.id.userdetails_text_shangkeshichang)
    TextView userdetailsTextShangkeshichang;
    @BindView(R.id.userdetails_text_qianming)
    TextView userdetailsTextQianming;
    @BindView(R.id.userdetails_radio_g)
    RadioGroup userdetailsRadioG;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private int currentIndex = 0;//当前选择的fragment下标
    List<Fragment> fragmentList;//fragment集合
    @BindView(R.id.userdetails_lay_fensshi)
    LinearLayout userdetailsLayFensshi;
    @BindView(R.id.userdetails_lay_shangkeshichang)
    LinearLayout userdetailsLayShangkeshichang;
    /**
     * Static, so all instances share it and the tabs' fragments read it; opening another details
     * page overwrites it, so each page sets its own copy back when it resumes.
     */
    public static String userId;
    /**
     * Instance copy of the id from the intent, which survives when another details page replaces
     * the static field.
     */
    private String detailUserId;
    @BindView(R.id.userDetailsTitle)
    ImageView userDetailsTitle;
    @BindView(R.id.userDetailsView)
    View userDetailsView;
    @BindView(R.id.userdetails_textId)
    TextView userdetails_textId;
    @BindView(R.id.userdetails_imahOnlinType)
    ImageView userdetails_imahOnlinType;
    @BindView(R.id.userdetailBag)
    LinearLayout userdetailBag;

    /**
     * Null until the profile response arrives; click handlers check it and the presence observer
     * reads it.
     */
    UserdataBean userdataBean;
    /**
     * Decides whether a tap on the follow icon sends the follow or the unfollow request; set from
     * the profile's isfollow field and changed only when one of those requests succeeds.
     */
    boolean isMyAttention = false;
    @BindView(R.id.userDetailsScroll)
    mScrollView userDetailsScroll;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_userdetails;
    }

    @Override
    protected void getIntents() {
        // Written before any request is built, since getUserInfo and the follow calls read the
        // static field, not detailUserId.
        userId = getIntent().getStringExtra("userId");
        detailUserId = userId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another details page opened from here replaces the static id; restoring it keeps this
        // page's follow requests aimed at the user it shows.
        userId = detailUserId;
    }

    @Override
    protected void setListener() {
        userdetailsRadioG.setOnCheckedChangeListener(this);
        userdetailsImageChat.setOnClickListener(this);
        userdetailsImageGuanzhu.setOnClickListener(this);
        userdetailsImaheUserpic.setOnClickListener(this);
        userDetailsScroll.setOnScrollListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onScroll(int scrollY) {
        // Only crossings matter: scrolling 0 to 40 to 80 runs alpha_anim02 and greys the name once
        // at 40 and does nothing at 80; returning to 0 runs alpha_anim and restores the white name
        // once.
        if (scrollY == 0) {
            if (isTransparency) {
                isTransparency = false;
                Animation animation = AnimationUtils.loadAnimation(UserDetailsActivity.this, R.anim.alpha_anim);
                userDetailsTitle.startAnimation(animation);
                userDetailsView.startAnimation(animation);

                userdetailsTextName.setTextColor(getResources().getColor(R.color.white));
            }

        } else {
            if (!isTransparency) {
                isTransparency = true;
                Animation animation = AnimationUtils.loadAnimation(UserDetailsActivity.this, R.anim.alpha_anim02);
                userDetailsTitle.startAnimation(animation);
                userDetailsView.startAnimation(animation);
                userdetailsTextName.setTextColor(getResources().getColor(R.color.c_666666));
                userDetailsTitle.setBackgroundColor(getResources().getColor(R.color.white));
                userDetailsView.setBackgroundColor(getResources().getColor(R.color.c_ddd));
            }
        }
    }

    /**
     * True while the page is scrolled away from the top; onScroll compares against it so each
     * crossing runs its animation only once.
     */
    boolean isTransparency = false;

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        // List positions 0, 1 and 2 line up with the three radio buttons in onCheckedChanged and
        // with currentIndex.
        fragmentList = new ArrayList<>();
        fragmentList.add(new BuyClassFragment());
        fragmentList.add(new AttentionFragment());
        fragmentList.add(new DongtaiFragment());
        ft = (fm).beginTransaction();
        // Only the first tab is added up front, matching the initial currentIndex of 0; the others
        // are added lazily by showFragment.
        ft.add(R.id.userdetaile_frame, fragmentList.get(0)).commit();
        getUserInfo();
    }


    @Override
    protected void onSuccess(int requestType, String data) {
        // The request code tells the responses apart: 0 comes from getUserInfo, 1 from
        // AuttentionUser and 2 from UnAuttentionUser.
        switch (requestType) {
            case 0:
                userdataBean = GsonUtils.getInstance().fromJson(data, UserdataBean.class);
                // Name and avatar are filled by NIMClientUtil using the user's number rather than
                // from fields of this response.
                NIMClientUtil.getInstance().setUserData(UserDetailsActivity.this, NIMClientUtil.SETNAME, userdataBean.getUserdetail().getNumber(), userdetailsTextName);
                NIMClientUtil.getInstance().setUserData(UserDetailsActivity.this, NIMClientUtil.SETIMAGE, userdataBean.getUserdetail().getNumber(), userdetailsImaheUserpic);
                userdetailsTextFensishu.setText("" + userdataBean.getUserdetail().getFans());
                userdetailsTextShangkeshichang.setText("" + userdataBean.getUserdetail().getCoursetime());
                userdetailsTextQianming.setText(userdataBean.getUserdetail().getUsign());
                userdetails_textId.setText("ID:" + userdataBean.getUserdetail().getNumber());
                // The background is loaded as a bitmap and set on the layout once it is ready;
                // backimg is appended to Finals.IMAGE_URL to form the address.
                Glide.with(UserDetailsActivity.this)
                        .asBitmap()
                        .load(Finals.IMAGE_URL + userdataBean.getUserdetail().getBackimg())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                userdetailBag.setBackground(new BitmapDrawable(resource));
                            }
                        });

                // Only the exact string "1" marks the user as already followed; any other value
                // keeps the default unfollowed flag and icon.
                if (userdataBean.getUserdetail().getIsfollow().equals("1")) {
                    //关注用户
                    isMyAttention = true;
                    userdetailsImageGuanzhu.setImageResource(R.mipmap.faxian_guwen_yiguanzhu);
                }
                // Registered here, after userdataBean is set, because the observer compares each
                // event's publisher with the number from this response.
                registerEventObserver();
                break;
            case 1:
                //关注
                isMyAttention = true;
                userdetailsImageGuanzhu.setImageResource(R.mipmap.faxian_guwen_yiguanzhu);
                ToastUtils.showSingleLongToast("关注成功");
                // Both follow outcomes send the Finals.DONGTAISHUAXIN broadcast to any receivers
                // registered for it.
                sendBroadcast(new Intent(Finals.DONGTAISHUAXIN));
                break;
            case 2:
                //取消关注
                isMyAttention = false;
                userdetailsImageGuanzhu.setImageResource(R.mipmap.faxian_guwen_guanzhu);
                ToastUtils.showSingleLongToast("取消关注成功");
                sendBroadcast(new Intent(Finals.DONGTAISHUAXIN));
                break;

        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userdetails_image_guanzhu:
                // The current follow state picks the request; the icon and flag change only in
                // onSuccess, so a request that fails leaves both as they were.
                if (isMyAttention) {
                    UnAuttentionUser();
                } else {
                    AuttentionUser();
                }
                break;
            case R.id.userdetails_imahe_userpic:
                // Profile-dependent actions do nothing until the profile response has set
                // userdataBean.
                if (userdataBean == null) {
                    break;
                }
                startActivity(new Intent(UserDetailsActivity.this, OtherPics.class)
                        .putExtra("number", userdataBean.getUserdetail().getNumber()));
                break;
            case R.id.userdetails_image_chat:
                if (userdataBean == null) {
                    break;
                }
                Intent intent = new Intent(UserDetailsActivity.this, ChatActivity.class);
                //传入用户id和单聊类型
                intent.putExtra("sessionId", "" + userdataBean.getUserdetail().getNumber());
                intent.putExtra("sessionTypeEnum", SessionTypeEnum.P2P);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.userdetails_radiobutton_ketang://上课
                showFragment(0);
                break;
            case R.id.userdetails_radiobutton_guanzhu://关注
                showFragment(1);
                break;
            case R.id.userdetails_radiobutton_dongtai://动态
                showFragment(2);
                break;
        }
    }

    /**
     * Hides the visible fragment and then either adds the target on its first visit or shows it
     * again; for example, going from 0 to 2 the first time hides tab 0 and adds tab 2, and a later
     * switch from 2 to 0 hides tab 2 and shows tab 0. Choosing the current index begins a
     * transaction but commits nothing.
     */
    public void showFragment(int targetIndex) {
        ft = (fm).beginTransaction();
        if (targetIndex != currentIndex) {
            Fragment currentFragment = fragmentList.get(currentIndex);
            Fragment targetFragment = fragmentList.get(targetIndex);
            if (!targetFragment.isAdded()) {
                //隐藏当前fragment，add下一个到Activity中
                ft.hide(currentFragment)
                        .add(R.id.userdetaile_frame, targetFragment)//userdetaile_frame为fragment添加到的容器的id
                        .commitAllowingStateLoss();
            } else {
                //隐藏当前fragment，显示下一个
                ft.hide(currentFragment)
                        .show(targetFragment)
                        .commitAllowingStateLoss();
            }
            // Updated only after a switch, so the next call hides the fragment that is really on
            // screen.
            currentIndex = targetIndex;
        }
    }

    /*
    获取用户信息
     */
    private void getUserInfo() {
        // Sends the static userId, so getIntents must have run first; pageindex 0 and pagesize 1
        // are fixed values.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", userId)
                .add("pageindex", "0")
                .add("pagesize", "1")
                .build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/otherDetail", formBody);
    }


    //关注用户
    private void AuttentionUser() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", userId)
                .build();
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/newFollowUsers", formBody);
    }


    //取消关注用户
    private void UnAuttentionUser() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", userId)
                .build();
        postAsynHttpNoDialog(2, Finals.HTTP_URL + "personal/delFollowUsers", formBody);
    }

    /**
     * Kept as a field so onDestroy can pass the same instance back to unregister it.
     */
    Observer<List<Event>> observerOnline;
    private void registerEventObserver() {
        observerOnline = new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                for (int i = 0; i < events.size(); i++) {
                    Log.e("登录状态更新", events.get(i).getPublisherAccount() + "------" + events.get(i).getEventType() + "-----" + events.get(i).getEventValue());
                }
                // Scans for the first event published by the shown user; the break below stops at
                // that event whether or not its type is 1, so later events in the same batch are
                // ignored.
                for (int i = 0; i < events.size(); i++) {
                    //根据事件的发布者来判断
                    if (events.get(i).getPublisherAccount().equals(userdataBean.getUserdetail().getNumber())) {
                        if (events.get(i).getEventType() == 1) {
                            // Event values 2 and 3 set the guwenxiangqing_lixian image; every
                            // other value, 1 and 10001 included, sets guwenxiangqing_zaixian.
                            switch (events.get(i).getEventValue()) {
                                case 1:
                                    userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_zaixian);
                                    break;
                                case 2:
                                    userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_lixian);
                                    break;
                                case 3:
                                    userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_lixian);
                                    break;
                                case 10001:
                                    userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_zaixian);
                                    break;
                                default:
                                    userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_zaixian);
                                    break;
                            }
                        }
                        break;
                    }
                }
            }
        };
        // Passing true registers the observer with the NIM event service; onDestroy passes the
        // same instance with false to remove it.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, false);
    }
}
