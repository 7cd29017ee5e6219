/*
 * Shows a team's details and lets the user open its member list, toggle message notifications and
 * leave the team. The Team arrives as a serializable intent extra, and setData fills the header
 * views from it. Meanwhile two chained NIM requests, queryMemberList then fetchUserInfo, load
 * member profiles into the grid. The Qunxiaoxidaqao icon and isTixing both track whether the team
 * is muted, and isTixing decides which mode the next tap requests. Leaving goes through a
 * confirmation dialog, then quitTeam, then removal of the recent contact, a broadcast and finish.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.QunXiangqingGridAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyDialog;
import com.telletia.Iyouwen.weight.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.chatroom_userPics)
    MyGrideView chatroomUserPics;
    @BindView(R.id.QunNum)
    TextView QunNum;
    @BindView(R.id.qunChengyuanLay)
    LinearLayout qunChengyuanLay;
    @BindView(R.id.Qunxiaoxidaqao)
    ImageView Qunxiaoxidaqao;
    @BindView(R.id.QunId)
    TextView QunId;
    @BindView(R.id.QunName)
    TextView QunName;
    @BindView(R.id.QunNameLay)
    LinearLayout QunNameLay;
    @BindView(R.id.QunIcon)
    CircleImageView QunIcon;
    @BindView(R.id.QunIconLay)
    LinearLayout QunIconLay;
    @BindView(R.id.QunJianjie)
    TextView QunJianjie;
    @BindView(R.id.jiesanqunText)
    TextView jiesanqunText;
    @BindView(R.id.bianjiJianjie)
    TextView bianjiJianjie;

    /**
     * Every NIM call here uses this Team's id, so it must be set before setData or any click
     * handler runs.
     */
    Team team;

    String sessionId;
    QunXiangqingGridAdapter qunXiangqingGridAdapter;
    /**
     * True while the team is muted. setData copies team.mute() into it, and only the success
     * callback of setQunxiaoTiXing rewrites it, so a failed request leaves it unchanged.
     */
    boolean isTixing=false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chatroominfo;
    }

    @Override
    protected void getIntents() {
        // The key here is "Team" with a capital T, while the member list screen is handed the same
        // object under "team".
        team= (Team) getIntent().getSerializableExtra("Team");
        sessionId=SPUtils.getString("yunAccount");
    }

    @Override
    protected void setListener() {
        qunChengyuanLay.setOnClickListener(this);
        Qunxiaoxidaqao.setOnClickListener(this);
        jiesanqunText.setOnClickListener(this);
        // bianjiJianjie is hidden and, unlike the three views above, gets no click listener.
        bianjiJianjie.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        setData();
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qunChengyuanLay:
                // Passes the whole Team object, not just its id.
                Intent intent=new Intent(this,QunAllStudentActivity.class);
                intent.putExtra("team",team);
                startActivity(intent);
                break;
            case R.id.Qunxiaoxidaqao:
                // Passes the current state, not the wanted one, and GuanbiQunTixing inverts it:
                // true (muted) requests All, and false requests Mute.
                GuanbiQunTixing(isTixing);
                break;

            case R.id.jiesanqunText:
                // Builds a confirmation dialog from the exitapp layout. Both buttons dismiss it
                // first, and only exitOk goes on to tuiqun.
                final View view=LayoutInflater.from(this).inflate(R.layout.exitapp,null);

                TextView exitOk= (TextView) view.findViewById(R.id.exitOk);
                TextView exitOn= (TextView) view.findViewById(R.id.exitOn);
                TextView dialogContent= (TextView) view.findViewById(R.id.dialogContent);
                dialogContent.setText("您确定要退出该群聊吗?");
                final MyDialog myDialog=new MyDialog(this, 0, 0,view, R.style.dialog);
                myDialog.show();
                exitOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        tuiqun();

                    }
                });
                exitOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                break;

        }

    }

    @Override
    protected void onSuccess(int requestType, String data) {

        // Request type 0 is routed to tuiqun, the same call the dialog's confirm button makes.
        switch (requestType) {
            case 0:
                tuiqun();
                break;
        }
    }



    @Override
    protected void onFail(int requestTyep) {
    }

    /**
     * Fills the header from the Team already in memory, so the count, id, name, icon and
     * introduction show at once. The member grid fills later, when getUserInGroup's callbacks
     * arrive.
     */
    private void setData() {
        getUserInGroup();
        QunNum.setText(team.getMemberCount()+"人");
        QunId.setText(team.getId());
        QunName.setText(team.getName());
        // The stored icon value is appended to Finals.IMAGE_URL, so it has to be the path part of
        // the image address.
        Glide.with(this).load(Finals.IMAGE_URL + team.getIcon()).into(QunIcon);
        QunJianjie.setText(team.getIntroduce());
        
        // Seeds isTixing so the first tap flips the server-side state; for a muted team it is
        // true, and the tap requests All.
        isTixing=team.mute();


        // An unmuted team gets qunxiaoxi_miandarao_guan and a muted one gets xiaoximiandarao_btn.
        // The same pairing is used in GuanbiQunTixing and in the muteTeam callback.
        if (!team.mute()) {
            Qunxiaoxidaqao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
        } else {
            Qunxiaoxidaqao.setImageResource(R.mipmap.xiaoximiandarao_btn);

        }



    }

    /**
     * Switches the icon right away, then sends the opposite mode to the server through
     * setQunxiaoTiXing.
     */
    private void GuanbiQunTixing(boolean mute) {

        if(mute){//全部
            setQunxiaoTiXing(TeamMessageNotifyTypeEnum.All);
            Qunxiaoxidaqao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
        }else{//屏蔽
            setQunxiaoTiXing(TeamMessageNotifyTypeEnum.Mute);
            Qunxiaoxidaqao.setImageResource(R.mipmap.xiaoximiandarao_btn);
        }


    }
    /**
     * Asks TeamService.muteTeam to apply the given notify type. On success the icon is set again
     * to match the confirmed type; failures and exceptions only show a toast carrying the code or
     * the message.
     */
    private void setQunxiaoTiXing(final TeamMessageNotifyTypeEnum tiXing) {
        NIMClient.getService(TeamService.class).muteTeam(team.getId(), tiXing).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if(tiXing== TeamMessageNotifyTypeEnum.All){
                            Qunxiaoxidaqao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
                        }else {
                            Qunxiaoxidaqao.setImageResource(R.mipmap.xiaoximiandarao_btn);

                        }

                        // The flag is derived from the confirmed mode, so it matches what the
                        // server accepted.
                        isTixing=(tiXing==TeamMessageNotifyTypeEnum.Mute);

                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast("操作失败"+code);

                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("操作异常"+exception.getMessage());

                    }
                });

    }
/**
 * Queries the team's members, keeps the accounts of those still in the team and passes them to
 * getUserList. If no member remains, or on failure or exception, the grid is left as it was.
 */
private void getUserInGroup() {
    NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(
            new RequestCallback<List<TeamMember>>() {
                @Override
                public void onSuccess(List<TeamMember> param) {
                    List<String> account= new ArrayList<>();
                    // Example: three members returned, one of whom has left, give a two-account
                    // list.
                    for(int i=0;i<param.size();i++){
                        if(param.get(i).isInTeam()){
                            account.add(param.get(i).getAccount());
                        }

                    }

                    if(account.size()!=0){
                        getUserList(account);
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
     * Fetches profiles for the given accounts and replaces the grid's adapter with one built from
     * the result. Errors are ignored, so the grid keeps any earlier content.
     */
    private void getUserList(List<String> account) {
        NIMClient.getService(UserService.class).fetchUserInfo(account).setCallback(
                new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        qunXiangqingGridAdapter=new QunXiangqingGridAdapter(param);
                        chatroomUserPics.setAdapter(qunXiangqingGridAdapter);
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
     * Leaves the team through TeamService.quitTeam; every follow-up step runs only in the success
     * callback.
     */
    private void tuiqun() {
        NIMClient.getService(TeamService.class).quitTeam(team.getId()).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Removes the team's session from the recent contacts, so no conversation
                        // stays listed for a team the user has left.
                        NIMClient.getService(MsgService.class).deleteRecentContact2(team.getId(), SessionTypeEnum.Team);
                        ToastUtils.showToast("退群成功");
                        // Sends Finals.FINISHACTIVITY before finishing, so receivers registered
                        // for that action are notified as this screen closes.
                        sendBroadcast(new Intent(Finals.FINISHACTIVITY));
                        finish();
                    }
                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast("退群失败:"+code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("退群失败:"+exception.getMessage());
                    }
                });
    }

    class GroupInfo extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


        }
    }



}
