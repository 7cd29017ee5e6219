/*
 * Presenter for one chat session on the NIM messaging service, with the view reached only through
 * the IChat interface. The constructor starts a receive observer and an async lookup of the peer's
 * extension, and onDestroy must later remove that observer. The send methods share one pattern:
 * build the message, attach a push payload with the local account and nickname, hand it to the
 * view before sending, then report success or failure back to the view. Incoming messages for this
 * session go to the view directly or after their attachment downloads. The video-call path posts
 * an HTTP request, and its reply is handled in onSuccess, which may open the call screen.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.telletia.Iyouwen.base.BasePresenter;
import com.telletia.Iyouwen.bean.CustomMessageBean;
import com.telletia.Iyouwen.bean.GuwenSousuoBean;
import com.telletia.Iyouwen.ui.chat.ChatCallActivity_z;
import com.telletia.Iyouwen.ui.chat.ChatRoomInfoActivity;
import com.telletia.Iyouwen.ui.chat.repository.RepositoryActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyDialog;
import com.yyx.beautifylib.model.BLPickerParam;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ChatPresenter extends BasePresenter {
    /**
     * Used both as the Context for intents and dialogs and, in getImagePath, cast to Activity, so
     * callers must pass an Activity.
     */
    Context context;
    String sessionId; // 聊天对象的 ID, 如果是单聊，为用户帐号，如果是群聊，为群组ID
    SessionTypeEnum sessionTypeEnum; // 聊天类型，单聊或群组
    IChat iChat;
    /**
     * Set by queryMessageList to the element that was last in the fetched list before it was
     * reversed.
     */
    IMMessage anchor;
    /**
     * Filled asynchronously from the "id" field of the user extension; it stays null until that
     * callback runs, which sendVideoCall checks before use.
     */
    String uiserid;

    public ChatPresenter(String sessionId, SessionTypeEnum sessionTypeEnum, Context context, IChat iChat) {
        super(context);
        this.sessionId = sessionId;
        this.sessionTypeEnum = sessionTypeEnum;
        this.context = context;
        this.iChat = iChat;
        // Registering with true starts delivery to incomingMessageObserver; onDestroy must call
        // the same method with false, or batches keep reaching this presenter after the screen is
        // gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);//添加监听
        // Requests the extension for this session's account first; the listener registered next
        // receives the result and stores its "id" in uiserid.
        NIMClientUtil.getInstance().getUserExtension(sessionId);
        NIMClientUtil.getInstance().getUserExtension(new NIMClientUtil.IUserExtension() {
            @Override
            public void onExtension(JSONObject extension) throws JSONException {
                // getString throws JSONException when "id" is absent, in which case uiserid is
                // left null.
                uiserid = extension.getString("id");
            }
        });
    }

    /**
     * 将视图高度设置为保存的键盘高度
     */
    public void setViewHeight(View view) {
        // A stored value of 0 (also the default when nothing was saved) means no keyboard height
        // is known, and the view's layout is then left unchanged.
        int heights = SPUtils.getInt("keyboardHeight", 0);
        if (heights != 0) {
            // The new params are LinearLayout params with full width and the saved height,
            // replacing whatever params the view had.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, heights);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 拉取消息列表
     */
    public void queryMessageList() {
        // Fetches up to 100 messages with an anchor time of 0L for this session.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionTypeEnum, 0L, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // An empty result does nothing: the view is not called and anchor keeps
                        // its previous value.
                        if (param.size() != 0) {
                            // The anchor is taken before reversing, so it is the element that was
                            // last as returned and first once reversed; for a list [m1, m2, m3]
                            // the anchor is m3 and the view receives [m3, m2, m1].
                            anchor = param.get(param.size() - 1);
                            Collections.reverse(param);
                            iChat.queryMessage(param);
                            Log.e("queryMessageList", param.size() + "");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("queryMessageList", "onFailed");

                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("queryMessageList", "onException");

                    }
                });
    }

    /**
     * 打开群知识库或群信息页面
     *
     * @param b 是否打开知识库
     */

    public void startActivityToQunInfo(boolean b) {
        // Looks the team up by this session's ID; the failure callbacks are empty, so a failed
        // lookup opens nothing and shows no message.
        NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                if (b) {
                    // Only a creator account containing the letter "t" opens the repository
                    // screen, passed the team ID as "tid"; any other creator gets a toast.
                    if (param.getCreator().contains("t")) {
                        context.startActivity(new Intent(context, RepositoryActivity.class).putExtra("tid", param.getId()));
                    } else {
                        ToastUtils.showToast("此群暂无知识库");
                    }
                } else {
                    // When the stored yunAccount is the team's creator, the team-info screen is
                    // opened; every other member gets the plain room-info screen, and both receive
                    // the Team as extra "Team".
                    if (param.getCreator().equals(SPUtils.getString("yunAccount"))) {
                        Intent intent = new Intent(context, ChatRoomTeamInfoActivity.class);
                        intent.putExtra("Team", param);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ChatRoomInfoActivity.class);
                        intent.putExtra("Team", param);
                        context.startActivity(intent);
                    }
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
     * 设置聊天窗口标题
     *
     * @param s  SessionTypeEnum 的类型 暂时写了 群和个人 没用
     * @param tv 显示窗口名称的控件
     */

    public void setSessionName(SessionTypeEnum s, TextView tv) {
        // The choice uses the presenter's own sessionTypeEnum field; the parameter s is never
        // read.
        if (sessionTypeEnum == SessionTypeEnum.Team) {
            NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team param) {
                    tv.setText(param.getName());
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            // For single chats the name is filled into tv by the helper using the peer account in
            // sessionId.
            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, sessionId, tv);
        }
    }

    /**
     * 发送文本信息
     *
     * @param text
     */

    public void sendTextMsg(String text) {
        // Null, empty or whitespace-only text (for example "   ") is rejected with a toast and
        // nothing is built or sent.
        if (text == null || text.trim().length() == 0) {
            ToastUtils.showToast("消息不可为空");
            return;
        }

        final IMMessage imMessage = MessageBuilder.createTextMessage(sessionId, sessionTypeEnum, text);

        // The push payload carries the sender's account under "mykey" and nickname under "myname";
        // every send method in this class attaches the same two keys.
        Map<String, Object> map = new HashMap<>();
        map.put("mykey", SPUtils.getString("yunAccount"));
        map.put("myname", SPUtils.getString("nickName"));

        imMessage.setPushPayload(map);
        // The view is given the message before the network send, so it can show it at once; the
        // callbacks below then report the final outcome for that same object.
        iChat.sendMessageComplete(imMessage);
        // 发送
        NIMClient.getService(MsgService.class).sendMessage(imMessage, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                iChat.sendMessageOnSuccess(imMessage);
            }

            @Override
            public void onFailed(int code) {
                iChat.sendMessageOnFailed(imMessage);
            }

            @Override
            public void onException(Throwable exception) {
                iChat.sendMessageOnFailed(imMessage);
            }
        });
    }

    /**
     * 发送视频
     *
     * @param videoFile
     */

    public void sendVideoMessage(File videoFile) {
        MediaPlayer mediaPlayer = null;
        try {
            // If creating the player throws or returns null, duration, width and height all fall
            // back to 0 and the video is still sent.
            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(videoFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        // The player is used only to read metadata, so it is released before the message is built.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        IMMessage message = MessageBuilder.createVideoMessage(sessionId, sessionTypeEnum, videoFile, duration, width, height, videoFile.getAbsolutePath());

        Map<String, Object> map = new HashMap<>();
        map.put("mykey", SPUtils.getString("yunAccount"));
        map.put("myname", SPUtils.getString("nickName"));

        message.setPushPayload(map);
        iChat.sendMessageComplete(message);
        // This is the one send in the class called with false as the second argument; all the
        // others pass true.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                iChat.sendMessageOnSuccess(message);
            }

            @Override
            public void onFailed(int i) {
                iChat.sendMessageOnFailed(message);
            }

            @Override
            public void onException(Throwable throwable) {
                iChat.sendMessageOnFailed(message);
            }
        });


    }

    /**
     * 检查读写权限后打开图片选择器
     */

    public void getImagePath() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Only reached when write access is already granted; the context must be an Activity
            // for this cast to succeed.
            BLPickerParam.startActivity((Activity) context, 6);
        } else {
            // Without the permission nothing is opened; the result arrives with request code 10010
            // to whatever handles the permission callback.
            EasyPermissions.requestPermissions((Activity) context, "图片选择需要以下权限:\n\n1.访问读写权限", 10010, perms);
        }
    }

    /**
     * 发送图片
     *
     * @param imageFile
     */

    public void sendImage(File imageFile) {
        // The same file is used both as the attachment and, through its absolute path, as the
        // display name.
        final IMMessage message = MessageBuilder.createImageMessage(sessionId, sessionTypeEnum, imageFile, imageFile.getAbsolutePath());

        Map<String, Object> map = new HashMap<>();
        map.put("mykey", SPUtils.getString("yunAccount"));
        map.put("myname", SPUtils.getString("nickName"));

        message.setPushPayload(map);
        iChat.sendMessageComplete(message);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                iChat.sendMessageOnSuccess(message);
            }

            @Override
            public void onFailed(int i) {
                iChat.sendMessageOnFailed(message);

            }

            @Override
            public void onException(Throwable throwable) {
                iChat.sendMessageOnFailed(message);
            }
        });

    }

    /**
     * 发送图片文件
     *
     * @param filelists
     */

    public void sendImageMsg(List<String> filelists) {
        // Each path becomes its own message with its own callbacks; an empty list sends nothing,
        // and the view is told about each message in list order before its send is started.
        for (int i = 0; i < filelists.size(); i++) {
            final IMMessage message = MessageBuilder.createImageMessage(sessionId, sessionTypeEnum, new File(filelists.get(i)), new File(filelists.get(i)).getAbsolutePath());

            Map<String, Object> map = new HashMap<>();
            map.put("mykey", SPUtils.getString("yunAccount"));
            map.put("myname", SPUtils.getString("nickName"));

            message.setPushPayload(map);
            iChat.sendMessageComplete(message);
            NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    iChat.sendMessageOnSuccess(message);
                }

                @Override
                public void onFailed(int i) {
                    iChat.sendMessageOnFailed(message);

                }

                @Override
                public void onException(Throwable throwable) {
                    iChat.sendMessageOnFailed(message);

                }
            });

        }
    }

    /**
     * The length argument is passed unchanged to the builder as the audio duration.
     */
    public void sendAudioMsg(File filePath, long lenght) {
        final IMMessage message = MessageBuilder.createAudioMessage(sessionId, sessionTypeEnum, filePath, lenght);

        Map<String, Object> map = new HashMap<>();
        map.put("mykey", SPUtils.getString("yunAccount"));
        map.put("myname", SPUtils.getString("nickName"));

        message.setPushPayload(map);
        iChat.sendMessageComplete(message);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                iChat.sendMessageOnSuccess(message);
            }

            @Override
            public void onFailed(int i) {
                iChat.sendMessageOnFailed(message);

            }

            @Override
            public void onException(Throwable throwable) {
                iChat.sendMessageOnFailed(message);
            }
        });
    }

    /**
     * 发起发送视频通话
     */

    public void sendVideoCall() {
        // Only session IDs containing the letter "t" continue; any other session just gets a toast
        // and no request is made.
        if (!(sessionId.indexOf("t") != -1)) {
            ToastUtils.showToast("直播功能,只对老师有效");
        } else {
            // Guards against calling before the constructor's extension callback has stored the
            // peer ID.
            if (uiserid == null) {
                ToastUtils.showToast("老师信息加载中,请稍后再试");
                return;
            }
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("teacherid", uiserid)
                    .build();
            // Request type 0 is the only one this class posts; onSuccess below does not branch on
            // the type.
            postAsynHttp(0, Finals.HTTP_URL + "personal/callTeacher", formBody);
        }
    }

    /**
     * 发送位置
     *
     * @param address
     */


    public void sendWeiZhi(String address) {
        // Latitude and longitude come from shared static values in Finals, not from arguments, so
        // only the address text varies per call.
        final IMMessage message = MessageBuilder.createLocationMessage(sessionId, sessionTypeEnum,
                Finals.Map_weidu, Finals.Map_jingdu, address);

        Map<String, Object> map = new HashMap<>();
        map.put("mykey", SPUtils.getString("yunAccount"));
        map.put("myname", SPUtils.getString("nickName"));

        message.setPushPayload(map);

        iChat.sendMessageComplete(message);
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                iChat.sendMessageOnSuccess(message);
            }

            @Override
            public void onFailed(int i) {
                iChat.sendMessageOnFailed(message);
            }

            @Override
            public void onException(Throwable throwable) {
                iChat.sendMessageOnFailed(message);

            }
        });
    }

    /**
     * 接收消息
     */

    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Every message of each delivered batch is checked against this session on its own
            // and passed to the view when it matches.
            for (IMMessage message : messages) {
                // Messages from other sessions are dropped silently.
                if (message.getSessionId().equals(sessionId)) {
                    // Text, custom and location messages carry no file to fetch, so they go to the
                    // view at once.
                    if (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.custom || message.getMsgType() == MsgTypeEnum.location) {
                        iChat.receiveMessageOnSuccess(message);
                    } else {
                        // Any other type, such as image, audio or video, reaches the view only
                        // after its attachment downloads.
                        m_downloadAttachment(message);
                    }
                }
            }
        }
    };

    /**
     * On download failure or exception only a toast is shown, so that message never reaches the
     * view; the failure toast includes the numeric code when one is given.
     */
    private void m_downloadAttachment(final IMMessage message) {
        NIMClient.getService(MsgService.class).downloadAttachment(message, true)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        iChat.receiveMessageOnSuccess(message);
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast("消息附件下载失败" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("消息附件下载失败");
                    }
                });
    }

    /**
     * 根据输入内容切换更多按钮和发送按钮
     */
    public void showButton(final EditText et_note) {
        et_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: an empty field shows the more button and any content,
                // even a single space, shows the send button.
                if (et_note.getText().toString().length() == 0) {
                    iChat.showMore();
                } else {
                    iChat.sendText();
                }
            }
        });
    }

    /**
     * Shows a confirm dialog for sending the given card into this chat, with an optional note
     * field.
     */
    public void mDualog(GuwenSousuoBean.DataBean bean) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_mingpian02, null);

        final MyDialog myDialog = new MyDialog(context, 0, 0, inflate, R.style.dialog);
        myDialog.show();

        CircleImageView send_userpic = inflate.findViewById(R.id.send_userpic);
        EditText send_liuyan = inflate.findViewById(R.id.send_liuyan);
        TextView send_username = inflate.findViewById(R.id.send_username);
        TextView send_usersign = inflate.findViewById(R.id.send_usersign);
        TextView send_quxiao = inflate.findViewById(R.id.send_quxiao);
        TextView send_ok = inflate.findViewById(R.id.send_ok);

        // Avatar and name in the dialog belong to the session's peer account, while the sign line
        // shows the bean's name.
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, sessionId, send_userpic);
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, sessionId, send_username);

        send_usersign.setText(bean.getName());

        send_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        send_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the card is sent, then the trimmed note follows
                // as a separate text message only when it is non-empty; a blank note sends the
                // card alone.
                myDialog.dismiss();
                sendMyCard(bean);
                if (send_liuyan.getText().toString().trim().toString().length() != 0) {
                    sendTextMsg(send_liuyan.getText().toString().trim().toString());
                }
            }
        });


    }

    /**
     * 发送个人名片
     *
     * @param bean
     */

    public void sendMyCard(GuwenSousuoBean.DataBean bean) {
        try {

            // Builds nested JSON: the outer object has "type" "1" and a "data" object holding
            // "type" "0" with the card's name, picture, id and tnumber.
            JSONObject everyPrivate = new JSONObject();
            JSONObject everyPrivate_data = new JSONObject();

            everyPrivate_data.put("type", "0");
            everyPrivate_data.put("userName", bean.getName());
            everyPrivate_data.put("userPic", bean.getPicurl());
            everyPrivate_data.put("userid", bean.getId());
            everyPrivate_data.put("tnumber", bean.getTnumber());
            everyPrivate.put("data", everyPrivate_data);
            everyPrivate.put("type", "1");

            // The same JSON string is used as the message content and wrapped in the attachment
            // bean.
            CustomMessageBean customMessageBean = new CustomMessageBean(everyPrivate.toString());
            final IMMessage message2 = MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, everyPrivate.toString(), customMessageBean);

            Map<String, Object> map = new HashMap<>();
            map.put("mykey", SPUtils.getString("yunAccount"));
            map.put("myname", SPUtils.getString("nickName"));

            message2.setPushPayload(map);
            iChat.sendMessageComplete(message2);
            // The attachment and push content are set after the view has been handed the message,
            // and the status is updated before sending.
            message2.setAttachment(customMessageBean);
            message2.setPushContent("个人名片");// 离线推送内容
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message2);
            NIMClient.getService(MsgService.class).sendMessage(message2, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    iChat.sendMessageOnSuccess(message2);
                }

                @Override
                public void onFailed(int i) {
                    iChat.sendMessageOnFailed(message2);
                }

                @Override
                public void onException(Throwable throwable) {
                    iChat.sendMessageOnFailed(message2);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        // Must mirror the constructor's registration; without it the observer keeps this presenter
        // and its view referenced.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    /**
     * Reads minutes, price and order from the call request's reply; a missing field throws and
     * only a stack trace is printed.
     */
    @Override
    protected void onSuccess(int requestTyep, String json) {
        try {
            JSONObject object = new JSONObject(json);
            double minutes = object.getDouble("minutes");
            String price = object.getString("price");
            String order = object.getString("order");

            // A price of exactly "0" stops the call with a toast before the balance is looked at.
            if (price.equals("0")) {
                ToastUtils.showSingleLongToast("该老师未设置价格,请提醒老师设置价格");
            } else {
                // Fewer than one minute of balance, for example 0.5, blocks the call; 1.0 or more
                // shows the price dialog.
                if (minutes < 1) {
                    ToastUtils.showSingleLongToast("您余额不足,暂时无法开启视频直播");
                } else {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_sendvideo, null);
                    TextView content = inflate.findViewById(R.id.content);
                    TextView textOk = inflate.findViewById(R.id.textOk);
                    content.setText("此老师的通话费用为:  " + price + "个豆/分钟");
                    final MyDialog builder = new MyDialog(context, 0, 0, inflate, R.style.dialog);
                    builder.show();
                    textOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                            // On confirm the call screen gets the session, available minutes,
                            // price, order and peer ID read from the reply and the stored uiserid.
                            Intent intent = new Intent(context, ChatCallActivity_z.class);
                            intent.putExtra("sessionId", sessionId);
                            intent.putExtra("sTimes", minutes);
                            intent.putExtra("price", price);
                            intent.putExtra("order", order);
                            intent.putExtra("uiserid", uiserid);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests are ignored, so a failed call request gives the user no feedback.
     */
    @Override
    protected void onFail(int requestTyep) {

    }
}
