/*
 * Runs one NetEase IM conversation screen, either one-to-one (P2P) or team, taking the session
 * type and id from the launching intent. History, incoming messages, status updates and local
 * sends all append to the shared msgBeanList, which one ChatMsgListAdapter renders; that adapter
 * exists only once getHeInfo or getQunXinXi has created it. An extra panel starts other screens
 * for photos, short videos, location and card picking, and onActivityResult turns their results
 * into image, video, location, text and custom messages. A paid video call first checks the chosen
 * user's price and balance over HTTP and then opens the call screen. Observers registered in
 * messageObserver and receivers registered in setListviewData are removed again in onDestroy.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ChatMsgListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CustomMessageBean;
import com.telletia.Iyouwen.bean.GuwenSousuoBean;
import com.telletia.Iyouwen.ui.amap.MapActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatRoomTeamInfoActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChooseImageVideoActivity;
import com.telletia.Iyouwen.ui.chat.chat.ImageVideoBean;
import com.telletia.Iyouwen.ui.chat.chat.ShortVideoActivity;
import com.telletia.Iyouwen.ui.chat.repository.RepositoryActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.AudioRecorderview.AudioRecorderButton;
import com.telletia.Iyouwen.weight.ChatListView;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three view states are kept in step: the extra panel (isShowMore), the emoji panel (isSendE) and
 * text versus voice input (isText). Each of onClick, showMoreSend and onKeyDown reads or flips
 * these flags together with the matching view visibility.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.chat_image_xiangqing)
    ImageView chat_image_xiangqing;

    @BindView(R.id.zanweifu)
    Space zanweifu;
    @BindView(R.id.chat_frist_lay)
    LinearLayout chat_frist_lay;
    @BindView(R.id.msg_chat_yuntotext)
    ImageView msg_chat_yuntotext;
    @BindView(R.id.chat_button_sendAudio)
    AudioRecorderButton chat_button_sendAudio;
    @BindView(R.id.chat_edit_inputmsg)
    EditText chat_edit_inputmsg;
    @BindView(R.id.shuru_xian)
    View shuruXian;
    @BindView(R.id.bianjiLinearLay)
    LinearLayout bianjiLinearLay;
    @BindView(R.id.imageView2)
    ImageView biaoqing_send;
    @BindView(R.id.chat_button_sendmsg)
    Button chat_button_sendmsg;
    @BindView(R.id.chat_button_add)
    ImageView chat_button_add;
    @BindView(R.id.chat_more_zb)
    TextView chat_more_zb;            //直播
    @BindView(R.id.chat_more_zp)
    TextView chat_more_zp;            //照片
    @BindView(R.id.chat_more_pz)
    TextView chat_more_pz;            //拍照
    @BindView(R.id.chat_more_zsk)
    TextView chat_more_zsk;            //知识库
    @BindView(R.id.chat_more_wz)
    TextView chat_more_wz;            //位置
    @BindView(R.id.chat_more_mp)
    TextView chat_more_mp;
    @BindView(R.id.chat_username)
    TextView chat_username;
    @BindView(R.id.chat_liner_more)
    LinearLayout chat_liner_more;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.chat_listview)
    ChatListView chat_listview;

    /**
     * Stays null until getHeInfo (P2P) or getQunXinXi (team) builds it, which is why most refresh
     * calls check for null first.
     */
    ChatMsgListAdapter chatMsgListAdapter;

    /**
     * Both session fields are read once in getIntents and are passed to every message built and
     * every SDK query in this activity.
     */
    String sessionId;
    SessionTypeEnum sessionTypeEnum;
    /**
     * Mirrors the visibility of chat_liner_more; when the panel is hidden directly, the flag has
     * to be cleared as well, or the next toggle inverts.
     */
    boolean isShowMore = false;        //是否显示更多
    /**
     * True while the text field is shown and false while the voice record button is shown;
     * msg_chat_yuntotext flips it.
     */
    boolean isText = true;
    /**
     * Created in initView before the adapter is built, because the adapter is given this same list
     * instance and shows whatever is appended to it.
     */
    List<IMMessage> msgBeanList;

    /**
     * Set only by onNewIntent; getMsgList uses it as a scroll target by matching its content
     * against loaded messages.
     */
    IMMessage message = null;

    /**
     * Both receivers are registered in setListviewData and unregistered in onDestroy.
     */
    FinishActivity finishActivity;
    Chatjilu chatjilu;

    /**
     * Filled asynchronously by getQunInfo; the knowledge base button refuses to open while it is
     * still null.
     */
    Team team;
    private boolean isSendE = false;
    /**
     * Request codes for ShortVideoActivity and ChooseImageVideoActivity; onActivityResult tells
     * the two results apart by these values.
     */
    private int SHORTVIDEO = 2001;
    private int SHORTIMAGE = 2002;
    /**
     * Filled from the "id" key of the peer's user extension in getHeInfo; getVideoQx will not
     * request a call while it is null.
     */
    String uiserid;                 // 用户id
    /**
     * minutes, price and order all come from the callTeacher response in onSuccess and are handed
     * on unchanged to the call screen by sendVideoCall.
     */
    double minutes;                 // 剩余多少分钟
    String price;                    // 多少一分钟

    String order;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void getIntents() {
        // If the extra is missing the field stays null, and initView then sets up neither the P2P
        // branch nor the team branch.
        sessionTypeEnum = (SessionTypeEnum) getIntent().getSerializableExtra("sessionTypeEnum");
        sessionId = getIntent().getStringExtra("sessionId");
    }

    @Override
    protected void setListener() {
        // Every clickable view shares this activity as its listener, and onClick dispatches on the
        // view id.
        chat_button_sendmsg.setOnClickListener(this);
        msg_chat_yuntotext.setOnClickListener(this);
        chat_button_add.setOnClickListener(this);
        chat_more_zb.setOnClickListener(this);
        chat_more_zp.setOnClickListener(this);
        chat_more_pz.setOnClickListener(this);
        chat_more_zsk.setOnClickListener(this);
        chat_more_wz.setOnClickListener(this);
        chat_more_mp.setOnClickListener(this);
        biaoqing_send.setOnClickListener(this);
        chat_edit_inputmsg.setOnClickListener(this);
        chat_image_xiangqing.setOnClickListener(this);

        // Swaps the send button and the add button as the text becomes blank or non-blank.
        chat_edit_inputmsg.addTextChangedListener(textWatcher);
        chat_button_sendAudio.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String FilePath) {
                // The seconds are converted to milliseconds before the cast, so 3.7 s becomes
                // 3700 ms.
                sendAudioMsg(new File(FilePath), (long) (seconds * 1000));
            }
        });
    }

    @Override
    protected void initView() {
        // Registers the two broadcast receivers and the list's size listener.
        setListviewData();        // 设置监听事件
        // Must be created before getHeInfo or getQunXinXi run, since both hand this list to the
        // new adapter.
        msgBeanList = new ArrayList<>();
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            getHeInfo(sessionId);        // 设置个人聊天
            // P2P titles get 9 ems of width, team titles 7.
            chat_username.setEms(9);
            // The knowledge base entry applies only to teams, so it is both hidden and disabled
            // here.
            chat_more_zsk.setVisibility(View.INVISIBLE);
            chat_more_zsk.setEnabled(false);
        } else if (sessionTypeEnum == SessionTypeEnum.Team) {
            // Two separate lookups: getQunInfo keeps the Team object for the knowledge base
            // button, while getQunXinXi fills the title, the member count and the message list.
            getQunInfo();
            chat_username.setEms(7);
            chat_more_zsk.setEnabled(true);

            getQunXinXi(sessionId);
        }
    }

    @Override
    protected void initData() {
        // Both SDK observers are registered here and must stay registered until onDestroy removes
        // these same instances.
        messageObserver();                // 全局消息监听
        setXingQingImage();            // 根据聊天类型设置头像
        // For this one session id the details icon and the edit row are hidden.
        if (sessionId.equals("t12094754")) {
            chat_image_xiangqing.setVisibility(View.GONE);
            bianjiLinearLay.setVisibility(View.GONE);
        }
        // The live video entry stays visible only when the session id contains the letter "t". The
        // next check also hides it for every team, so it can only appear in P2P chats.
        if (sessionId.indexOf("t") == -1) {
            chat_more_zb.setVisibility(View.GONE);
        }
        if (sessionTypeEnum == SessionTypeEnum.Team) {
            chat_more_zb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.chat_image_xiangqing:
                setXingQingOnClink();    // 个人信息点击事件(根据聊天类型进行跳转)
                break;
            case R.id.msg_chat_yuntotext:
                // Tapping the toggle switches between keyboard input and the hold-to-record audio
                // button, and the icon changes to show the other mode.
                isText = !isText;
                if (isText) {
                    msg_chat_yuntotext.setImageResource(R.mipmap.yuyin_icon);
                    chat_button_sendAudio.setVisibility(View.GONE);
                    chat_edit_inputmsg.setVisibility(View.VISIBLE);
                    shuruXian.setVisibility(View.VISIBLE);
                } else {
                    msg_chat_yuntotext.setImageResource(R.mipmap.jianpan_icon);
                    chat_edit_inputmsg.setVisibility(View.GONE);
                    chat_button_sendAudio.setVisibility(View.VISIBLE);
                    shuruXian.setVisibility(View.GONE);
                }
                break;
            case R.id.chat_edit_inputmsg:
                // Tapping the text field closes the extra panel and the emoji panel so that the
                // keyboard gets the space.
                if (chat_liner_more.getVisibility() == View.VISIBLE) {
                    chat_liner_more.setVisibility(View.GONE);
                    isShowMore = false;
                }
                if (emojicons.getVisibility() == View.VISIBLE) {
                    isSendE = false;
                    emojicons.setVisibility(View.GONE);
                }
                if (chatMsgListAdapter != null) {
                    chatMsgListAdapter.notifyDataSetChanged();
                }
                // Scrolls to the last message once the panels close and the list has been
                // refreshed. The adapter exists only once getHeInfo or getQunXinXi has created it.
                chat_listview.setSelection(msgBeanList.size() - 1);
                break;
            case R.id.imageView2:
                // The emoji button hides the keyboard and the extra panel first, then toggles the
                // emoji panel, using isSendE as the only record of its state.
                boolean sfxianshi = jianpanshow();
                if (sfxianshi) {            // 如果键盘是显示的,则收回
                    AppUtils.GoneKeyView(this);
                }
                if (isShowMore) {        // 如果更多是显示的, 则隐藏
                    isShowMore = false;
                    chat_liner_more.setVisibility(View.GONE);
                }
                if (!isSendE) {
                    isSendE = true;//以显示标识
                    emojicons.setVisibility(View.VISIBLE);
                } else {
                    isSendE = false;
                    emojicons.setVisibility(View.GONE);
                }
                chat_listview.setSelection(msgBeanList.size() + 2);
                break;
            case R.id.chat_button_sendmsg: // 发送信息
                // sendTextMsg rejects blank text with a toast, yet the field is cleared in both
                // cases.
                sendTextMsg(chat_edit_inputmsg.getText().toString());
                chat_edit_inputmsg.setText("");

                break;
            case R.id.chat_button_add:
                showMoreSend();
                break;
            case R.id.chat_more_zb:
                // getVideoQx needs uiserid from the peer's user extension, so this does nothing
                // useful until that callback has arrived.
                getVideoQx();
                break;
            case R.id.chat_more_pz:
                sendVdioAndImage();
                break;
            case R.id.chat_more_zp:
                sendImageMsg(v);
                break;
            case R.id.chat_more_wz:
                // The map opens at the coordinates stored in Finals; its address result comes back
                // under request code 10017.
                Intent intetn = new Intent(this, MapActivity.class);
                intetn.putExtra("jingdu", Finals.Map_jingdu);
                intetn.putExtra("weidu", Finals.Map_weidu);
                ChatActivity.this.startActivityForResult(intetn, 10017);
                chat_liner_more.setVisibility(View.GONE);
                break;
            case R.id.chat_more_mp:
                // The chosen card entry comes back under request code 20010 and is confirmed in
                // mDualog before it is sent.
                Intent intetn2 = new Intent(this, GuWenActivity.class);
                ChatActivity.this.startActivityForResult(intetn2, 20010);
                break;
            case R.id.chat_more_zsk:
                // team is null until the asynchronous search in getQunInfo has returned, so an
                // early tap only shows a failure toast.
                if (team == null) {
                    ToastUtils.showToast("获取失败");
                    return;
                }
                Intent intetn3 = new Intent(this, RepositoryActivity.class);
                startActivity(intetn3.putExtra("tid", team.getId()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the screen is in the foreground the SDK is told that this session is the one being
        // viewed; onPause resets it to none.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionTypeEnum);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receive and status observers are detached here. They must be the same instances
        // that messageObserver registered.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        // Each observer is detached with the instance stored by messageObserver, and both
        // receivers are unregistered with the instances stored by setListviewData.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        unregisterReceiver(finishActivity);
        unregisterReceiver(chatjilu);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Request type 0 is the callTeacher request posted by getVideoQx; no other type is
        // handled.
        switch (requestType) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    minutes = jsonObject.getDouble("minutes");
                    price = jsonObject.getString("price");
                    order = jsonObject.getString("order");
                    // The call is blocked when the price string is exactly "0", or when the
                    // balance is below one minute (for example, minutes = 0.5 shows the
                    // low-balance toast). Only otherwise is the confirm dialog shown.
                    if (price.equals("0")) {
                        ToastUtils.showSingleLongToast("该老师未设置价格,请提醒老师设置价格");
                    } else if (minutes < 1.0) {
                        ToastUtils.showSingleLongToast("您余额不足,暂时无法开启视频直播");
                    } else {
                        View inflate=LayoutInflater.from(this).inflate(R.layout.dialog_sendvideo,null);

                        TextView content=inflate.findViewById(R.id.content);

                        TextView textOk=inflate.findViewById(R.id.textOk);
                        content.setText("此老师的通话费用为:  "+price+"个豆/分钟");

                        // The confirm button starts sendVideoCall with the parsed minutes, price
                        // and order and then closes the dialog; nothing happens if the dialog is
                        // dismissed another way.
                        MyDialog builder=new MyDialog(this,0,0,inflate, R.style.dialog);
                        builder.show();

                        textOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendVideoCall();
                                builder.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and no dialog or toast is shown.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10017 && resultCode == RESULT_OK) {                // 发送位置
            // A missing intent, or a null or empty address, means nothing is sent.
            if (data == null || data.getStringExtra("address") == null || data.getStringExtra("address").length() == 0) {
                return;
            }
            sendWeiZhi(data.getStringExtra("address"));
        }
        if (requestCode == 20010 && resultCode == RESULT_OK) {                // 发送名片
            if (data == null || data.getSerializableExtra("data") == null) {
                return;
            }
            // Not sent yet: mDualog shows a confirmation dialog first.
            GuwenSousuoBean.DataBean dataBean = (GuwenSousuoBean.DataBean) data.getSerializableExtra("data");
            mDualog(dataBean);

        }
        // 发送小视频
        if (requestCode == SHORTVIDEO && resultCode == RESULT_OK && data != null) {
            // Type 0 is a photo file, type 1 a recorded video, and any other value (including the
            // -1 default) is ignored.
            int type = data.getIntExtra("type", -1);
            switch (type) {
                case 0:                // 拍照生成的图片
                    sendImage(new File(data.getStringExtra("data")));
                    break;
                case 1:                // 录像
                    sendVideoMessage(new File(data.getStringExtra("data")));
                    break;
                default:
                    break;
            }
        }

        // 发送多张图片
        if (requestCode == SHORTIMAGE && resultCode == RESULT_OK && data != null) {
            // Each picked item is sent as its own message in list order; items whose type is
            // neither "video" nor "image" are skipped.
            ArrayList<ImageVideoBean> imageVideoBeen = (ArrayList<ImageVideoBean>) data.getSerializableExtra("listData");
            if (imageVideoBeen == null || imageVideoBeen.size() == 0) {
                ToastUtils.showToast("图片或视频信息获取失败");
                return;
            }
            for (int i = 0; i < imageVideoBeen.size(); i++) {
                if (imageVideoBeen.get(i).getType().equals("video")) {
                    sendVideoMessage(new File(imageVideoBeen.get(i).getPath()));
                } else if (imageVideoBeen.get(i).getType().equals("image")) {
                    sendImage(new File(imageVideoBeen.get(i).getPath()));
                }
            }
        }


    }

    /**
     * Confirmation dialog for sending a card, which shows the peer's avatar and name and the
     * chosen card's name.
     */
    private void mDualog(final GuwenSousuoBean.DataBean dataBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_mingpian02, null);
        final MyDialog myDialog = new MyDialog(this, 0, 0, inflate, R.style.dialog);
        myDialog.show();

        CircleImageView send_userpic = (CircleImageView) inflate.findViewById(R.id.send_userpic);
        final EditText send_liuyan = (EditText) inflate.findViewById(R.id.send_liuyan);
        TextView send_username = (TextView) inflate.findViewById(R.id.send_username);
        final TextView send_usersign = (TextView) inflate.findViewById(R.id.send_usersign);
        TextView send_quxiao = (TextView) inflate.findViewById(R.id.send_quxiao);
        TextView send_ok = (TextView) inflate.findViewById(R.id.send_ok);

        // The peer's name is set from the title first, and then both avatar and name are requested
        // again for sessionId through NIMClientUtil.
        send_username.setText(chat_username.getText().toString());
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, sessionId, send_userpic);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, sessionId, send_username);
        send_usersign.setText(dataBean.getName());
        send_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        send_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                sendMyCard(dataBean);
                // The card is always sent first. The note follows as a separate text message only
                // if, once trimmed, it is non-empty.
                if (send_liuyan.getText().toString().trim().toString().length() != 0) {
                    sendTextMsg(send_liuyan.getText().toString().trim().toString());
                }
            }
        });
    }

    /**
     * 根据聊天类型选择  右上角小头像
     */
    private void setXingQingImage() {
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            chat_image_xiangqing.setImageResource(R.mipmap.user_xiaoxi_set);
        } else {
            chat_image_xiangqing.setImageResource(R.mipmap.qunzu_user_xiaoxi_set);
        }
    }

    /**
     * 小头像点击事件
     */
    private void setXingQingOnClink() {
        // Team details need a lookup first, because getTeamData chooses the info screen by who
        // created the team.
        switch (sessionTypeEnum) {
            case P2P:
                Intent intent = new Intent(this, ChatP2P_Info_Activity.class);                // 点击跳转到聊天信息页面
                intent.putExtra("sessionId", sessionId);
                startActivity(intent);
                break;
            case Team:
                getTeamData();
                break;
            default:
                break;
        }
    }

    /**
     * 显示更多中内容
     */
    private void showMoreSend() {
        // Hides the keyboard and closes the emoji panel, then toggles the extra panel so that only
        // one input area is open at a time.
        boolean sfxianshi = jianpanshow();
        if (sfxianshi) {            // 如果键盘是显示的,则收回
            AppUtils.GoneKeyView(this);
        }
        if (isSendE) {
            isSendE = false;
            emojicons.setVisibility(View.GONE);
        }
        isShowMore = !isShowMore;
        if (isShowMore) {
            chat_liner_more.setVisibility(View.VISIBLE);
        } else {
            chat_liner_more.setVisibility(View.GONE);
        }
        chat_listview.setSelection(msgBeanList.size() + 2);
    }

    /**
     * 键盘显示隐藏
     */
    private boolean jianpanshow() {
        // Relies on InputMethodManager.isActive(), which reports whether any view is active for
        // the input method rather than checking a particular field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * 获取聊天记录
     */
    private void getMsgList() {
        // Loads up to 100 messages from offset 0 for this session and appends them to msgBeanList.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionTypeEnum, 0, 100).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                // The result is walked from its last element to its first, so a returned [c, b, a]
                // is appended as a, b, c.
                for (int i = param.size() - 1; i >= 0; i--) {
                    IMMessage imMessage = param.get(i);
                    msgBeanList.add(imMessage);
                }
                chatMsgListAdapter.notifyDataSetChanged();
                // The list is positioned at its end by default. When an anchor message was passed
                // in, the first loaded message with the same content is chosen, and the index is
                // pushed past the end to leave the loop. For example, a match at index 4 selects
                // position 4.
                int position = msgBeanList.size() + 2;
                if (message != null) {
                    for (int i = 0; i < msgBeanList.size(); i++) {
                        if (msgBeanList.get(i).getContent().equals(message.getContent())) {
                            position = i;
                            i = msgBeanList.size() + 2;
                        }
                    }
                }
                chat_listview.setSelection(position);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
                // Failures are ignored, and exceptions are only logged; the list keeps whatever it
                // held before.
                Log.e("ChatActivity", "聊天记录长度获取异常" + exception.getMessage());
            }
        });
    }

    /**
     * 监听获取信息
     */
    Observer<List<IMMessage>> incomingMessageObserver;
    /**
     * Assigned in messageObserver; onDestroy needs these exact instances to unregister them.
     */
    Observer<IMMessage> statusObserver;

    private void messageObserver() {
        incomingMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                // Messages of other sessions are skipped.
                // These types carry no file, so they can be shown at once. Other types get their
                // attachment downloaded (thumbnail flag true) instead of being added here.
                for (IMMessage imMessage : messages) {
                    if (!imMessage.getSessionId().equals(sessionId)) {
                        continue;
                    }
                    // Only text, custom and location messages are appended here, then the list is
                    // refreshed and scrolled to the end.
                    if (imMessage.getMsgType() == MsgTypeEnum.text || imMessage.getMsgType() == MsgTypeEnum.custom || imMessage.getMsgType() == MsgTypeEnum.location) {
                        msgBeanList.add(imMessage);
                        if (chatMsgListAdapter != null) {
                            chatMsgListAdapter.notifyDataSetChanged();
                        }
                        chat_listview.setSelection(msgBeanList.size() + 2);
                    } else {
                        NIMClient.getService(MsgService.class).downloadAttachment(imMessage, true);
                    }
                }
            }
        };

        // Holds the uuid of every message added by the status observer, so a repeat status for
        // the same message is always dropped.
        final Set<String> msguuid = new HashSet<>();


        // 接收消息
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);

        statusObserver = new Observer<IMMessage>() {
            @Override
            public void onEvent(IMMessage msg) {        // 发送方发送消息回调
                // Text is excluded because sendTextMsg and the incoming observer already add text
                // messages. Any other message of this session is appended once, the first time its
                // uuid is seen.
                if (msg.getMsgType() != MsgTypeEnum.text
                        && msg.getSessionId().equals(sessionId)
                        && !msguuid.contains(msg.getUuid())) {
                    msguuid.add(msg.getUuid());
                    msgBeanList.add(msg);
                    if (chatMsgListAdapter != null) {
                        chatMsgListAdapter.notifyDataSetChanged();
                    }
                    // The scroll is guarded because a status event can arrive while the list view
                    // is unavailable.
                    if (chat_listview != null) {
                        chat_listview.setSelection(msgBeanList.size() + 2);
                    }
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
    }


    /**
     * 发送文字消息
     */
    private void sendTextMsg(String text) {

        // Blank or whitespace-only text produces a toast and nothing is sent.
        sendTipMsg();
        if (text.trim().length() == 0) {
            ToastUtils.showSingleToast("请输入聊天内容~");
        } else {
            // This local variable hides the message field, so the scroll anchor is left untouched.
            IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionTypeEnum, text);
            NIMClient.getService(MsgService.class).sendMessage(message, true);
            // Text is added to the list right away, because statusObserver never adds text
            // messages.
            msgBeanList.add(message);
            if (chatMsgListAdapter != null) {
                chatMsgListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 发送图片消息
     */
    private void sendImageMsg(View view) {
        // Picked items return under SHORTIMAGE and are sent in onActivityResult.
        startActivityForResult(new Intent(this, ChooseImageVideoActivity.class), SHORTIMAGE);

    }

    /**
     * 发送单张图片
     */
    private void sendImage(File imagepath) {
        // The image message is not added to msgBeanList here; non-text messages of this session
        // reach the list through statusObserver, and this callback only refreshes the adapter on
        // success.
        IMMessage message = MessageBuilder.createImageMessage(sessionId, sessionTypeEnum, imagepath, null);

        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                chatMsgListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 发送小视频
     */
    private void sendVideoMessage(File filePath) {
        // If MediaPlayer.create returns null or throws, duration, width and height are all sent as
        // 0. Otherwise the player is released as soon as the metadata has been read.
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        IMMessage message = MessageBuilder.createVideoMessage(sessionId, sessionTypeEnum, filePath, duration, width, height, null);
        // Like images, the video message is not added to the list here; only a successful send
        // refreshes the adapter.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                chatMsgListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 拍照界面   拍摄  小视频和照片
     */
    private void sendVdioAndImage() {
        Intent intent = new Intent(this, ShortVideoActivity.class);
        // The result comes back under SHORTVIDEO with type 0 for a photo and type 1 for a video.
        startActivityForResult(intent, SHORTVIDEO);
    }

    /**
     * 发送语音 ,长度单位为 毫秒
     */
    private void sendAudioMsg(File file, long length) {
        sendTipMsg();
        // The length is in milliseconds; the recorder listener converts seconds before calling.
        IMMessage message = MessageBuilder.createAudioMessage(sessionId, sessionTypeEnum, file, length);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    /**
     * 发送视频聊天
     */
    private void sendVideoCall() {
        sendTipMsg();
        // The values handed on come from the latest callTeacher response, and uiserid from the
        // peer's extension.
        Intent intent = new Intent(this, ChatCallActivity_z.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("sTimes", minutes);            // 剩余时间
        intent.putExtra("price", price);                // 每分钟的价格
        intent.putExtra("order", order);
        intent.putExtra("uiserid", uiserid);            // 个人信息中的id
        startActivity(intent);
    }

    private void sendTipMsg() {
    }

    /**
     * 获取视频通话权限
     */
    private void getVideoQx() {
        // uiserid is set only from the peer's user extension in getHeInfo, so team chats and early
        // taps stop here with a toast.
        if (uiserid == null) {
            ToastUtils.showToast("获取失败");
            return;
        }
        // The request carries the stored user token and the peer id; the response is handled under
        // request type 0 in onSuccess.
        RequestBody body = new FormBody
                .Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("teacherid", uiserid)
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/callTeacher", body);
    }

    /**
     * 发送位置
     */
    private void sendWeiZhi(String address) {
        sendTipMsg();
        // The coordinates come from the Finals fields that were also given to MapActivity; only
        // the address text comes from the picker result.
        IMMessage message = MessageBuilder.createLocationMessage(sessionId, sessionTypeEnum, Finals.Map_weidu, Finals.Map_jingdu, address);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    /**
     * 发送名片
     */
    private void sendMyCard(GuwenSousuoBean.DataBean dataBean) {
        sendTipMsg();
        try {
            // The payload is {"data": {...card fields, "type": "0"}, "type": "1"}, and the same
            // JSON string is both the message content and the attachment.
            JSONObject jsonObject0 = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "0");
            jsonObject.put("userName", dataBean.getName());
            jsonObject.put("userPic", dataBean.getPicurl());
            jsonObject.put("userid", dataBean.getId());
            jsonObject.put("tnumber", dataBean.getTnumber());
            jsonObject0.put("data", jsonObject);
            jsonObject0.put("type", "1");    // 1 卡片消息
            CustomMessageBean customMessageBean = new CustomMessageBean(jsonObject0.toString());

            IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, jsonObject0.toString(), customMessageBean);
            message.setAttachment(customMessageBean);
            // Sets the push text shown for this card ("个人名片").
            message.setPushContent("个人名片");
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            NIMClient.getService(MsgService.class).sendMessage(message, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据
     */
    private void sendMyShuJu() {
        sendTipMsg();
        // Each of the four dialog options sends a custom message whose bodyType is "0" to "3", in
        // the order the options are declared here.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_shengtishuju, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, inflate, R.style.dialog);
        dialog.show();

        final TextView textStsj = (TextView) inflate.findViewById(R.id.textStsj);
        TextView textQj = (TextView) inflate.findViewById(R.id.textQj);
        TextView textYs = (TextView) inflate.findViewById(R.id.textYs);
        TextView textYd = (TextView) inflate.findViewById(R.id.textYd);
        textStsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                semdZdySj("0");
            }
        });
        textQj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                semdZdySj("1");
                dialog.dismiss();
            }
        });
        textYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                semdZdySj("2");
                dialog.dismiss();
            }
        });
        textYd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                semdZdySj("3");
                dialog.dismiss();
            }
        });
    }

    private void semdZdySj(String ss) {
        sendTipMsg();
        try {
            JSONObject jsonObject0 = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            // Same outer shape as sendMyCard. The inner type "1" marks the body-data kind, the
            // user fields come from SPUtils, and userPic is left empty.
            jsonObject.put("type", "1");                        // 0名片 1身体数据
            jsonObject.put("userName", SPUtils.getString("username"));
            jsonObject.put("userPic", "");
            jsonObject.put("userid", SPUtils.getString("id"));
            jsonObject.put("tnumber", SPUtils.getString("yunAccount"));
            jsonObject.put("bodyType", ss);
            jsonObject0.put("data", jsonObject);
            jsonObject0.put("type", "1");    // 1 卡片消息
            CustomMessageBean customMessageBean = new CustomMessageBean(jsonObject0.toString());

            IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, jsonObject0.toString(), customMessageBean);
            message.setAttachment(customMessageBean);
            message.setPushContent("个人数据");
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            NIMClient.getService(MsgService.class).sendMessage(message, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 群聊信息
     *
     * @param account
     */
    private void getQunXinXi(String account) {
        // Fills the team title and member count, decides whether the knowledge base entry shows,
        // and only then creates the adapter and loads history.
        NIMClient.getService(TeamService.class).queryTeam(account).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                tvTeamNum.setText("(" + team.getMemberCount() + ")");
                // A creator account that contains the letter "t" shows the knowledge base entry
                // and hides the spacer; otherwise the spacer takes its place.
                if (team.getCreator().indexOf("t") != -1) {
                    chat_more_zsk.setVisibility(View.VISIBLE); // 如果是教师
                    zanweifu.setVisibility(View.GONE);
                } else {
                    zanweifu.setVisibility(View.VISIBLE);
                    chat_more_zsk.setVisibility(View.GONE);   // 如果是普通用户
                }
                chat_username.setText(team.getName());

                getMsgList();                                // 获取聊天记录
                // The adapter receives the title text, which at this point is already the team
                // name set just above.
                chatMsgListAdapter = new ChatMsgListAdapter(msgBeanList, ChatActivity.this, chat_username.getText().toString());    // 设置适配器
                chat_listview.setAdapter(chatMsgListAdapter);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 个人信息获取
     *
     * @param heAccount :聊天对象的yunAccount
     */
    private void getHeInfo(String heAccount) {
        // 个人信息
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, sessionId, chat_username);
        // Requests the peer's extension; the callback registered next stores its "id" value in
        // uiserid for the video call request.
        NIMClientUtil.getInstance().getUserExtension(heAccount);
        NIMClientUtil.getInstance().getUserExtension(new NIMClientUtil.IUserExtension() {
            @Override
            public void onExtension(JSONObject jsonObject) throws JSONException {
                uiserid = jsonObject.getString("id");
            }
        });
        getMsgList();                                // 获取聊天记录
        // The adapter receives whatever title text is present at this moment.
        chatMsgListAdapter = new ChatMsgListAdapter(msgBeanList, this, chat_username.getText().toString());    // 设置适配器
        chat_listview.setAdapter(chatMsgListAdapter);


    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank or whitespace-only input shows the add button, and any other text shows the
            // send button, so only one of the two is visible at a time.
            if (chat_edit_inputmsg.getText().toString().trim().length() == 0) {
                chat_button_sendmsg.setVisibility(View.GONE);
                chat_button_add.setVisibility(View.VISIBLE);
            } else {
                chat_button_sendmsg.setVisibility(View.VISIBLE);
                chat_button_add.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called so that getIntent returns the new intent. Its "message" extra
        // becomes the scroll anchor, and the list is cleared and reloaded from history.
        setIntent(intent);
        message = (IMMessage) getIntent().getSerializableExtra("message");
        msgBeanList.clear();
        getMsgList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press closes only the open panel, extra first and emoji second, and returns
        // without finishing. Only when both are closed does the activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowMore) {
                isShowMore = false;
                chat_liner_more.setVisibility(View.GONE);
                return false;
            }
            if (isSendE) {
                isSendE = false;
                emojicons.setVisibility(View.GONE);
                return false;
            }
            finish();
            return super.onKeyDown(keyCode, event);
        }
        // Keys other than back are reported as unhandled.
        return false;
    }

    /**
     * 设置listviwe的回调
     */
    private void setListviewData() {
        // FINISHACTIVITY broadcasts close this screen and CHATJILU broadcasts hide the message
        // list; both receivers are unregistered in onDestroy.
        finishActivity = new FinishActivity();
        IntentFilter intent = new IntentFilter();
        intent.addAction(Finals.FINISHACTIVITY);
        registerReceiver(finishActivity, intent);

        chatjilu = new Chatjilu();
        IntentFilter chat = new IntentFilter();
        chat.addAction(Finals.CHATJILU);
        registerReceiver(chatjilu, chat);
        // Whenever the list view changes size, for example when the keyboard or a panel opens, the
        // list is scrolled back to the end.
        chat_listview.setOnSizeChangedLisener(new ChatListView.OnSizeChangedLisener() {
            @Override
            public void onSize() {
                chat_listview.setSelection(msgBeanList.size() + 2);
            }
        });
    }

    /**
     * 获取团队信息
     */
    private void getTeamData() {
        NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                // When the creator matches the signed-in account stored as yunAccount,
                // ChatRoomTeamInfoActivity opens; for anyone else, ChatRoomInfoActivity opens.
                // Both receive the Team object.
                if (team.getCreator().equals(SPUtils.getString("yunAccount"))) {
                    Intent intent02 = new Intent(ChatActivity.this, ChatRoomTeamInfoActivity.class);
                    intent02.putExtra("Team", team);
                    startActivity(intent02);
                } else {
                    Intent intent02 = new Intent(ChatActivity.this, ChatRoomInfoActivity.class);
                    intent02.putExtra("Team", team);
                    startActivity(intent02);
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    /**
     * 获取群信息,为了知知识库
     */
    private void getQunInfo() {
        // Only stores the result in team; on failure or exception team stays null and the
        // knowledge base button keeps refusing.
        NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                team = param;
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 收到广播后关闭页面
     */
    class FinishActivity extends BroadcastReceiver {

        /**
         * Closes this chat screen on receiving a FINISHACTIVITY broadcast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatActivity.this.finish();
        }
    }

    class Chatjilu extends BroadcastReceiver {

        /**
         * On a CHATJILU broadcast only the message list is hidden; the activity stays open.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            chat_listview.setVisibility(View.GONE);
        }
    }


}
