/*
 * Shows a detail page for the record named by the "id" intent extra. initData posts that id with
 * the saved token to homepage/teacherDetail, and onSuccess stores the reply in detailsBean, fills
 * the header and puts SummaryFragment into the frame. Two tab groups, one in the scrolling content
 * and a pinned copy inside lin_visi, both call changeFragment, which keeps them checked alike and
 * hides or shows three fragment instances created with the activity. The scroll listener collapses
 * the header and shows the pinned tabs once the tab row nears the title bar, and BackKeyEvent
 * undoes that before it lets the activity finish. Follow, chat and the AlbumActivity and
 * YuYueActivity launches read detailsBean and return early until the first reply has arrived.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.GuWenDetailsBean;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.details.ClassFragment;
import com.telletia.Iyouwen.ui.main.find.guwen.details.DongTaiFragment;
import com.telletia.Iyouwen.ui.main.find.guwen.details.SummaryFragment;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.SharePopupwindow;
import com.telletia.Iyouwen.weight.mScrollView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class GuWenDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * radio_group sits in the scrolling content and radio_group_visi in the pinned bar lin_visi;
     * both hold the same three tabs.
     */
    private RadioGroup radio_group;
    private RadioGroup radio_group_visi;
    private RadioButton radio_summary;
    private RadioButton radio_class;
    private RadioButton radio_dongtai;
    private RadioButton radio_summary_visi;

    private RadioButton radio_class_visi;
    private RadioButton radio_dongtai_visi;
    private CircleImageView img_guwen;
    ImageView image_follow;
    private ImageView img_more;
    ImageView img_collection;
    /**
     * Static, so it is shared by every instance of this activity, and the latest getIntents call
     * overwrites it.
     */
    public static String id;
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Each fragment is created once with the activity and then hidden or shown; it is added to the
     * frame the first time its tab is chosen.
     */
    ClassFragment classFragment = new ClassFragment();
    SummaryFragment summaryFragment = new SummaryFragment();
    DongTaiFragment dongTaiFragment = new DongTaiFragment();
    private TextView title_name;
    private mScrollView mScroll;
    private int mLayoutHeight;
    private int mLayoutTop;
    private RelativeLayout rela1;
    private ImageView img_back;
    private LinearLayout lin_visi;
    private int mRelaTop;
    private int mRelaHeight;
    /**
     * True while the header is collapsed and the pinned tabs are showing; the scroll listener sets
     * it, and only BackKeyEvent clears it.
     */
    boolean isGaiBian = false;
    private TextView tv_user_sign;
    private GuWenDetailsBean detailsBean;
    private TextView tv_userId;
    /**
     * Tab codes are 1 for summary, 2 for class and 3 for DongTaiFragment; isCheckedVisi keeps the
     * code of the tab last shown, starting at 0 so the first choice is never skipped.
     */
    private int isChecked = 1;
    private int isCheckedVisi = 0;
    SharePopupwindow fragmentPopupwindow;

    private TextView tv_class_price;
    private TextView tv_class_fans;
    private TextView tv_class_time;
    private int backHeight;
    /**
     * Set only while syncFilter checks a button in the other filter group, so that group's
     * listener returns without broadcasting.
     */
    private boolean syncingFilter;

    @BindView(R.id.userBg)
    ImageView userBg;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.radioButton4)
    RadioButton radioButton4;
    @BindView(R.id.radioButton5)
    RadioButton radioButton5;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButtonVisi1)
    RadioButton radioButtonVisi1;
    @BindView(R.id.radioButtonVisi2)
    RadioButton radioButtonVisi2;
    @BindView(R.id.radioButtonVisi3)
    RadioButton radioButtonVisi3;
    @BindView(R.id.radioButtonVisi4)
    RadioButton radioButtonVisi4;
    @BindView(R.id.radioButtonVisi5)
    RadioButton radioButtonVisi5;
    @BindView(R.id.radioGroupVisi)
    RadioGroup radioGroupVisi;
    @BindView(R.id.img_liaotian)
    ImageView img_liaotian;
    @BindView(R.id.guwen_bg_img)
    RelativeLayout guwen_bg_img;
    @BindView(R.id.userdetails_imahOnlinType)
    ImageView userdetails_imahOnlinType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guwen_details;

    }

    @Override
    protected void getIntents() {
        // getStringExtra gives null when the extra is absent; initData and the share link both use
        // this value.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        // Both tab groups share one handler, and changeFragment tells them apart by the checked
        // id.
        radio_group_visi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                changeFragment(i);
            }
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                changeFragment(i);
            }
        });
        // Course filter buttons, shown only on the course tab. Each sends the same broadcast with
        // a 1 to 5 value in "data". The pinned group below sends the identical values, and each
        // group checks the matching button in the other without sending a second broadcast.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (syncingFilter) return;
                switch (checkedId) {
                    case R.id.radioButton1:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 1));
                        syncFilter(radioGroupVisi, R.id.radioButtonVisi1);
                        break;
                    case R.id.radioButton2:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 2));
                        syncFilter(radioGroupVisi, R.id.radioButtonVisi2);
                        break;
                    case R.id.radioButton3:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 3));
                        syncFilter(radioGroupVisi, R.id.radioButtonVisi3);
                        break;
                    case R.id.radioButton4:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 4));
                        syncFilter(radioGroupVisi, R.id.radioButtonVisi4);
                        break;
                    case R.id.radioButton5:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 5));
                        syncFilter(radioGroupVisi, R.id.radioButtonVisi5);
                        break;
                }
            }
        });
        radioGroupVisi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (syncingFilter) return;
                switch (checkedId) {
                    case R.id.radioButtonVisi1:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 1));
                        syncFilter(radioGroup, R.id.radioButton1);
                        break;
                    case R.id.radioButtonVisi2:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 2));
                        syncFilter(radioGroup, R.id.radioButton2);
                        break;
                    case R.id.radioButtonVisi3:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 3));
                        syncFilter(radioGroup, R.id.radioButton3);
                        break;
                    case R.id.radioButtonVisi4:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 4));
                        syncFilter(radioGroup, R.id.radioButton4);
                        break;
                    case R.id.radioButtonVisi5:
                        sendBroadcast(new Intent(Finals.GUWENDETAILCLASSTYPR).putExtra("data", 5));
                        syncFilter(radioGroup, R.id.radioButton5);
                        break;
                }
            }
        });


        mScroll.setOnScrollListener(new mScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // With mLayoutTop 600 and mRelaHeight 150 this fires when scrollY reaches 450. The
                // values come from onWindowFocusChanged, and isGaiBian stops repeats until
                // BackKeyEvent clears it.
                if (scrollY >= mLayoutTop - mRelaHeight && !isGaiBian) {
                    isGaiBian = true;
                    lin_visi.setVisibility(View.VISIBLE);
                    title_name.setTextColor(Color.parseColor("#333333"));
                    rela1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    img_back.setImageResource(R.mipmap.fanhui_icon);
                    img_more.setImageResource(R.mipmap.feixiang);
                    // The background header shrinks to the title bar's height and the content is
                    // scrolled to that same offset; BackKeyEvent later restores WRAP_CONTENT.
                    setViewHeight(mRelaHeight);
                    mScroll.scrollTo(0, mRelaHeight);

                }
            }
        });

        // bt_yuyue and rela_collection were registered in initView, so every click source here
        // reaches the same onClick.
        img_more.setOnClickListener(GuWenDetailsActivity.this);
        img_guwen.setOnClickListener(this);
        image_follow.setOnClickListener(this);
        img_liaotian.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * Views have no size until layout, so heights and tops are read here rather than in initView.
     * They are read again each time focus returns while the header is expanded, so they always
     * describe the expanded layout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isGaiBian) {
            mLayoutHeight = radio_group.getHeight();
            mLayoutTop = radio_group.getTop();
            mRelaTop = rela1.getTop();
            mRelaHeight = rela1.getHeight();
            backHeight = guwen_bg_img.getHeight();
            Log.e("背景图高度", backHeight + "");

        }
    }

    @Override
    protected void initView() {


        // Needs the layout from getLayoutID to be set already, or every lookup here returns null.
        radio_group = findViewById(R.id.radio_group);
        radio_group_visi = findViewById(R.id.radio_group_visi);
        img_guwen = findViewById(R.id.img_guwen);
        image_follow = findViewById(R.id.image_follow);
        img_more = findViewById(R.id.img_more);
        img_collection = findViewById(R.id.img_collection);
        title_name = findViewById(R.id.title_name);
        findViewById(R.id.bt_yuyue).setOnClickListener(GuWenDetailsActivity.this);
        tv_user_sign = findViewById(R.id.tv_user_sign);
        tv_userId = findViewById(R.id.tv_userId);
        tv_class_price = findViewById(R.id.tv_class_price);
        tv_class_fans = findViewById(R.id.tv_class_fans);
        tv_class_time = findViewById(R.id.tv_class_time);
        mScroll = findViewById(R.id.mScroll);
        rela1 = findViewById(R.id.rela1);
        img_back = findViewById(R.id.img_back);
        lin_visi = findViewById(R.id.lin_visi);
        radio_summary = findViewById(R.id.radio_summary);
        radio_class = findViewById(R.id.radio_class);
        radio_dongtai = findViewById(R.id.radio_dongtai);

        radio_summary_visi = findViewById(R.id.radio_summary_visi);
        radio_class_visi = findViewById(R.id.radio_class_visi);
        radio_dongtai_visi = findViewById(R.id.radio_dongtai_visi);
        findViewById(R.id.rela_collection).setOnClickListener(GuWenDetailsActivity.this);

        // Placeholder background until setViewData loads the image named in the reply.
        userBg.setImageResource(R.drawable.user_bag);

    }

    @Override
    protected void initData() {

        // Needs id from getIntents and the token saved under "userToken"; request type 1 sends the
        // reply to the first case of onSuccess.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        postAsynHttpNoDialog(1, Finals.HTTP_URL
                + "homepage/teacherDetail", requestBody);

    }

    @Override
    protected void onSuccess(int requestType, String json) {
        // Runs for every successful reply, including follow and unfollow, so the page goes back to
        // the top each time.
        mScroll.smoothScrollTo(0, 0);
        switch (requestType) {
            case 1:
                detailsBean = GsonUtils.getInstance().fromJson(json, GuWenDetailsBean.class);
                // tnumber is also kept in the static Finals.tnumber, outside this activity's own
                // state.
                Finals.tnumber = detailsBean.detail.tnumber;
                setViewData();
                // Hides all three fragments and then shows only the summary, the same steps as
                // changeFragment's summary case.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.hide(classFragment);
                fragmentTransaction.hide(summaryFragment);
                fragmentTransaction.hide(dongTaiFragment);
                // Arguments are set only before the first add; after that the same instance is
                // shown again with the arguments it already has.
                if (!summaryFragment.isAdded()) {
                    if (detailsBean != null) {

                        Bundle b = new Bundle();
                        b.putSerializable("data", detailsBean);
                        b.putString("id", id);
                        summaryFragment.setArguments(b);
                    }
                    fragmentTransaction.add(R.id.frameLayout, summaryFragment);
                }
                fragmentTransaction.show(summaryFragment).commit();

                // Reads the online state for detail.tnumber once per details reply and sets the
                // status icon from it.
                registerEventObserver();
                break;
            case 3:
                // The flag flips only after the server accepts the request, so the next onGuanzhu
                // call sends the opposite request.
                detailsBean.isfollow = "1";
                image_follow.setImageResource(R.mipmap.faxian_guwen_yiguanzhu);
                break;
            case 4:
                detailsBean.isfollow = "0";
                image_follow.setImageResource(R.mipmap.faxian_guwen_guanzhu);
                break;
            default:
                break;

        }
    }

    private void setViewData() {
        // Loads a tenth-size thumbnail first, and the user_bag placeholder shows until the image
        // arrives.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.user_bag)).load(Finals.IMAGE_URL + detailsBean.backimg).thumbnail(0.1f).into(userBg);
        // isfollow is a numeric string: 0 shows the follow icon and 1 the followed icon, while any
        // other number leaves the icon as it was.
        if (Integer.parseInt(detailsBean.isfollow) == 0) {
            image_follow.setImageResource(R.mipmap.faxian_guwen_guanzhu);
        } else if (Integer.parseInt(detailsBean.isfollow) == 1) {
            image_follow.setImageResource(R.mipmap.faxian_guwen_yiguanzhu);
        }
        // Title and avatar are filled through NIMClientUtil with tnumber as the key, not from
        // other fields of the reply.
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, detailsBean.detail.tnumber, title_name);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, detailsBean.detail.tnumber, img_guwen);

        tv_user_sign.setText(detailsBean.detail.tsign);
        tv_class_price.setText(detailsBean.detail.price);

        tv_class_fans.setText(detailsBean.detail.fans);
        tv_class_time.setText(detailsBean.detail.coursetime);
        // tnumber is the value shown after the "ID:" prefix; the chat session and the album screen
        // use it too.
        tv_userId.setText("ID:" + detailsBean.detail.tnumber);
    }

    /**
     * Failures are ignored, so the views keep their placeholder or earlier contents.
     */
    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * Checking a tab in one group checks the matching tab in the other, which calls back in here.
     * By then isChecked equals isCheckedVisi, so the second call does nothing. For example,
     * tapping radio_class with the summary showing sets both codes to 2, checks radio_class_visi,
     * and the nested call for radio_class_visi finds 2 equal to 2 and returns.
     */
    private void changeFragment(int i) {
        switch (i) {
            case R.id.radio_summary:         //摘要
                isChecked = 1;
                // Skips the work when the chosen tab is already the one shown.
                if (isChecked != isCheckedVisi) {
                    // The five filter buttons in both groups are shown only on the class tab and
                    // hidden on the other two.
                    radioGroup.setVisibility(View.GONE);
                    radioGroupVisi.setVisibility(View.GONE);
                    isCheckedVisi = isChecked;
                    // Must come after isCheckedVisi is updated, because this call re-enters
                    // changeFragment at once.
                    radio_summary_visi.setChecked(true);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(classFragment);
                    fragmentTransaction.hide(summaryFragment);
                    fragmentTransaction.hide(dongTaiFragment);
                    if (!summaryFragment.isAdded()) {
                        if (detailsBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", detailsBean);
                            b.putString("id", id);
                            summaryFragment.setArguments(b);
                        }
                        fragmentTransaction.add(R.id.frameLayout, summaryFragment);
                    }
                    fragmentTransaction.show(summaryFragment).commit();

                }

                break;
            case R.id.radio_class:           //课程
                isChecked = 2;
                if (isChecked != isCheckedVisi) {
                    radioGroup.setVisibility(View.VISIBLE);
                    radioGroupVisi.setVisibility(View.VISIBLE);
                    isCheckedVisi = isChecked;
                    radio_class_visi.setChecked(true);

                    FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                    fragmentTransaction2.hide(classFragment);
                    fragmentTransaction2.hide(summaryFragment);
                    fragmentTransaction2.hide(dongTaiFragment);
                    // A fragment added before the details reply arrives gets no arguments, because
                    // detailsBean is still null then.
                    if (!classFragment.isAdded()) {
                        if (detailsBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", detailsBean);
                            b.putString("id", id);
                            classFragment.setArguments(b);
                        }
                        fragmentTransaction2.add(R.id.frameLayout, classFragment);
                    }
                    fragmentTransaction2.show(classFragment).commit();
                }


                break;
            case R.id.radio_dongtai:            //动态
                isChecked = 3;
                if (isChecked != isCheckedVisi) {
                    radioGroup.setVisibility(View.GONE);
                    radioGroupVisi.setVisibility(View.GONE);
                    isCheckedVisi = isChecked;
                    radio_dongtai_visi.setChecked(true);

                    FragmentTransaction fragmentTransaction3 = fragmentManager.beginTransaction();
                    fragmentTransaction3.hide(classFragment);
                    fragmentTransaction3.hide(summaryFragment);
                    fragmentTransaction3.hide(dongTaiFragment);
                    // Only DongTaiFragment also gets tnumber, read from the details reply.
                    if (!dongTaiFragment.isAdded()) {
                        if (detailsBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", detailsBean);
                            b.putString("id", id);
                            b.putString("tnumber", detailsBean.detail.tnumber);
                            dongTaiFragment.setArguments(b);
                        }
                        fragmentTransaction3.add(R.id.frameLayout, dongTaiFragment);
                    }
                    isChecked = 3;
                    fragmentTransaction3.show(dongTaiFragment).commit();
                }

                break;

            // The three pinned-group cases repeat the three above with the groups swapped, so
            // either group leads to the same fragment state.
            case R.id.radio_summary_visi:         //摘要
                isChecked = 1;
                if (isChecked != isCheckedVisi) {
                    isCheckedVisi = isChecked;
                    radioGroup.setVisibility(View.GONE);
                    radioGroupVisi.setVisibility(View.GONE);
                    radio_summary.setChecked(true);
                    FragmentTransaction fragmentTransaction_visi = fragmentManager.beginTransaction();
                    fragmentTransaction_visi.hide(classFragment);
                    fragmentTransaction_visi.hide(summaryFragment);
                    fragmentTransaction_visi.hide(dongTaiFragment);
                    if (!summaryFragment.isAdded()) {
                        if (detailsBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", detailsBean);
                            b.putString("id", id);
                            summaryFragment.setArguments(b);
                        }
                        fragmentTransaction_visi.add(R.id.frameLayout, summaryFragment);
                    }
                    fragmentTransaction_visi.show(summaryFragment).commit();
                }

                break;
            case R.id.radio_class_visi:           //课程
                isChecked = 2;
                if (isChecked != isCheckedVisi) {
                    radioGroup.setVisibility(View.VISIBLE);
                    radioGroupVisi.setVisibility(View.VISIBLE);
                    isCheckedVisi = isChecked;
                    radio_class.setChecked(true);

                    FragmentTransaction fragmentTransaction2_visi = fragmentManager.beginTransaction();
                    fragmentTransaction2_visi.hide(classFragment);
                    fragmentTransaction2_visi.hide(summaryFragment);
                    fragmentTransaction2_visi.hide(dongTaiFragment);
                    if (!classFragment.isAdded()) {
                        if (detailsBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", detailsBean);
                            b.putString("id", id);
                            classFragment.setArguments(b);
                        }
                        fragmentTransaction2_visi.add(R.id.frameLayout, classFragment);
                    }
                    fragmentTransaction2_visi.show(classFragment).commit();
                }


                break;
            case R.id.radio_dongtai_visi:            //动态
                isChecked = 3;
                if (isChecked != isCheckedVisi) {
                    radioGroup.setVisibility(View.GONE);
                    radioGroupVisi.setVisibility(View.GONE);
                    isCheckedVisi = isChecked;
                    radio_dongtai.setChecked(true);

                    FragmentTransaction fragmentTransaction3_visi = fragmentManager.beginTransaction();
                    fragmentTransaction3_visi.hide(classFragment);
                    fragmentTransaction3_visi.hide(summaryFragment);
                    fragmentTransaction3_visi.hide(dongTaiFragment);
                    if (!dongTaiFragment.isAdded()) {
                        if (detailsBean != null) {
                            Bundle b = new Bundle();
                            b.putSerializable("data", detailsBean);
                            b.putString("id", id);
                            b.putString("tnumber", detailsBean.detail.tnumber);
                            dongTaiFragment.setArguments(b);
                        }
                        fragmentTransaction3_visi.add(R.id.frameLayout, dongTaiFragment);

                    }
                    fragmentTransaction3_visi.show(dongTaiFragment).commit();
                }

                break;

        }
    }


    private void showMorePopu() {

        setShareADel();
    }

    /**
     * Opens a one-to-one chat whose session id is the detail's tnumber; it does nothing before the
     * details reply arrives.
     */
    private void startAVchatActivity() {
        if (detailsBean == null) return;
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("sessionTypeEnum", SessionTypeEnum.P2P);
        intent.putExtra("sessionId", detailsBean.detail.tnumber);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // img_liaotian and rela_collection both open the same chat.
        switch (v.getId()) {
            case R.id.img_more:
                showMorePopu();
                break;
            case R.id.img_back:
                BackKeyEvent();
                break;
            case R.id.img_guwen:
                if (detailsBean == null) break;
                // The album screen is keyed by tnumber, but YuYueActivity below gets detail.id
                // instead.
                Intent intent1 = new Intent(this, AlbumActivity.class);
                intent1.putExtra("id", detailsBean.detail.tnumber);
                startActivity(intent1);
                break;
            case R.id.image_follow:
                onGuanzhu();
                break;
            case R.id.img_liaotian:
                startAVchatActivity();
                break;
            case R.id.rela_collection:
                startAVchatActivity();
                break;

            case R.id.bt_yuyue:          // 预约
                if (detailsBean == null) break;
                Intent YuYue = new Intent(this, YuYueActivity.class);
                YuYue.putExtra("id", detailsBean.detail.id);
                startActivity(YuYue);
                break;
        }
    }

    /**
     * Request 3 follows and request 4 unfollows, chosen by the current isfollow. Either way
     * onSuccess updates the flag and icon, and any isfollow other than 0 or 1 sends nothing.
     */
    private void onGuanzhu() {
        if (detailsBean == null) return;
        if (Integer.parseInt(detailsBean.isfollow) == 0) {    //未关注，点击关注
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", id)
                    .build();
            postAsynHttp(3, Finals.HTTP_URL
                    + "personal/newFollowTeachers", requestBody);
        } else if (Integer.parseInt(detailsBean.isfollow) == 1) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", id)
                    .build();
            postAsynHttp(4, Finals.HTTP_URL
                    + "personal/delFollowTeachers", requestBody);
        }

    }

    /**
     * A new popup is built on every tap of img_more. Each platform entry shares the same page
     * through shareDongTai, and the delete callback has no body.
     */
    private void setShareADel() {

        fragmentPopupwindow = new SharePopupwindow(this, " ");
        fragmentPopupwindow.setFocusable(false);
        // With NO_GRAVITY and offset 0, 0 the popup is placed at the top-left of the window that
        // holds img_more.
        fragmentPopupwindow.showAtLocation(img_more, Gravity.NO_GRAVITY, 0, 0);
        fragmentPopupwindow.setOnTextClickListener(new SharePopupwindow.OnTextClickListener() {
            @Override
            public void pengyouquanClick() {        //微信朋友圈
                shareDongTai(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void weixinhaoyouClick() {           //微信好友
                shareDongTai(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void qqkongjianClick() {   //QQ空间
                shareDongTai(SHARE_MEDIA.QZONE);
            }

            @Override
            public void qqhaoyouClick() {             //QQ好友
                shareDongTai(SHARE_MEDIA.QQ);
            }

            @Override
            public void weiboClick() {             //微博
                shareDongTai(SHARE_MEDIA.SINA);
            }

            @Override
            public void shanchuClick() {
            }
        });
    }

    /**
     * Shares a web link built from the static id, with a fixed title, description and app-icon
     * thumbnail, to the chosen platform.
     */
    private void shareDongTai(SHARE_MEDIA share_media) {

        UMImage image = new UMImage(this, R.mipmap.iyouwen);
        UMWeb web = new UMWeb("http://www.share-site.example/app/wapdispatch/share-adviserS.html?blogid=" + id + "!");
        web.setTitle("示例课堂");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("我在个问上和这个顾问一起学习,快来加入吧!");//描述
        new ShareAction(this).setPlatform(share_media)
                .withMedia(web)
                .share();

    }

    private void registerEventObserver() {
        // Online types 1, 2 and 3 each get their own icon, and any other value falls back to the
        // type 2 icon.
        switch (OnlineStateEventManager.getOnlineState(detailsBean.detail.tnumber).getOnlineType()) {
            case 1:
                userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_zaixian);
                break;
            case 2:
                userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_lixian);
                break;
            case 3:
                userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_manglu);
                break;
            default:
                userdetails_imahOnlinType.setImageResource(R.mipmap.guwenxiangqing_lixian);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The new LinearLayout params replace the header's old ones, so the width is always
     * MATCH_PARENT and any margins set in the layout file are dropped; the header's parent must
     * therefore be a LinearLayout.
     */
    private void setViewHeight(int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        guwen_bg_img.setLayoutParams(layoutParams);
    }

    /**
     * RadioGroup.check calls the other group's listener before it returns, so the flag is raised
     * only for that call; that listener sees it and neither broadcasts nor syncs back.
     */
    private void syncFilter(RadioGroup other, int otherId) {
        syncingFilter = true;
        other.check(otherId);
        syncingFilter = false;
    }

    @Override
    public void onBackPressed() { //点击后退键
        // Back first restores a collapsed header and finishes only when the header is already
        // expanded.
        BackKeyEvent();
    }

    /**
     * Also used by img_back. It undoes each change the scroll listener made, restoring the white
     * title, transparent bar and light icons, and it hides the pinned tabs.
     */
    private void BackKeyEvent() {
        if (isGaiBian) {
            title_name.setTextColor(Color.parseColor("#FFFFFF"));
            lin_visi.setVisibility(View.GONE);
            img_back.setImageResource(R.mipmap.fanhui_w);
            rela1.setBackgroundColor(Color.parseColor("#00000000"));
            img_more.setImageResource(R.mipmap.faxian_guwen_fenxiang_b);

            // Scrolls to the top before and after the header goes back to WRAP_CONTENT. isGaiBian
            // is cleared only at the end, so the scroll listener ignores the scrolls these calls
            // cause, and onWindowFocusChanged measures again only once the header is expanded.
            mScroll.scrollTo(0, 0);
            setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mScroll.smoothScrollTo(0, 0);
            isGaiBian = false;
        } else {
            finish();
        }
    }
}
