/*
 * Shows the detail page of one post and lets the user like it, comment on it, reply to a comment,
 * share it or delete it. getDongTaiData (request type 3) loads the post into dongTaiBean, and
 * onSuccess then fills the views, loads the comments (type 5) and lays out the images. Every click
 * except the emoji button and the input box waits for that bean. Liking and unliking use their own
 * OkHttp callbacks, which post Messages to the handler field to update the like text. A comment
 * send (type 4) reloads the whole detail. The reply target is kept in receiver and pid, which a
 * "dongtai_erjipinglun" broadcast can switch to a single comment.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.DongtaiPingLunAdapter;
import com.telletia.Iyouwen.adapter.GridImageAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.DongTaiAllPingLunBean;
import com.telletia.Iyouwen.bean.DongTaiBean;
import com.telletia.Iyouwen.ui.amap.ShowMapActivity;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OkHttpUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.ListViewForScrollView;
import com.telletia.Iyouwen.weight.MyGrideView;
import com.telletia.Iyouwen.weight.SharePopupwindow;
import com.telletia.Iyouwen.weight.emoji.Emoji;
import com.telletia.Iyouwen.weight.emoji.FaceFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:动态的详情部分
 **/
public class DongTaiDataActivity extends BaseActivity implements View.OnClickListener, FaceFragment.OnEmojiClickListener {

    @BindView(R.id.dongtaidata_linear_main)
    LinearLayout dongtaidata_linear_main;

    @BindView(R.id.emojicons)
    FrameLayout emojicons;

    @BindView(R.id.dongtaidata_edit_input)
    EditText dongtaidata_edit_input;


    @BindView(R.id.biaoqing_show)
    ImageView biaoqingShow;
    @BindView(R.id.dongtai_image)
    ImageView dongtaiImage;
    @BindView(R.id.dongtaidata_text_send)
    TextView dongtaidata_text_send;

    @BindView(R.id.dongtaidata_image_userPic)
    CircleImageView dongtaidata_image_userPic;

    @BindView(R.id.dongtaidata_text_name)
    TextView dongtaidata_text_name;

    @BindView(R.id.dongtaidata_text_content)
    TextView dongtaidata_text_content;

    @BindView(R.id.dongtaidata_text_time)
    TextView dongtaidata_text_time;

    @BindView(R.id.dongtaidata_text_ping_down)
    TextView dongtaidata_text_ping_down;

    //圖片顯示
    @BindView(R.id.dongtaidata_grtid_images)
    MyGrideView dongtaidata_grtid_images;

    @BindView(R.id.dongtaidata_listview)
    ListViewForScrollView dongtaidata_listview;

    @BindView(R.id.dongtaidata_text_weizi)
    TextView dongtaidata_text_weizi;
    @BindView(R.id.dongtai_del_image)
    ImageView dongtai_del_image;
    /**
     * The loaded post; it stays null until the type 3 response arrives, which is why onClick and
     * the action button return early before then.
     */
    DongTaiBean dongTaiBean;
    List<DongTaiAllPingLunBean> dongTaiAllPingLunBeanList;

    /**
     * The post id as a string, copied from dongTaiBean on each detail load and sent as blogid when
     * posting a comment.
     */
    String xiaoxiid;
    @BindView(R.id.img_dongtai_action)
    ImageButton img_dongtai_action;

    @BindView(R.id.tv_zan_humans)
    TextView tv_zan_humans;


    /**
     * Rebuilt on every showActionPopu call; the handler dismisses it in every branch, so like
     * results are only expected after this popup was shown.
     */
    private PopupWindow popu;
    /**
     * 标记
     */
    boolean iSshowBiaoqing = false;
    @BindView(R.id.fabu_text_fabu)
    TextView fabuTextFabu;
    SharePopupwindow fragmentPopupwindow;
    /**
     * 发送者的id
     */
    String receiver;
    /**
     * Image paths split from the post's imgurl by setImages; the single-image click listener reads
     * index 0 later, when the user taps.
     */
    String[] imagesPath;
    // 跳转
    double zMap_weidu;
    double zMap_jingdu;
    /**
     * 动态详情的id
     */
    String dongtaiid;
    MyBroadcast myBroadcast;
    //回复的评论id
    String pid = "";
    //点赞、取消点赞的结果处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For what 1 and 2 this is the popup's like label; the refusal message carries no obj,
            // so textView is null in case 3 and is not used there.
            TextView textView = (TextView) msg.obj;
            switch (msg.what) {
                case 1:
                    popu.dismiss();
                    dongTaiBean.setIslike("0");
                    textView.setText("点赞");
                    // Finds the current user in likelist and removes the same index from
                    // likenumber, so the two parallel lists stay aligned. Example: likelist [A, B,
                    // me] and likenumber [a, b, m] give index 2, and both lists lose their last
                    // entry.
                    int index = dongTaiBean.getLikelist() == null ? -1 : dongTaiBean.getLikelist().indexOf(SPUtils.getString("username"));
                    if (index >= 0) {
                        dongTaiBean.getLikelist().remove(index);
                        if (dongTaiBean.getLikenumber() != null && index < dongTaiBean.getLikenumber().size()) {
                            dongTaiBean.getLikenumber().remove(index);
                        }
                    }
                    if (dongTaiBean.getLikelist() != null && dongTaiBean.getLikelist().size() > 0) {
                        tv_zan_humans.setVisibility(View.VISIBLE);
                        String info = "";
                        for (int i = 0; i < dongTaiBean.getLikelist().size(); i++) {
                            // Each liker is shown by the friend alias found for the account at the
                            // same index in likenumber; without a friend or an alias, the likelist
                            // name is used.
                            String string = dongTaiBean.getLikenumber().get(i);

                            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(string);
                            if (friend != null) {
                                String Alias = friend.getAlias();
                                if (Alias != null && Alias.length() > 0) {
                                    info = info + Alias + "、";
                                } else {
                                    info = info + dongTaiBean.getLikelist().get(i) + "、";
                                }
                            } else {
                                info = info + dongTaiBean.getLikelist().get(i) + "、";
                            }
                        }
                        // Each name was followed by "、", so the last character is cut off: "A、B、"
                        // becomes "A、B".
                        tv_zan_humans.setText(info.substring(0, info.length() - 1));
                    } else {
                        tv_zan_humans.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    popu.dismiss();
                    dongTaiBean.setIslike("1");
                    textView.setText("取消");
                    // Only likelist receives the current username here; unlike case 1, this list
                    // is rebuilt from likelist names without alias lookup.
                    if (dongTaiBean.getLikelist() != null) {
                        dongTaiBean.getLikelist().add(SPUtils.getString("username"));
                    }
                    if (dongTaiBean.getLikelist() != null && dongTaiBean.getLikelist().size() > 0) {
                        tv_zan_humans.setVisibility(View.VISIBLE);
                        String info = "";
                        for (String string : dongTaiBean.getLikelist()) {
                            info = info + string + "、";
                        }
                        tv_zan_humans.setText(info.substring(0, info.length() - 1));
                    } else {
                        tv_zan_humans.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    popu.dismiss();
                    break;
            }
        }
    };
    /**
     * Share results are ignored; every callback is empty.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_dongtaidata;
    }

    @Override
    protected void getIntents() {
        // Post id from the launching Intent; getDongTaiData sends it as blogid.
        dongtaiid = getIntent().getStringExtra("dongtaiid");
    }

    @Override
    protected void setListener() {
        dongtaidata_text_send.setOnClickListener(this);
        dongtaidata_linear_main.setOnClickListener(this);
        dongtai_del_image.setOnClickListener(this);
        biaoqingShow.setOnClickListener(this);

        dongtaidata_image_userPic.setOnClickListener(this);
        dongtaidata_edit_input.setOnClickListener(this);
        // The popup reads dongTaiBean.getIslike(), so it is not opened before the detail has
        // loaded.
        img_dongtai_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dongTaiBean == null) {
                    return;
                }
                showActionPopu(img_dongtai_action);
            }
        });
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
        // The detail request returns asynchronously, so the receiver and the emoji fragment are
        // set up while it is still pending.
        getDongTaiData();
        registerBro();
        setEmojiconFragment();
    }


    @Override
    public void onClick(View view) {
        // 详情未加载时只有表情和输入框可用
        if (dongTaiBean == null && view.getId() != R.id.biaoqing_show && view.getId() != R.id.dongtaidata_edit_input) {
            return;
        }
        switch (view.getId()) {
            case R.id.dongtai_del_image:
                setShareADel();
                break;
            case R.id.dongtaidata_image_userPic://头像
                Intent intent = new Intent();
                // A sender string containing the letter "t" opens GuWenDetailsActivity with the
                // extra "id"; any other sender opens UserDetailsActivity with "userId". Both pass
                // the numeric sender id.
                if (dongTaiBean.getSender().indexOf("t") == -1) {
                    intent.setClass(this, UserDetailsActivity.class);
                    intent.putExtra("userId", "" + dongTaiBean.getSenderid());
                } else {
                    intent.setClass(this, GuWenDetailsActivity.class);
                    intent.putExtra("id", "" + dongTaiBean.getSenderid());
                }
                startActivity(intent);
                break;
            case R.id.dongtaidata_linear_main://恢复为评论动态本身

                // Tapping the main layout drops any reply target set by MyBroadcast, so the next
                // comment goes to the post's sender with an empty pid.
                receiver = "" + dongTaiBean.getSender();
                pid = "";
                dongtaidata_edit_input.setHint("请输入评论内容");
                break;
            case R.id.dongtaidata_edit_input:
                if (iSshowBiaoqing) {
                    iSshowBiaoqing = false;
                    emojicons.setVisibility(View.GONE);
                }
                break;
            case R.id.biaoqing_show:
                // The keyboard is hidden first so that it does not cover the emoji panel being
                // toggled.
                if (jianpanshow()) {
                    AppUtils.GoneKeyView(this);
                }
                if (iSshowBiaoqing) {
                    iSshowBiaoqing = false;
                    emojicons.setVisibility(View.GONE);
                } else {
                    iSshowBiaoqing = true;
                    emojicons.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.dongtaidata_text_send:
                // Input that is only whitespace counts as empty and is not sent.
                if (dongtaidata_edit_input.getText().toString().trim().length() == 0) {
                    ToastUtils.showSingleToast("请输入评论内容");
                } else {
                    pinglunD();
                }
                break;

        }
    }

    /**
     * 点赞取消点赞 ！
     *
     * @param imgage
     */

    private void showActionPopu(ImageView imgage) {
        // The popup is inflated again on each call, and its label starts as "取消" when islike is
        // "1", otherwise as "点赞".
        View view = LayoutInflater.from(this).inflate(R.layout.include_action_layout, null);
       final TextView text=(TextView) view.findViewById(R.id.tv_dianzan);
        popu = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the window can dismiss it; the
        // popup is also focusable through the constructor's last argument.
        popu.setBackgroundDrawable(new BitmapDrawable());
         // 设置点击窗口外边窗口消失
        popu.setOutsideTouchable(true);
        // 设置效果
        popu.setAnimationStyle(R.style.dynamicByLike);

        text.setText((dongTaiBean.getIslike().equals("1")) ? "取消" : "点赞");
        view.findViewById(R.id.tv_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label's current text decides which request is sent, so a label changed by
                // the handler flips the next tap to the opposite request.
                if(text.getText().toString().equals("点赞")){
                    zan(text);
                }else if(text.getText().toString().equals("取消")){
                    cancalZan(text);
                }


            }
        });
        view.findViewById(R.id.item_dondtai_text_ping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard so the user can start typing a comment, then closes
                // the popup.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                popu.dismiss();
            }
        });


        // The view is measured with unspecified specs to get its natural size before it is shown.
        // showAsDropDown starts at the anchor's bottom-left corner, so the negative offsets move
        // the popup left by its width and up by its height plus 8dp. Example: a 200x60 px popup at
        // density 3 gives offsets (-200, -84).
        view.measure(0, 0);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();

        popu.showAsDropDown(imgage, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight - Finals.dip2px(this, 8));
    }

    /**
     * Posts the like request; the callback converts the JSON code into handler message 2 on
     * success (carrying the label) or 3 otherwise, and a JSON parse error sends nothing.
     */
    private void zan(final TextView dianzan) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", "" + dongTaiBean.getId())
                .build();
        // The response listener is set on the shared OkHttpUtils instance before the request is
        // posted.
        OkHttpUtils.getInstence().getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getInt("code") == 1) {
                        Message msg = new Message();
                        msg.obj = dianzan;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        OkHttpUtils.getInstence().postAsynHttp(Finals.HTTP_URL + "personal/likeBlog", formBody, this);
    }

    /**
     * 取消点赞
     *
     * @param dianzan
     */
    private void cancalZan(final TextView dianzan) {
        // Mirror of zan for the dislike endpoint: code 1 becomes handler message 1, anything else
        // becomes 3.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", "" + dongTaiBean.getId())
                .build();
        OkHttpUtils.getInstence().getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {
                JSONObject object = null;
                try {
                    object = new JSONObject(data);
                    if (object.getInt("code") == 1) {
                        // obtainMessage reuses a pooled Message; for the handler this is the same
                        // as the new Message used in zan.
                        Message msg = handler.obtainMessage();
                        msg.obj = dianzan;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        OkHttpUtils.getInstence().postAsynHttp(Finals.HTTP_URL + "personal/dislikeBlog", formBody, this);
    }


    /**
     * The share popup gets the post sender's id, and each share callback maps to one SHARE_MEDIA
     * target. Delete posts request type 2, whose result onSuccess handles by dismissing this popup
     * and, on success, closing the page.
     */
    private void setShareADel() {
        fragmentPopupwindow = new SharePopupwindow(this, "" + dongTaiBean.getSender());
        fragmentPopupwindow.setFocusable(false);
        fragmentPopupwindow.showAtLocation(dongtai_del_image, Gravity.NO_GRAVITY, 0, 0);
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
                RequestBody formBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dongTaiBean.getId() + "")
                        .build();
                postAsynHttpNoDialog(2, Finals.HTTP_URL + "personal/delBlog", formBody);
            }
        });
    }

    /**
     * 动态分享
     */
    private void shareDongTai(SHARE_MEDIA CIRCLE) {
        // The shared web page carries the post id in its query, the app icon as thumbnail and the
        // post text as description.
        UMImage image = new UMImage(this, R.mipmap.iyouwen);
        UMWeb web = new UMWeb("http://www.share.example/app/wapdispatch/shareBlog.html?blogid=" + dongTaiBean.getId() + "!");
        web.setTitle("示例课堂");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(dongTaiBean.getContent());//描述
        new ShareAction(this)
                .setPlatform(CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 动态图片显示
     */
    private void setImages() {
        // imgurl is a comma-separated list of paths; a leading comma is dropped first, so ",a,b"
        // gives ["a", "b"] and not an empty first entry.
        if (dongTaiBean.getImgurl() != null && dongTaiBean.getImgurl().length() != 0) {
            //splite分割弄一个新的字符串数组来放在里面
            if (dongTaiBean.getImgurl().substring(0, 1).equals(",")) {//去掉开头多余的逗号
                imagesPath = dongTaiBean.getImgurl().substring(1, dongTaiBean.getImgurl().length()).split(",");
            } else {
                imagesPath = dongTaiBean.getImgurl().split(",");
            }
            //解析图片的长宽
            if (imagesPath.length == 1) {
                dongtaidata_grtid_images.setVisibility(View.GONE);
                dongtaiImage.setVisibility(View.VISIBLE);
                String str = imagesPath[0];
                // The size is read from the path between "hhh" and the last "kkk", then split on
                // "kkk". Example: "xhhh300kkk200kkk.jpg" gives "300kkk200", so width "300" and
                // height "200".
                String[] strings = (str.substring(str.indexOf("hhh") + 3, str.lastIndexOf("kkk"))).split("kkk");
                dongtaiImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DongTaiDataActivity.this, ImagePagerActivity.class);

                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(imagesPath[0]);
                        intent.putExtra("image_urls", strings);
                        intent.putExtra("image_index", 0);
                        startActivity(intent);
                    }
                });
               // An image wider than half the screen is scaled to half the screen width, with the
               // height kept in proportion. Example: 1000x500 on a 1080 px screen gives 540 by
               // 500*(540/1000) = 270.
               if (Float.parseFloat(strings[0]) > Finals.wScreen / 2) {
                    Glide.with(this)
                            .setDefaultRequestOptions(new RequestOptions()
                                    .override(Finals.wScreen / 2, (int) (Float.parseFloat(strings[1]) * ((Finals.wScreen / 2) / Float.parseFloat(strings[0]))))
                                    .error(R.mipmap.pic_jiazaishibai_icon))
                            .load(Finals.IMAGE_URL + imagesPath[0]).into(dongtaiImage);
                } else {

                    // Images no wider than half the screen load at the width and height read from
                    // their path.
                    Glide.with(this)
                            .setDefaultRequestOptions(new RequestOptions()
                                    .override((int) Float.parseFloat(strings[0]), (int) Float.parseFloat(strings[1]))
                                    .error(R.mipmap.pic_jiazaishibai_icon))
                            .load(Finals.IMAGE_URL + imagesPath[0]).into(dongtaiImage);
                }
            } else {
                dongtaidata_grtid_images.setVisibility(View.VISIBLE);
                dongtaiImage.setVisibility(View.GONE);
                // The adapter gets the whole path array; with more than three images, the grid's
                // height is set again through getTotalHeightofListView on API 16 and later.
                GridImageAdapter gridImageAdapter = new GridImageAdapter(imagesPath, this);
                dongtaidata_grtid_images.setAdapter(gridImageAdapter);
                if (imagesPath.length > 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getTotalHeightofListView(dongtaidata_grtid_images);
                    }
                }
            }
        }
    }

    /**
     * Request type 3; it also serves as the refresh after a comment is sent, since its response
     * rebuilds the views and reloads the comments.
     */
    private void getDongTaiData() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", dongtaiid)
                .build();
        postAsynHttpNoDialog(3, Finals.HTTP_URL + "personal/queryBlogDetail", formBody);
    }

    /**
     * 二级评论
     *
     * @param page 页码
     */
    private void getAllPing(int page) {
        // Asks for up to 200 comments on the given page in a single request; the response is
        // request type 5.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "200")
                .add("pageindex", "" + page)
                .add("blogid", "" + dongTaiBean.getId())
                .build();
        postAsynHttpNoDialog(5, Finals.HTTP_URL + "/personal/queryBlogComments", formBody);

    }

    /**
     * 动态评论
     */

    private void pinglunD() {
        // The text is URL-encoded before sending, and responses are decoded in onSuccess. blogid,
        // receiver and pid come from the last detail load, the main-layout tap or the reply
        // broadcast.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", Finals.toURLEncoded(dongtaidata_edit_input.getText().toString()))
                .add("blogid", xiaoxiid)
                .add("receiver", receiver)
                .add("pid", pid)
                .build();
        Log.e("biaoqing", Finals.toURLEncoded(dongtaidata_edit_input.getText().toString()));
        postAsynHttpNoDialog(4, Finals.HTTP_URL + "personal/commentBlog", formBody);
    }

    /**
     * 注册广播
     */
    private void registerBro() {
        // Listens for the reply-to-comment broadcast; registration happens once in initData and is
        // undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("dongtai_erjipinglun");
        myBroadcast = new MyBroadcast();
        registerReceiver(myBroadcast, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcast);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Every response is URL-decoded before JSON parsing, so encoded comment text comes back
        // readable.
        data = Finals.toURLDecoded(data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            switch (requestType) {
                case 0:
                    // Request type 0: with code 1 it shows a toast, reloads the detail and
                    // broadcasts Finals.DONGTAISHUAXIN.
                    if (jsonObject.getInt("code") == 1) {
                        ToastUtils.showSingleLongToast("点赞成功");
                        getDongTaiData();
                        sendBroadcast(new Intent(Finals.DONGTAISHUAXIN));
                    } else {
                        ToastUtils.showSingleLongToast("点赞失败");
                    }
                    break;
                case 1:
                    if (jsonObject.getInt("code") == 1) {
                        getDongTaiData();
                        sendBroadcast(new Intent(Finals.DONGTAISHUAXIN));
                        ToastUtils.showSingleLongToast("取消点赞成功");
                    } else {
                        ToastUtils.showSingleLongToast("取消点赞失败");
                    }
                    break;
                case 2://删除
                    // The share popup is dismissed whatever the result; on success, other screens
                    // get the refresh broadcast and this page closes.
                    fragmentPopupwindow.dismiss();
                    if (jsonObject.getInt("code") == 1) {
                        sendBroadcast(new Intent(Finals.DONGTAISHUAXIN));
                        finish();
                    } else {
                        ToastUtils.showSingleLongToast("删除失败");
                    }
                    break;
                case 3:
                    // Replaces the bean with the fresh detail and resets receiver to the post
                    // sender and xiaoxiid to the post id. pid is left as it was.
                    dongTaiBean = GsonUtils.getInstance().fromJson(jsonObject.getString("data"), DongTaiBean.class);
                    receiver = "" + dongTaiBean.getSender();
                    xiaoxiid = "" + dongTaiBean.getId();
                    setDongTaiData();
                    break;
                case 4://动态添加评论
                    // No code is checked here: any response hides the keyboard, clears the input
                    // and reloads the detail, which in turn reloads the comments.
                    AppUtils.GoneKeyView(this);
                    dongtaidata_edit_input.setText("");
                    getDongTaiData();
                    sendBroadcast(new Intent(Finals.DONGTAISHUAXIN));
                    break;
                case 5://添加评论的二级评论刷新
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The adapter is replaced only on code 1 with a non-empty array; an empty
                    // result leaves the previous list on screen.
                    if (jsonObject.getInt("code") == 1 && jsonArray.length() != 0) {
                        dongTaiAllPingLunBeanList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            DongTaiAllPingLunBean dongTaiAllPingLunBean = new Gson()
                                    .fromJson(jsonArray.getString(i), DongTaiAllPingLunBean.class);
                            dongTaiAllPingLunBeanList.add(dongTaiAllPingLunBean);
                        }
                        if (dongtaidata_listview != null) {
                            dongtaidata_listview.setAdapter(new DongtaiPingLunAdapter(dongTaiAllPingLunBeanList, DongTaiDataActivity.this));
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加显示需要的内容
     */
    private void setDongTaiData() {
        // Avatar and name are both looked up by the sender account through NIMClientUtil instead
        // of being read from the bean.
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, dongTaiBean.getSender(), dongtaidata_image_userPic);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, dongTaiBean.getSender(), dongtaidata_text_name);
        dongtaidata_text_content.setText(dongTaiBean.getContent());
        dongtaidata_text_time.setText(dongTaiBean.getSendtime());
        // Liker names are joined with "、" and the trailing separator is cut off, as in the
        // handler.
        if (dongTaiBean.getLikelist() != null && dongTaiBean.getLikelist().size() > 0) {
            tv_zan_humans.setVisibility(View.VISIBLE);
            String info = "";
            for (String string : dongTaiBean.getLikelist()) {
                info = info + string + "、";
            }
            tv_zan_humans.setText(info.substring(0, info.length() - 1));
        } else {
            tv_zan_humans.setVisibility(View.GONE);
        }
        // The comment count is shown in parentheses, for example "(5)".
        dongtaidata_text_ping_down.setText("(" + dongTaiBean.getCommentssum() + ")");

        // Without an address the location text is hidden; with one, lat and lng are parsed as the
        // map coordinates.
        if (dongTaiBean.getSenaddress() == null || dongTaiBean.getSenaddress().toString().length() == 0) {
            dongtaidata_text_weizi.setVisibility(View.GONE);
        } else {
            dongtaidata_text_weizi.setText(dongTaiBean.getSenaddress().toString());
            zMap_weidu = Double.parseDouble(dongTaiBean.getLat());
            zMap_jingdu = Double.parseDouble(dongTaiBean.getLng());
        }
        dongtaidata_text_weizi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero in either coordinate means no location was parsed, so the map is not
                // opened.
                if (zMap_weidu != 0 && zMap_jingdu != 0) {
                    startActivity(new Intent(DongTaiDataActivity.this, ShowMapActivity.class)
                            .putExtra("zMap_weidu", zMap_weidu).putExtra("zMap_jingdu", zMap_jingdu)
                            .putExtra("weizi", dongTaiBean.getSenaddress().toString()));
                }
            }
        });

        // Comments are loaded after the header fields are set, and then the images are laid out.
        getAllPing(0);
        setImages();
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji panel; only a second back sets RESULT_OK and finishes.
        // Any other key returns false, so it is not consumed.
        boolean res = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (iSshowBiaoqing) {
                iSshowBiaoqing = false;
                emojicons.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent();
                // 反向传值，使用setResult
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            res = false;
        }
        return res;
    }

    /**
     * @return 返回值为true，表示键盘是显示的，反之隐藏
     */
    private boolean jianpanshow() {
        // InputMethodManager.isActive() with no argument is used as the test for whether the
        // keyboard is shown.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * 表情fragment
     */
    private void setEmojiconFragment() {
        // The emoji picker is added into the emojicons container, which stays hidden until the
        // emoji button opens it.
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.emojicons, faceFragment).commit();
    }

    @Override
    public void onEmojiDelete() {
        // Emojis are inserted as "[...]" tokens, so delete removes a whole token when the text
        // ends with "]". Example: "hi[smile]" becomes "hi". Otherwise a DEL key event removes one
        // character at the cursor.
        String text = dongtaidata_edit_input.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");

            // A "]" with no "[" before it is not a token, so it is deleted as a single character.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                dongtaidata_edit_input.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            dongtaidata_edit_input.getText().delete(index, text.length());
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        dongtaidata_edit_input.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The emoji text is inserted at the cursor; with no selection (index -1), it is
            // appended at the end.
            int index = dongtaidata_edit_input.getSelectionStart();
            Editable editable = dongtaidata_edit_input.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Switches the reply target to one comment: the hint becomes "@" plus the commenter's name,
     * and receiver and pid are taken from the broadcast extras, so the next send answers that
     * comment.
     */
    private class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dongtaidata_edit_input.setHint("@" + intent.getStringExtra("dongTaiAllPingLunBean_sendername"));
            receiver = intent.getStringExtra("dongTaiAllPingLunBean_sender");
            pid = intent.getStringExtra("dongTaiAllPingLunBean_id");
        }
    }
}
