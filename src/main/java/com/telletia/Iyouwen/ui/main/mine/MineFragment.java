/*
 * Renders the signed-in user's profile tab. Cached name, avatar and sex come from SPUtils and
 * LoginPresenter.userPic. A token-authenticated post to personal/personalInfo, sent at setup and
 * on every pull-to-refresh, returns JSON that onSuccess parses into mineUserInfoBean, and
 * setUserInfo then pushes that data into the header, the counters and the static Finals flags.
 * Header clicks route through onClick to other activities. The attention and fans entries read
 * counts from mineUserInfoBean, so they do nothing until a response has arrived. The seven-row
 * list maps row positions to activities, two web pages and a share popup.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MineListViewAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.MineUserInfoBean;
import com.telletia.Iyouwen.ui.author.login.LoginPresenter;
import com.telletia.Iyouwen.ui.main.mine.MineSetting.SettingActivity;
import com.telletia.Iyouwen.ui.main.mine.balance.BalanceActivity;
import com.telletia.Iyouwen.ui.main.mine.class_count.ClassCountActivity;
import com.telletia.Iyouwen.ui.main.mine.collection.MyCollectionActivity;
import com.telletia.Iyouwen.ui.main.mine.course.MyCourseActivity;
import com.telletia.Iyouwen.ui.main.mine.guardian.GuardianActivity;
import com.telletia.Iyouwen.ui.main.mine.mineattention.MineAttentionActivity;
import com.telletia.Iyouwen.ui.main.mine.minefans.MineFansActivity;
import com.telletia.Iyouwen.ui.main.mine.note.NoteActivity;
import com.telletia.Iyouwen.ui.main.mine.order.OrderListActivity;
import com.telletia.Iyouwen.ui.main.mine.pingjia.PingJiaActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.ScheduleActivity;
import com.telletia.Iyouwen.ui.main.mine.userinfo.UserInfoActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.ListViewForScrollView;
import com.telletia.Iyouwen.weight.SharePopupwindow;
import com.telletia.Iyouwen.weight.roundedimageview.RoundedImageView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.mine_refresh)
    SwipeRefreshLayout mine_refresh;
    @BindView(R.id.iv_mine_set)
    ImageView iv_mine_set;
    @BindView(R.id.setBack)
    LinearLayout setBack;
    @BindView(R.id.iv_user_icon)
    RoundedImageView iv_user_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_compile)
    TextView tv_compile;
    @BindView(R.id.im_user_sex)
    ImageView im_user_sex;
    @BindView(R.id.mine_userinfo_layout)
    LinearLayout mine_userinfo_layout;
    @BindView(R.id.mine_attention_lay)
    LinearLayout mine_attention_lay;
    @BindView(R.id.mine_dongtai_lay)
    LinearLayout mine_dongtai_lay;
    @BindView(R.id.mine_fans_lay)
    LinearLayout mine_fans_lay;
    @BindView(R.id.mine_text_biji)
    TextView mine_text_biji;
    @BindView(R.id.mine_text_dingdan)
    TextView mine_text_dingdan;
    @BindView(R.id.mine_text_kecheng)
    TextView mine_text_kecheng;
    @BindView(R.id.mine_text_richenganpai)
    TextView mine_text_richenganpai;
    @BindView(R.id.mine_text_guardian)
    TextView mineTextGuardian;
    @BindView(R.id.mine_listview_data)
    ListViewForScrollView mine_listview_data;

    /**
     * Stays null until the first successful personal/personalInfo response; every later success
     * replaces it.
     */
    MineUserInfoBean mineUserInfoBean;

    SharePopupwindow fragmentPopupwindow;

    /**
     * images and strings are parallel arrays: index i gives row i its icon and label in
     * MineListViewAdapter, and onItemClick uses the same indexes (0 collection, 2 balance, 6
     * share). Adding or reordering a row means changing both arrays and the switch together.
     */
    int[] images = {R.mipmap.wo_shoucangi_icon, R.mipmap.wo_pinglun_icon, R.mipmap.wo_yuer_icon, R.mipmap.keshixiaohao, R.mipmap.gw_zaixiankefu, R.mipmap.wo_bangzhu_icon, R.mipmap.wo_fenxianggeihaoyou_icon};
    String[] strings = {"收藏", "评论", "余额", "课时消耗", "在线客服", "帮助与反馈", "分享给好友"};

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // The same request runs again on every pull-to-refresh, through onRefresh.
        httpGetUserInfo();
    }

    @Override
    protected void setListener() {
        mine_refresh.setOnRefreshListener(this);
        iv_mine_set.setOnClickListener(this);
        mine_userinfo_layout.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        mine_attention_lay.setOnClickListener(this);
        mine_dongtai_lay.setOnClickListener(this);
        mine_fans_lay.setOnClickListener(this);
        mine_text_kecheng.setOnClickListener(this);
        mineTextGuardian.setOnClickListener(this);
        mine_text_dingdan.setOnClickListener(this);
        mine_text_biji.setOnClickListener(this);
        setBack.setOnClickListener(this);
        mine_text_richenganpai.setOnClickListener(this);
        mine_listview_data.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setBack:
                startActivity(new Intent(getActivity(), SetMyBackGround.class));
                break;
            case R.id.iv_mine_set: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_user_icon:
                startActivity(new Intent(getActivity(), MinePhotoAlbumActivity.class));
                break;
            case R.id.mine_userinfo_layout:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.mine_dongtai_lay:
                startActivity(new Intent(getActivity(), MineDongTaiActivity.class));
                break;
            case R.id.mine_attention_lay:
                // Without a loaded profile there is no follow count or user id to pass on, so the
                // click is ignored.
                if (mineUserInfoBean == null) {
                    break;
                }
                // The id and the follow count are appended to "" and sent as String extras.
                startActivity(new Intent(getActivity(), MineAttentionActivity.class).putExtra("title", "关注")
                        .putExtra("userid", mineUserInfoBean.getData().getId() + "")
                        .putExtra("zNum", mineUserInfoBean.getData().getFollows() + ""));
                break;
            case R.id.mine_fans_lay:
                if (mineUserInfoBean == null) {
                    break;
                }
                // Unlike the attention entry, only the title and the fan count are passed here,
                // with no user id.
                startActivity(new Intent(getActivity(), MineFansActivity.class).putExtra("title", "粉丝")
                        .putExtra("zNum", mineUserInfoBean.getData().getFans() + ""));
                break;
            case R.id.mine_text_richenganpai:
                startActivity(new Intent(getActivity(), ScheduleActivity.class));
                break;
            case R.id.mine_text_biji:
                startActivity(new Intent(getActivity(), NoteActivity.class));
                break;
            case R.id.mine_text_kecheng:
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            case R.id.mine_text_dingdan:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.mine_text_guardian:
                startActivity(new Intent(getActivity(), GuardianActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        // Fills the header from cached values. setUserInfo overwrites these once the server
        // responds.
        tv_user_name.setText(SPUtils.getString("username"));
        iv_user_icon.setImageBitmap(LoginPresenter.userPic);
        mine_listview_data.setAdapter(new MineListViewAdapter(images, strings, getActivity()));
        // When no sex is stored, the default "1" selects the female icon; any other number leaves
        // the layout's own icon unchanged. A stored value that is not a number makes parseInt
        // throw NumberFormatException.
        if (Integer.parseInt(SPUtils.getString("sex", "1")) == 1) {
            im_user_sex.setImageResource(R.mipmap.wo_xingbienv_icon);
        }
    }

    @Override
    public void onRefresh() {
        httpGetUserInfo();
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Stops the refresh spinner whether the call came from the initial load or a
        // pull-to-refresh, before the result is parsed.
        mine_refresh.setRefreshing(false);
        switch (requestTyep) {
            case 0:
                mineUserInfoBean = new Gson().fromJson(data, MineUserInfoBean.class);
                setUserInfo();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Stops the spinner on failure too, so a failed refresh does not spin forever; the
        // previous profile data stays on screen.
        mine_refresh.setRefreshing(false);
    }

    /**
     * 获取个人信息
     */
    private void httpGetUserInfo() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Type 0 is the key onSuccess parses as MineUserInfoBean.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/personalInfo", formBody);
    }

    /**
     * 设置个人信息
     */
    private void setUserInfo() {
        // A LinearLayout's background cannot be a Glide target directly, so the image is decoded
        // as a Bitmap into a SimpleTarget, and the callback wraps it in a drawable for setBack.
        // The URL is Finals.IMAGE_URL followed by the backimg path.
        Glide.with(this).asBitmap()
                .load(Finals.IMAGE_URL + mineUserInfoBean.getData().getBackimg()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setBack.setBackground(new BitmapDrawable(resource));
            }
        });
        // These three counters are not bound fields, so they are looked up in parentView on each
        // call.
        TextView mineTextDongtai = (TextView) parentView.findViewById(R.id.mine_text_dongtai);
        TextView mineTextFensi = (TextView) parentView.findViewById(R.id.mine_text_fensi);
        TextView mineTextGuanzhu = (TextView) parentView.findViewById(R.id.mine_text_guanzhu);
        // Appending "" turns the value into a String, so setText is never handed a bare int, which
        // it would read as a resource id.
        mineTextDongtai.setText(mineUserInfoBean.getData().getBlogsum() + "");
        mineTextFensi.setText(mineUserInfoBean.getData().getFans() + "");
        mineTextGuanzhu.setText(mineUserInfoBean.getData().getFollows() + "");
        tv_compile.setText(mineUserInfoBean.getData().getUsign());
        // 判断用户是否有密码

        Finals.isHavePasw = mineUserInfoBean.getData().getHaspaypwd();

        // Both flags go into static Finals fields, so they outlive this fragment and are
        // overwritten on every successful load.
        Finals.isHavePhone = mineUserInfoBean.getData().getPhone();

        // A null or empty server username falls back to the name cached in SPUtils, so the header
        // is never blanked.
        if (mineUserInfoBean.getData().getUsername() != null && mineUserInfoBean.getData().getUsername().length() != 0) {
            tv_user_name.setText(mineUserInfoBean.getData().getUsername());
        } else {
            tv_user_name.setText(SPUtils.getString("username"));
        }
        // Replaces the LoginPresenter.userPic bitmap set in initData with the server's head image.
        Glide.with(getActivity()).load(Finals.IMAGE_URL + mineUserInfoBean.getData().getHeadimg()).into(iv_user_icon);

        // Unlike initData, both branches set an icon here: "1" gives the female icon and any other
        // number the boy icon.
        if (Integer.parseInt(mineUserInfoBean.getData().getSex()) == 1) {
            im_user_sex.setImageResource(R.mipmap.wo_xingbienv_icon);
        } else {
            im_user_sex.setImageResource(R.mipmap.iv_mine_boy);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), PingJiaActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case 3:
                startActivity(new Intent(activity, ClassCountActivity.class));
                break;
            case 4:
                // Rows 4 and 5 open the same CustomerServiceActivity; only the url and title
                // extras differ.
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class)
                        .putExtra("url", Finals.HTTP_URL + "wapdispatch/app_chat.html")
                        .putExtra("title", "在线客服"));
                break;
            case 5:
                startActivity(new Intent(getActivity(), CustomerServiceActivity.class)
                        .putExtra("url", Finals.HTTP_URL + "wapdispatch/userindex.html")
                        .putExtra("title", "帮助与反馈"));

                break;
            case 6:
                // The clicked row's view is passed on as the anchor the popup needs to find its
                // window.
                setShareADel(view);
                break;
        }
    }

    private void setShareADel(View view) {
        // A new popup is built on every share click and stored in fragmentPopupwindow, replacing
        // the previous reference.
        fragmentPopupwindow = new SharePopupwindow(getActivity(), "");
        fragmentPopupwindow.setFocusable(false);
        // Gravity 0 with offsets 0,0 places the popup at the top-left of the window that contains
        // view.
        fragmentPopupwindow.showAtLocation(view, 0, 0, 0);
        // Each platform button maps to one SHARE_MEDIA constant passed to shareDongTai.
        fragmentPopupwindow.setOnTextClickListener(new SharePopupwindow.OnTextClickListener() {
            @Override
            public void pengyouquanClick() {
                shareDongTai(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void weixinhaoyouClick() {
                shareDongTai(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void qqkongjianClick() {
                shareDongTai(SHARE_MEDIA.QZONE);
            }

            @Override
            public void qqhaoyouClick() {
                shareDongTai(SHARE_MEDIA.QQ);
            }

            @Override
            public void weiboClick() {
                shareDongTai(SHARE_MEDIA.SINA);
            }

            @Override
            public void shanchuClick() {

            }
        });
    }

    /**
     * Despite its name, the parameter carries whichever SHARE_MEDIA platform the popup button
     * chose, and the share goes to that platform.
     */
    private void shareDongTai(SHARE_MEDIA qq) {
        UMImage image = new UMImage(getActivity(), R.drawable.quanjiaoicon);//资源文件
        // Builds a web-link share with a fixed title, description and a drawable thumbnail; the
        // content does not depend on the loaded profile.
        UMWeb web = new UMWeb("http://zhushou.360.cn/detail/index/soft_id/3844628");
        web.setTitle("个问");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("个问,你的个人生活顾问!");//描述
        new ShareAction(getActivity()).setPlatform(qq)
                .withMedia(web)
                .share();
    }
}
