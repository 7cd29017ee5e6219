/*
 * Shows a preview of the team whose id comes in the "sessionId" extra and lets the user apply to
 * join it. initData calls getGrunpData, which asks TeamService.searchTeam for the team and fills
 * the icon, name, member count and introduction. The owner line comes from the "creator" extra and
 * not from the team lookup. The add button calls shengqingjiaqun, which sends the join application
 * and reports each outcome with a toast.
 */
package com.telletia.Iyouwen.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;

/**
 * 加入群聊预览界面
 */

public class ChatRoomAddActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.chatroom_pic)
    CircleImageView chatroomPic;
    @BindView(R.id.chatroom_name)
    TextView chatroomName;

    @BindView(R.id.chatroom_num)
    TextView chatroomNum;
    @BindView(R.id.chatroom_qz_name)
    TextView chatroomQzName;
    @BindView(R.id.chatroom_jianjie)
    TextView chatroomJianjie;

    @BindView(R.id.chatroom_add)
    TextView chatroomAdd;

    /**
     * Team id used for both the search and the join request.
     */
    String sessionId;
    /**
     * Text from the "creator" extra; it is only displayed in the owner line.
     */
    String creator;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chatroomadd;
    }

    @Override
    protected void getIntents() {
        sessionId = getIntent().getStringExtra("sessionId");
        creator = getIntent().getStringExtra("creator");
    }

    @Override
    protected void setListener() {
        chatroomAdd.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getGrunpData();
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatroom_add://申请加群
                shengqingjiaqun();
                break;
        }
    }

    private void getGrunpData() {
        NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                // The image URL is Finals.IMAGE_URL with the team's icon value appended to it.
                Glide.with(ChatRoomAddActivity.this).load(Finals.IMAGE_URL + param.getIcon()).into(chatroomPic);

                chatroomName.setText(param.getName());
                // Example: a team with 12 members shows "12人".
                chatroomNum.setText(param.getMemberCount() + "人");
                chatroomQzName.setText(creator);
                chatroomJianjie.setText(param.getIntroduce());
            }

            // On failure or exception the preview views keep whatever the layout sets.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Sends a fixed request message. A pending-approval code shows the waiting-for-approval toast;
     * other failure codes and exceptions show a failure toast.
     */
    private void shengqingjiaqun() {
        NIMClient.getService(TeamService.class).applyJoinTeam(sessionId, "加群申请~~").setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                // Plain success shows only this toast and leaves the screen open.
                ToastUtils.showSingleLongToast("申请成功~~");
            }

            @Override
            public void onFailed(int code) {
                if (code == ResponseCode.RES_TEAM_APPLY_SUCCESS) {
                    ToastUtils.showSingleLongToast("申请成功,等待群主同意~~~");
                } else {
                    ToastUtils.showSingleLongToast("申请失败~~");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showSingleLongToast("申请失败~~");
            }
        });
    }

}
