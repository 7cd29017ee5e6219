/*
 * Shows and edits the settings of a one-to-one chat with the account in sessionId, using the
 * NetEase IM SDK services. setUserInfo fills the avatar, the title name, the nickname line, the
 * mute icon and the peer's extension id; it runs from initData and runs again after an alias
 * update succeeds. Taps go through onClick: the avatar opens a profile screen once uiserid is
 * known, and the mute icon switches at once before setMessageNotify2 sends the request, with
 * restoreNotifyState undoing the switch if it fails. The alias row opens a dialog that ends in
 * setALIAS, and the clear-history row asks for confirmation and then finishes the screen with
 * RESULT_OK. A peer who is not yet a friend is added directly when the view is set up.
 */
package com.telletia.Iyouwen.ui.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单聊设置界面
 */

public class ChatP2P_Info_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.chat_info_p2p_msgmiandarao)
    ImageView chat_info_p2p_msgmiandarao;

    @BindView(R.id.chat_info_p2p_userpic)
    CircleImageView chat_info_p2p_userpic;
    @BindView(R.id.chat_info_p2p_username)
    TextView chat_info_p2p_username;
    @BindView(R.id.chat_info_p2p_chakanjilu)
    TextView chat_info_p2p_chakanjilu;
    @BindView(R.id.chat_info_p2p_qingkongjilu)
    TextView chat_info_p2p_qingkongjilu;

    @BindView(R.id.chat_info_p2p_ALIAS)
    TextView chatInfoP2pALIAS;
    @BindView(R.id.chat_info_p2p_username02)
    TextView chatInfoP2pUsername02;

    /**
     * True while notifications for this session are muted; setUserInfo, onClick and
     * restoreNotifyState keep it matched to the icon.
     */
    boolean isdarao = false;
    /**
     * Peer account id from the "sessionId" extra, used by every SDK call here, so it must be read
     * in getIntents before initView and initData use it.
     */
    String sessionId;
    /**
     * Value of the "id" key in the peer's extension JSON; it stays null until the asynchronous
     * callback sets it, and until then an avatar tap does nothing.
     */
    String uiserid;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_p2pchat_info;
    }

    @Override
    protected void getIntents() {
        sessionId = getIntent().getStringExtra("sessionId");
    }

    @Override
    protected void setListener() {
        chat_info_p2p_msgmiandarao.setOnClickListener(this);

        chat_info_p2p_chakanjilu.setOnClickListener(this);
        chat_info_p2p_qingkongjilu.setOnClickListener(this);
        chat_info_p2p_userpic.setOnClickListener(this);

        chatInfoP2pALIAS.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        // A non-friend is added with DIRECT_ADD and an empty message, and the result of that
        // request is not used.
        if (!NIMClientUtil.isMyFriend(sessionId)) {
            // 不是好友时直接添加好友
            addFriend(sessionId);
        }
    }

    @Override
    protected void initData() {
        setUserInfo();
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_info_p2p_userpic://头像  去个人信息详情
                if (uiserid != null) {
                    Intent intent = new Intent();
                    // An id that contains the letter t opens GuWenDetailsActivity with the extra
                    // "id"; any other id opens UserDetailsActivity with the extra "userId", and
                    // both carry uiserid rather than sessionId.
                    if (sessionId.indexOf("t") == -1) {//普通用户
                        intent.setClass(this, UserDetailsActivity.class);
                        intent.putExtra("userId", uiserid);
                    } else {//顾问
                        intent.setClass(this, GuWenDetailsActivity.class);
                        intent.putExtra("id", uiserid);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.chat_info_p2p_ALIAS://备注
                showDialogSetAlias();
                break;
            case R.id.chat_info_p2p_msgmiandarao://消息免打扰
                // The flag and the value sent are opposites: turning mute on sends notify=false.
                // The icon and flag change before the request finishes and are rolled back if it
                // fails.
                if (!isdarao) {
                    isdarao = true;
                    chat_info_p2p_msgmiandarao.setImageResource(R.mipmap.xiaoximiandarao_btn);
                    setMessageNotify2(false);
                } else {
                    isdarao = false;
                    chat_info_p2p_msgmiandarao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
                    setMessageNotify2(true);
                }
                break;
            case R.id.chat_info_p2p_chakanjilu://查看聊天记录
                Intent in = new Intent(this, ChatFindRecordActivity.class);
                in.putExtra("sessionId", sessionId);
                startActivity(in);
                break;
            case R.id.chat_info_p2p_qingkongjilu://清空聊天记录
                // delChatRecord only shows the confirmation dialog; history is cleared only when
                // the user presses 确定.
                delChatRecord();
                break;
        }
    }

    /**
     * Each call reloads every field on the screen and registers a new extension callback; the mute
     * state is read synchronously from the friend service, while the names and uiserid arrive
     * later through callbacks.
     */
    private void setUserInfo() {
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, sessionId, chat_info_p2p_userpic);
        setUserData02(sessionId);
        // Clears the nickname line until the fetchUserInfo callback fills it, so text from an
        // earlier call does not stay on screen.
        chatInfoP2pUsername02.setText("");

        //获取扩展信息
        NIMClientUtil.getInstance().getUserExtension(sessionId);

        //消息免打扰
        boolean isNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
        // isNotify true means notifications are on, so mute is off: the off icon and isdarao
        // false; otherwise the muted icon and isdarao true.
        if (isNotify) {
            chat_info_p2p_msgmiandarao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
            isdarao = false;
        } else {
            chat_info_p2p_msgmiandarao.setImageResource(R.mipmap.xiaoximiandarao_btn);
            isdarao = true;
        }


        //获取用户id, 用于跳转详情界面
        NIMClientUtil.getInstance().getUserExtension(new NIMClientUtil.IUserExtension() {
            @Override
            public void onExtension(JSONObject jsonObject) throws JSONException {
                // getString throws JSONException when "id" is missing, and onExtension declares
                // that exception; in that case uiserid keeps its previous value.
                uiserid = jsonObject.getString("id");
            }
        });
    }

    /**
     * Fetches one account's profile from the server. The title becomes setUserAlias(sessionId,
     * nickname), and the second line shows the nickname only when it differs from the title. The
     * callback reads the field sessionId rather than accid, so setUserInfo passes sessionId.
     */
    public void setUserData02(String accid) {
        List<String> account = new ArrayList<String>();        // 要查询资料的账号
        account.add(accid);
        NIMClient.getService(UserService.class).fetchUserInfo(account).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // param.get(0) expects the list to hold the one requested account; an empty list
                // throws IndexOutOfBoundsException here.
                chat_info_p2p_username.setText(NIMClientUtil.setUserAlias(sessionId, param.get(0).getName()));
                chatInfoP2pUsername02.setText("昵称:  " + param.get(0).getName());

                // The comparison uses the bare nickname, without the "昵称:  " prefix, against the
                // title text.
                if (!param.get(0).getName().equals(chat_info_p2p_username.getText().toString())) {
                    chatInfoP2pUsername02.setVisibility(View.VISIBLE);
                } else {
                    chatInfoP2pUsername02.setVisibility(View.GONE);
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
     * Only the positive button clears the local P2P history for sessionId, shows a toast and
     * finishes with RESULT_OK and an empty intent, so the launching screen receives that result.
     */
    private void delChatRecord() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ChatP2P_Info_Activity.this);
        builder.setTitle("删除聊天记录");
        builder.setMessage("您确定要删除与此人的聊天记录吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ///清空
                NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P);
                ToastUtils.showSingleLongToast("删除成功!");
                Intent intent = new Intent();
                ChatP2P_Info_Activity.this.setResult(RESULT_OK, intent);
                ChatP2P_Info_Activity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * isNotify true turns notifications on. On failure the flag and icon return to the previous
     * state and a toast is shown.
     */
    private void setMessageNotify2(final boolean isNotify) {
        NIMClient.getService(FriendService.class).setMessageNotify(sessionId, isNotify).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
                // Example: the user taps to mute, so isNotify is false; on failure
                // restoreNotifyState(false) sets isdarao to false and restores the off icon.
                restoreNotifyState(isNotify);
                ToastUtils.showToast("设置失败~" + code);
            }

            @Override
            public void onException(Throwable exception) {
                restoreNotifyState(isNotify);
                ToastUtils.showToast("设置异常~" + exception.getMessage());
            }
        });
    }

    private void restoreNotifyState(boolean isNotify) {
        // The request asked for isNotify, so the previous state is its opposite.
        isdarao = isNotify;
        chat_info_p2p_msgmiandarao.setImageResource(isNotify ? R.mipmap.xiaoximiandarao_btn : R.mipmap.qunxiaoxi_miandarao_guan);
    }

    /**
     * The parameter hides the field of the same name; the request uses DIRECT_ADD with an empty
     * message, and every callback is empty.
     */
    public void addFriend(String sessionId) {
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(sessionId, VerifyType.DIRECT_ADD, "")).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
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
     * Builds a custom dialog from dialog_setalias and fills the text field with
     * setUserAlias(sessionId, ""). exitOk is labelled 取消 and only dismisses the dialog, while
     * exitOn is labelled 确定 and submits the text.
     */
    private void showDialogSetAlias() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setalias, null);
        TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
        final EditText dialogEditAlias = (EditText) view.findViewById(R.id.dialogEditAlias);

        final ImageView dialogClearEdit = (ImageView) view.findViewById(R.id.dialogClearEdit);


        final MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        exitOk.setText("取消");
        exitOn.setText("确定");
        dialogEditAlias.setText(NIMClientUtil.setUserAlias(sessionId, ""));

        myDialog.show();


        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        exitOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setALIAS runs before the dismiss, and the dialog closes even when setALIAS
                // rejects empty text.
                setALIAS(dialogEditAlias.getText().toString());
                myDialog.dismiss();
            }
        });


        // Empties the field.
        dialogClearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEditAlias.setText("");
            }
        });

    }

    /**
     * Null or empty text is rejected with a toast before any request, but text made only of spaces
     * is sent. On success setUserInfo runs again so the title and nickname line show the new
     * alias; a failure or exception only shows a toast with the code or message.
     */
    public void setALIAS(String Alias) {
        if (Alias == null || Alias.length() == 0) {
            ToastUtils.showToast("备注名不可为空");
            return;
        }

        Map<FriendFieldEnum, Object> map = new HashMap<>();
        map.put(FriendFieldEnum.ALIAS, Alias);
        NIMClient.getService(FriendService.class).updateFriendFields(sessionId, map).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ToastUtils.showToast("备注设置成功~");
                setUserInfo();
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showToast("备注设置失败~" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast("备注设置异常~" + exception.getMessage());
            }
        });

    }
}
