/*
 * Lets the user invite people into a team. getIntents reads the Team from the intent, and initView
 * posts a search request whose reply comes back in onSuccess as request type 0. That reply is
 * parsed into AddGuwenBean and shown by the list adapter that initData creates. Tapping the invite
 * button sends the ids stored in YaoQingRenListAdapter's static ids list to the team service. Each
 * outcome is shown in a dialog whose OK button closes the screen.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.YaoQingRenListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.AddGuwenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class InvitedUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.yaoqingList)
    ListView yaoqingList;
    YaoQingRenListAdapter yaoQingRenListAdapter;
    AddGuwenBean guwenSousuoBean;
    @BindView(R.id.yaoqing)
    TextView yaoqing;
    Team team;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_invited_users;
    }

    @Override
    protected void getIntents() {
        // onClick reads this team's id when inviting, so the "Team" extra has to be present.
        team = (Team) getIntent().getSerializableExtra("Team");
    }

    @Override
    protected void setListener() {
        yaoqing.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The request starts before initData runs, so the reply handler relies on
        // yaoQingRenListAdapter existing by the time the response arrives.
        getInvitedUsers();
    }

    @Override
    protected void initData() {
        yaoQingRenListAdapter = new YaoQingRenListAdapter(this);
        yaoqingList.setAdapter(yaoQingRenListAdapter);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                // Type 0 matches the request type passed in getInvitedUsers.
                guwenSousuoBean = GsonUtils.getInstance().fromJson(data, AddGuwenBean.class);
                yaoQingRenListAdapter.notifyDataSetChanged(guwenSousuoBean.data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    private void getInvitedUsers() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/searchMyTeacher", formBody);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yaoqing:
               // The selection is a static field on the adapter class, not state of this activity
               // or this adapter instance.
               if (YaoQingRenListAdapter.ids==null||YaoQingRenListAdapter.ids.size()==0){
                    ToastUtils.showToast("请选择要邀请的学生");
                    break;
                }
              // Adds every selected account id to the team in one call. The callback then reports
              // success, a failure code or an exception.
              NIMClient.getService(TeamService.class).addMembers(team.getId(), YaoQingRenListAdapter.ids)
                       .setCallback(new RequestCallback<List<String>>() {
                           @Override
                           public void onSuccess(List<String> result) {
                               showTitle("邀请成功");
                           }

                           @Override
                           public void onFailed(int code) {
                               // The invite-sent code shows the "invited, waiting for confirmation"
                               // message; any other code shows an error.
                               if (code == ResponseCode.RES_TEAM_INVITE_SUCCESS) {
                                   showTitle("邀请成功,等待对方确认");
                               } else {
                                   showTitle("邀请失败" + code);
                               }
                           }

                           @Override
                           public void onException(Throwable exception) {
                               showTitle("邀请异常"+exception.getMessage());
                           }
                       });
                break;
            default:
                break;
        }
    }
    /**
     * Reuses the exitapp layout as a message box with its second button hidden. OK finishes the
     * activity, so every invite outcome closes the screen once it is confirmed.
     */
    private void showTitle(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.exitapp, null);
        TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
        TextView dialogContent = (TextView) view.findViewById(R.id.dialogContent);
        dialogContent.setText(title);
        exitOn.setVisibility(View.GONE);
        MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }
}
