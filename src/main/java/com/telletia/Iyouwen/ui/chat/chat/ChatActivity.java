/*
 * Runs the chat screen for one session, either one-to-one or team, identified by the sessionId and
 * sessionTypeEnum read from the launching intent. initView creates the ChatPresenter and
 * ChatListAdapter that initData and every later callback rely on, so it must run before initData.
 * Taps reach onClick and go to the presenter or open picker screens. The presenter reports back
 * through the IChat methods here, which add items to the adapter, update message status and keep
 * the list scrolled to the newest entry. Results from the camera, gallery, map, card and info
 * screens come back through onActivityResult, keyed by request code, and are turned into presenter
 * send calls.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.GuwenSousuoBean;
import com.telletia.Iyouwen.ui.amap.MapActivity;
import com.telletia.Iyouwen.ui.chat.ChatP2P_Info_Activity;
import com.telletia.Iyouwen.ui.chat.GuWenActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.AudioRecorderview.AudioRecorderButton;
import com.telletia.Iyouwen.weight.ChatRecyclerView;
import com.telletia.Iyouwen.weight.emoji.Emoji;
import com.telletia.Iyouwen.weight.emoji.FaceFragment;
import com.yyx.beautifylib.model.BLResultParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the IChat callbacks, the activity itself serves as the click listener for most controls,
 * the list's size-change listener, the voice recorder's finish listener and the emoji panel's
 * listener.
 */
public class ChatActivity extends BaseActivity implements IChat, View.OnClickListener, ChatRecyclerView.OnSizeChangedLisener, AudioRecorderButton.AudioFinishRecorderListener, FaceFragment.OnEmojiClickListener {
    @BindView(R.id.chatBack)
    ImageView chatBack;
    @BindView(R.id.chatUserName)
    TextView chatUserName;
    @BindView(R.id.chatUserInfoImage)
    ImageView chatUserInfoImage;
    @BindView(R.id.chatTeamInfoImage)
    ImageView chatTeamInfoImage;
    @BindView(R.id.chat_more_zsk)
    TextView chat_more_zsk;
    @BindView(R.id.chatInfoList)
    ChatRecyclerView chatInfoList;
    @BindView(R.id.chatAudioImage)
    ImageView chatAudioImage;
    @BindView(R.id.chatSendTextEditText)
    EditText chatSendTextEditText;
    @BindView(R.id.chaEmojImage)
    ImageView chaEmojImage;
    @BindView(R.id.chatMoreImage)
    ImageView chatMoreImage;
    @BindView(R.id.chatSendTextButton)
    Button chatSendTextButton;
    @BindView(R.id.chatSendAudioButton)
    AudioRecorderButton chatSendAudioButton;
    @BindView(R.id.chatEmojicons)
    FrameLayout chatEmojicons;
    @BindView(R.id.chat_liner_more)
    LinearLayout chatLinerMore;
    @BindView(R.id.chatMoreZb)
    TextView chatMoreZb;
    @BindView(R.id.chatMorePz)
    TextView chatMorePz;
    @BindView(R.id.chatMoreWz)
    TextView chatMoreWz;
    @BindView(R.id.chatMoreMp)
    TextView chatMoreMp;
    @BindView(R.id.chatMoreZp)
    TextView chatMoreZp;
    @BindView(R.id.chatHandleLay)
    LinearLayout chatHandleLay;

    /**
     * Request codes for the screens started with startActivityForResult; onActivityResult tells
     * results apart only by these values, so each must stay distinct from the others and from
     * 0x1003.
     */
    private int SHORTVIDEO = 2001;
    private int SHORTIMAGE = 2002;
    private int CHANTWEIZHI = 2003;
    private int CHANTMINGPIAN = 2004;
    private int USERINFO = 2005;
    ChatListAdapter chatListAdapter;
    ChatPresenter chatPresenter;
    /**
     * Both fields are read in getIntents and used for clearing unread counts, building the
     * presenter and choosing which header icons to show.
     */
    String sessionId;
    SessionTypeEnum sessionTypeEnum;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chatlay;
    }


    @Override
    protected void getIntents() {
        sessionTypeEnum = (SessionTypeEnum) getIntent().getSerializableExtra("sessionTypeEnum");
        sessionId = getIntent().getStringExtra("sessionId");
        // The unread count is cleared on opening and again when the screen is left, which also
        // covers messages that arrive while the chat is open.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionTypeEnum);
    }

    @Override
    protected void setListener() {
        chatSendAudioButton.setAudioFinishRecorderListener(this);
        chatInfoList.setOnSizeChangedLisener(this);
        chatSendTextButton.setOnClickListener(this);
        chatSendTextEditText.setOnClickListener(this);
        chatAudioImage.setOnClickListener(this);
        chatTeamInfoImage.setOnClickListener(this);
        chatUserInfoImage.setOnClickListener(this);
        chatMoreImage.setOnClickListener(this);
        chaEmojImage.setOnClickListener(this);
        chatMoreZb.setOnClickListener(this);
        chatMorePz.setOnClickListener(this);
        chatMoreWz.setOnClickListener(this);
        chatMoreMp.setOnClickListener(this);
        chat_more_zsk.setOnClickListener(this);
        chatMoreZp.setOnClickListener(this);
        // The header back arrow clears unread and finishes at once; unlike onBackPressed it does
        // not first close an open more or emoji panel.
        chatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置全部已读
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionTypeEnum);
                finish();
            }
        });
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void sendImages(List<String> imagePaths) {
    }

    @Override
    public void queryMessage(List<IMMessage> param) {
        // The loaded history goes to the adapter as a whole, then the list jumps to its last item
        // so the newest message is shown.
        chatListAdapter.notifyDataSetChanged(param);
        chatInfoList.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }

    @Override
    public void onSize() {
        // Called by ChatRecyclerView when its size changes; scrolling to the last item keeps the
        // newest message on screen after the list is resized.
        chatInfoList.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }


    @Override
    public void onRefreshEnd() {
    }

    /**
     * Created in initData and used by the message callbacks to scroll to the newest item.
     */
    LinearLayoutManager linearLayoutManager;


    @Override
    protected void initView() {
        // The activity is passed twice; because it implements IChat, the presenter can call the
        // callback methods of this class with its results.
        chatPresenter = new ChatPresenter(sessionId, sessionTypeEnum, this, this);
        chatListAdapter = new ChatListAdapter(this);
        //获取键盘高度
        AppUtils.keyboardHeight(this);
        // Registered here and unregistered in onDestroy; a FINISHACTIVITY broadcast closes this
        // screen.
        registerReceiver(finishActivity, new IntentFilter(Finals.FINISHACTIVITY));
    }

    /** Closes the chat when its team is left (Finals.FINISHACTIVITY). */
    BroadcastReceiver finishActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void initData() {

        // The history query starts before the adapter is attached; the loaded messages arrive
        // through queryMessage.
        chatPresenter.queryMessageList();
        chatPresenter.showButton(chatSendTextEditText);
        linearLayoutManager = new LinearLayoutManager(this);
        chatInfoList.setLayoutManager(linearLayoutManager);
        chatInfoList.setAdapter(chatListAdapter);
        chatInfoList.scrollToPosition(chatListAdapter.getItemCount() - 1);
        chatPresenter.setSessionName(sessionTypeEnum, chatUserName);
        // A team session shows the team info icon and a one-to-one session the user info icon; any
        // other type hides both.
        chatTeamInfoImage.setVisibility(sessionTypeEnum == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
        chatUserInfoImage.setVisibility(sessionTypeEnum == SessionTypeEnum.P2P ? View.VISIBLE : View.GONE);
        // For one-to-one sessions the chat_more_zsk entry is INVISIBLE rather than GONE, so it
        // keeps its space in the header.
        chat_more_zsk.setVisibility(sessionTypeEnum == SessionTypeEnum.P2P ? View.INVISIBLE : View.VISIBLE);
        // These checks run after the type-based visibility above so that their hiding is what
        // takes effect.
        ifLittleGe();
        setViewByLittleGe();
        setEmojiconFragment();
    }

    private void setViewByLittleGe() {
        // For this one fixed session id the info icons and the whole input bar are hidden, leaving
        // a read-only view.
        if (sessionId.equals("t12094754")) {
            chatUserInfoImage.setVisibility(View.GONE);
            chatTeamInfoImage.setVisibility(View.GONE);
            chatHandleLay.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为小鸽助手
     */
    private void ifLittleGe() {
        if (sessionId.equals("")) {
            chatTeamInfoImage.setVisibility(View.GONE);
            chatUserInfoImage.setVisibility(View.GONE);
            chatHandleLay.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_more_zsk:
                // The same presenter call serves both header entries; the flag is true for
                // chat_more_zsk and false for the team info icon.
                chatPresenter.startActivityToQunInfo(true);
                break;
            case R.id.chatUserInfoImage:
                Intent intentimage = new Intent(ChatActivity.this, ChatP2P_Info_Activity.class);
                intentimage.putExtra("sessionId", sessionId);
                // If the info screen returns RESULT_OK with data, onActivityResult clears the
                // message list.
                startActivityForResult(intentimage, USERINFO);
                break;

            case R.id.chatTeamInfoImage:
                chatPresenter.startActivityToQunInfo(false);
                break;
            case R.id.chatAudioImage:
                // The text field and the voice button are toggled in opposite directions, so
                // exactly one input mode shows if they started out opposite; the keyboard and both
                // panels are closed as well.
                chatSendTextEditText.setVisibility(chatSendTextEditText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                chatSendAudioButton.setVisibility(chatSendAudioButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                AppUtils.GoneKeyView(ChatActivity.this);
                chatEmojicons.setVisibility(View.GONE);
                chatLinerMore.setVisibility(View.GONE);
                break;
            case R.id.chatSendTextEditText:
                chatLinerMore.setVisibility(View.GONE);
                chatEmojicons.setVisibility(View.GONE);
                break;
            case R.id.chaEmojImage://表情啊
                // Opening emoji forces text mode and shows the field, because chosen emoji are
                // inserted into the text field.
                chatEmojicons.setVisibility(chatEmojicons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                AppUtils.GoneKeyView(ChatActivity.this);
                chatLinerMore.setVisibility(View.GONE);
                chatSendTextEditText.setVisibility(View.VISIBLE);
                chatSendAudioButton.setVisibility(View.GONE);
                break;
            case R.id.chatSendTextButton:
                // The text is sent as typed; the field is emptied later in sendMessageComplete,
                // not here.
                chatPresenter.sendTextMsg(chatSendTextEditText.getText().toString());
                break;
            case R.id.chatMoreImage:
                chatLinerMore.setVisibility(chatLinerMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                chatEmojicons.setVisibility(View.GONE);
                AppUtils.GoneKeyView(ChatActivity.this);//隐藏键盘
                break;
            case R.id.chatMoreZb:
                //视频通话
                chatPresenter.sendVideoCall();
                break;
            case R.id.chatMorePz:
                //拍照
                Intent intentPz = new Intent(this, ShortVideoActivity.class);
                startActivityForResult(intentPz, SHORTVIDEO);
                break;
            case R.id.chatMoreZp:
                //选择图片或视频
                startActivityForResult(new Intent(ChatActivity.this, ChooseImageVideoActivity.class), SHORTIMAGE);
                break;
            case R.id.chatMoreWz:
                //位置
                Intent intent = new Intent(ChatActivity.this, MapActivity.class);
                // The map opens at the coordinates stored in Finals; a non-empty "address"
                // returned from it is sent as a location message.
                intent.putExtra("jingdu", Finals.Map_jingdu);
                intent.putExtra("weidu", Finals.Map_weidu);
                startActivityForResult(intent, CHANTWEIZHI);
                // Of the more-panel entries, only the location entry closes the panel when it
                // launches its screen.
                chatLinerMore.setVisibility(View.GONE);
                break;
            case R.id.chatMoreMp:
                //名片
                startActivityForResult(new Intent(ChatActivity.this, GuWenActivity.class), CHANTMINGPIAN);
                break;


        }
    }

    /**
     * 返回时候
     */

    @Override
    public void onBackPressed() {
        // Back closes the more panel first, then the emoji panel, and only when neither is open
        // clears unread and leaves.
        if (chatLinerMore.getVisibility() == View.VISIBLE) {
            chatLinerMore.setVisibility(View.GONE);
        } else if (chatEmojicons.getVisibility() == View.VISIBLE) {
            chatEmojicons.setVisibility(View.GONE);
        } else {
            //设置全部已读
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionTypeEnum);
            finish();
        }
    }

    @Override
    public void sendText() {
        // sendText and showMore swap the send button and the more icon, so only one of the two is
        // visible at a time.
        chatSendTextButton.setVisibility(View.VISIBLE);
        chatMoreImage.setVisibility(View.GONE);
    }

    @Override
    public void showMore() {
        chatSendTextButton.setVisibility(View.GONE);
        chatMoreImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendMessageComplete(IMMessage imMessage) {
        // Each of these objects is created during initView or initData; the guard skips the update
        // if any is still null.
        if (chatListAdapter != null && linearLayoutManager != null && chatSendTextEditText != null) {
            chatListAdapter.addItem(imMessage);
            linearLayoutManager.scrollToPosition(chatListAdapter.getItemCount() - 1);
            chatSendTextEditText.setText("");
        }
    }

    @Override
    public void sendMessageOnSuccess(IMMessage imMessage) {
        // The status is set on the message itself, then the adapter is given the message to update
        // the entry already in the list.
        imMessage.setStatus(MsgStatusEnum.success);
        chatListAdapter.disposeIMMessage(imMessage);
    }

    @Override
    public void sendMessageOnFailed(IMMessage imMessage) {
        imMessage.setStatus(MsgStatusEnum.fail);
        chatListAdapter.disposeIMMessage(imMessage);
    }

    @Override
    public void receiveMessageOnSuccess(IMMessage imMessage) {
        chatListAdapter.addItem(imMessage);
        linearLayoutManager.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the user info screen clears the list; all the checks below run
        // independently, so one result can match at most the branch with its own code.
        if (requestCode == USERINFO && resultCode == Activity.RESULT_OK && data != null && chatListAdapter != null) {
            chatListAdapter.clearList();
        }

        // The card picker returns a GuwenSousuoBean.DataBean under "data", which goes to the
        // presenter's mDualog.
        if (requestCode == CHANTMINGPIAN && resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("data") != null) {
            GuwenSousuoBean.DataBean dataBean = (GuwenSousuoBean.DataBean) data.getSerializableExtra("data");
            chatPresenter.mDualog(dataBean);
        }
        // The location is sent only when the returned address is present and non-empty.
        if (requestCode == CHANTWEIZHI && resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("address") != null && data.getStringExtra("address").length() != 0) {
            chatPresenter.sendWeiZhi(data.getStringExtra("address"));
        }
        // This result carries a BLResultParam under "result_param"; all images in its list go to
        // the presenter in one call.
        if (requestCode == 0x1003 && data != null && resultCode == Activity.RESULT_OK) {
            BLResultParam param = data.getParcelableExtra("result_param");
            chatPresenter.sendImageMsg(param.getImageList());
        }
        if (requestCode == SHORTVIDEO && resultCode == Activity.RESULT_OK && data != null) {
            // "type" selects the send: 1 sends a video, 0 an image; the default -1 and any other
            // value send nothing.
            int type = data.getIntExtra("type", -1);
            switch (type) {
                case 1://视频
                    chatPresenter.sendVideoMessage(new File(data.getStringExtra("data")));
                    break;
                case 0://照片
                    chatPresenter.sendImage(new File(data.getStringExtra("data")));
                    break;
            }
        }
        if (requestCode == SHORTIMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // Each returned item is sent by its type string, "video" or "image"; items with
            // another type are skipped, and a null or empty list shows an error toast.
            ArrayList<ImageVideoBean> imageVideoBeen = (ArrayList<ImageVideoBean>) data.getSerializableExtra("listData");
            if (imageVideoBeen != null && imageVideoBeen.size() != 0) {
                for (int i = 0; i < imageVideoBeen.size(); i++) {
                    if (imageVideoBeen.get(i).getType().equals("video")) {
                        chatPresenter.sendVideoMessage(new File(imageVideoBeen.get(i).getPath()));
                    } else if (imageVideoBeen.get(i).getType().equals("image")) {
                        chatPresenter.sendImage(new File(imageVideoBeen.get(i).getPath()));
                    }
                }
            } else {
                ToastUtils.showToast("图片或视频信息获取失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to stop first, then the receiver registered in initView is
        // removed.
        super.onDestroy();
        chatPresenter.onDestroy();
        unregisterReceiver(finishActivity);
    }

    /***************************录音****************************/
    @Override
    public void onFinish(float seconds, String filePath) {
        // Seconds become whole milliseconds by truncation: 2.5 s gives 2500, and 1.2345 s gives
        // 1234.5, cast to 1234.
        chatPresenter.sendAudioMsg(new File(filePath), (long) (seconds * 1000));
    }

    private void setEmojiconFragment() {
        // Called once from initData; the emoji fragment is placed inside the chatEmojicons
        // container toggled by the emoji icon.
        FaceFragment fragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.chatEmojicons, fragment)
                .commit();

    }

    /**
     * 删除一个字符，或末尾的整个表情 "[...]"
     */
    @Override
    public void onEmojiDelete() {
        String text = chatSendTextEditText.getText().toString();
        // Nothing to delete in an empty field, which also keeps the substring call below from
        // getting a negative index.
        if (text.isEmpty()) {
            return;
        }

        // A trailing "]" deletes from the last "[" to the end as one emoji: for "hi[smile]"
        // (length 9) lastIndexOf gives 2, delete(2, 9) leaves "hi". This works from the end of the
        // text, wherever the cursor is.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                // Without any "[" the "]" is an ordinary character, so a backspace key event is
                // sent to the field to delete one character.
                chatSendTextEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            chatSendTextEditText.getText().delete(index, text.length());
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        // All other text is handled like a single backspace press on the field.
        chatSendTextEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The selection start is negative when the field has no cursor position, and the emoji
            // is then appended; otherwise it goes in at the cursor, so at 3 in "hello" it lands
            // between "hel" and "lo".
            int index = chatSendTextEditText.getSelectionStart();
            Editable editable = chatSendTextEditText.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }
}
