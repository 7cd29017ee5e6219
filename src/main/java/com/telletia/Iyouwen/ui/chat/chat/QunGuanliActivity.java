/*
 * Lists the members of the team passed in the launch intent and removes the ones the user selects,
 * using the NIM client's team service. initView attaches a DelUserAdapter and queries the member
 * list, and the query result is pushed into that adapter. The delete button reads the selection
 * from the adapter's static ids collection and calls removeMembers. Each outcome of the removal is
 * shown in a one-button dialog whose OK closes the screen.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.DelUserAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.List;

public class QunGuanliActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.delUsers)
    TextView delUsers;
    @BindView(R.id.guanliList)
    ListView guanliList;

    DelUserAdapter delUserAdapter;
    /**
     * Read from the "Team" extra in getIntents; both the member query and the removal use its id.
     */
    Team team;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qunguanli;
    }

    @Override
    protected void getIntents() {
        team = (Team) getIntent().getSerializableExtra("Team");
    }

    @Override
    protected void setListener() {
        delUsers.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The adapter must exist before getUserList runs, because the query callback hands the
        // members straight to it.
        delUserAdapter = new DelUserAdapter(this);
        guanliList.setAdapter(delUserAdapter);
        getUserList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    private void getUserList() {
        // 查询某个群的成员
        NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> members) {
                // The adapter receives the whole member list for this team id; failure and
                // exception only show a toast with the code or message.
                delUserAdapter.notifyDataSetChanged(members);
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showToast("获取群成员失败" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showToast("获取群成员异常" + throwable.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delUsers:
                // The selection lives in a static field of DelUserAdapter; a null or empty
                // collection means nothing was picked, so no request is sent.
                if (DelUserAdapter.ids == null || DelUserAdapter.ids.size() == 0) {
                    ToastUtils.showToast("请选择您要删除的用户");
                } else {
                    // All selected account ids go out in a single removeMembers call for this
                    // team, and success, failure code and exception message all end in the same
                    // dialog.
                    NIMClient.getService(TeamService.class).removeMembers(team.getId(), DelUserAdapter.ids).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            showTitle("删除成功");
                        }

                        @Override
                        public void onFailed(int code) {
                            showTitle("删除失败" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            showTitle("删除异常" + exception.getMessage());
                        }
                    });
                }
                break;
        }
    }

    private void showTitle(String text) {
        // Reuses the exitapp layout as a message box, with the second button hidden so only OK
        // remains.
        View exitapp_view = LayoutInflater.from(this).inflate(R.layout.exitapp, null);
        TextView exitOk = (TextView) exitapp_view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) exitapp_view.findViewById(R.id.exitOn);
        TextView dialogContent = (TextView) exitapp_view.findViewById(R.id.dialogContent);
        dialogContent.setText(text);
        exitOn.setVisibility(View.GONE);
        final MyDialog myDialog = new MyDialog(this, 0, 0, exitapp_view, R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // OK closes the dialog and then the activity, so every result of a removal ends
                // this screen.
                finish();
            }
        });
    }
}
