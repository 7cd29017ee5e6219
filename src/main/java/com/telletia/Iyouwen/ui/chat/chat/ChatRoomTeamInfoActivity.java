/*
 * Shows one team's details screen: a member grid, the member count, id, name, introduction and
 * icon, two toggles (join verification and message notifications) and a dismiss action. onResume
 * looks the team up by the id taken from the intent and stores it in the shared team field, and
 * setData repaints every view from that field. Each later change re-fetches the team and repaints
 * through getTeamData. Changing the icon runs as a chain: picker result in onActivityResult, a
 * credential request (type 1), the OSS upload in UploadPic, a message to handler on the main
 * thread, then the group update post (type 2), which re-fetches the team. Dismissal first posts a
 * removal to the server (type 3) and only on its success asks the team service to dismiss the
 * team.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.TeamMemberAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.TeamMemberBean;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ImageYaSuo;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyDialog;
import com.telletia.Iyouwen.weight.MyGrideView;
import com.yyx.beautifylib.model.BLPickerParam;
import com.yyx.beautifylib.model.BLResultParam;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ChatRoomTeamInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.chatroom_userPics)
    MyGrideView chatroomUserPics;
    @BindView(R.id.QunNum)
    TextView QunNum;
    @BindView(R.id.qunChengyuanLay)
    LinearLayout qunChengyuanLay;
    @BindView(R.id.QunShenghe)
    ImageView QunShenghe;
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
     * teamId is set once in getIntents and is usable before any lookup. team stays null until the
     * first searchTeam succeeds, and every later step reads its id from it.
     */
    String teamId;
    Team team;
    TeamMemberAdapter teamMemberAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_tema_activity;
    }

    @Override
    protected void getIntents() {
        // Expects a Serializable Team under the "Team" extra and keeps only its id. If the extra
        // is missing, getId() here throws NullPointerException.
        teamId = ((Team) getIntent().getSerializableExtra("Team")).getId();
    }

    @Override
    protected void setListener() {
        QunShenghe.setOnClickListener(this);
        Qunxiaoxidaqao.setOnClickListener(this);
        QunNameLay.setOnClickListener(this);
        QunIcon.setOnClickListener(this);
        bianjiJianjie.setOnClickListener(this);
        QunJianjie.setOnClickListener(this);
        jiesanqunText.setOnClickListener(this);
        qunChengyuanLay.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        getQunInfo();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // requestType matches the first argument of this class's postAsynHttp calls: 1 is the
        // credential request, 2 is the group update and 3 is the group removal.
        switch (requestType) {

            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Kept in fields because UploadPic builds its credential provider from these
                    // three values.
                    maccessKeyId = jsonObject.getString("AccessKeyId");
                    maccessKeySecret = jsonObject.getString("AccessKeySecret");
                    mecurityToken = jsonObject.getString("SecurityToken");
                    UploadPic();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The server accepted the new icon, so the team is re-fetched and setData reloads
                // the icon.
                getTeamData();
                break;
            case 3:
                // The server removal succeeded. Only now is the team dismissed in the team
                // service. On success the recent-contact entry for the team is deleted, the
                // activity stack is cleared through ActivityManager and MainActivity is opened.
                NIMClient.getService(TeamService.class).dismissTeam(team.getId()).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        NIMClient.getService(MsgService.class).deleteRecentContact2(team.getId(), SessionTypeEnum.Team);
                        ActivityManager.getInstance().finshAllActivities();
                        Intent intent = new Intent(ChatRoomTeamInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast("解散失败" + code);

                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("解散异常" + exception.getMessage());

                    }
                });
                break;
        }

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * The first three come from the type 1 response. picPath is set in onActivityResult, and
     * picUrl holds the uploaded object key after success. currentTime is shared so the key built
     * for upload and the one stored afterwards are identical.
     */
    String maccessKeyId;
    String maccessKeySecret;
    String mecurityToken;
    String picPath;
    String picUrl;
    String currentTime;

    /**
     * Builds the object key "img_appuser/<yunAccount>/<millis>", for example
     * "img_appuser/abc/1234" for account "abc" at 1234 ms. It then uploads the file returned by
     * ImageYaSuo.BitMapToFile(picPath) asynchronously. The completion callbacks run off the main
     * thread, so on success the work goes back to the main thread through handler.
     */
    private void UploadPic() {
        // Stored in a field rather than a local so that onSuccess below rebuilds exactly the same
        // key.
        currentTime = System.currentTimeMillis() + "";
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(maccessKeyId, maccessKeySecret, mecurityToken);
        OSS oss = new OSSClient(this, endpoint, credentialProvider);
        PutObjectRequest put = new PutObjectRequest("iyouwen-1", "img_appuser/" + SPUtils.getString("yunAccount", "idgetshibai") + "/" + currentTime,
                ImageYaSuo.BitMapToFile(picPath));
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // picUrl is a relative key. setData later prefixes Finals.IMAGE_URL to the team
                // icon when loading it.
                picUrl = "img_appuser/" + SPUtils.getString("yunAccount", "idgetshibai") + "/" + currentTime;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ToastUtils.showSingleLongToastOnThread("头像上传失败~~");
            }
        });

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs on the main thread. What 0 is the only message sent, by UploadPic's
     * success callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (picUrl == null) {
                    ToastUtils.showLongToast("图片上传失败~");
                }
                try {
                    // keyvalue is sent as a one-element JSON array, for example
                    // [{"icon":"img_appuser/abc/1234"}].
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("icon", picUrl);
                    jsonArray.put(jsonObject);//存入对象
                    RequestBody formBody = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("tid", team.getId())
                            .add("keyvalue", jsonArray.toString())
                            .build();
                    // The reply arrives in onSuccess as requestType 2, which re-fetches the team.
                    postAsynHttp(2, Finals.HTTP_URL + "personal/updateChatgroup", formBody);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };


    /**
     * Called after every successful team lookup. It replaces the grid adapter with a fresh one,
     * fills the text views and icon from team, then starts the member query and sets both toggle
     * images from the current team state.
     */
    private void setData() {
        teamMemberAdapter = new TeamMemberAdapter(this);
        chatroomUserPics.setAdapter(teamMemberAdapter);
        // For example, a team with 12 members shows "12人".
        QunNum.setText(team.getMemberCount() + "人");
        QunId.setText(team.getId());
        QunName.setText(team.getName());
        QunJianjie.setText(team.getIntroduce());
        jiesanqunText.setText("解散该群");
        Glide.with(this)
                .load(Finals.IMAGE_URL+team.getIcon())
                .into(QunIcon);
        setTeamMember();
        VerifyType();
        mute();
    }

    private void setTeamMember() {
        // The query is asynchronous and the grid is filled only on success. On failure or
        // exception the grid keeps the empty adapter that setData just installed.
        NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(final List<TeamMember> members) {
                // placeholder entry for the "invite" cell, shown at most as the tenth item
                TeamMemberBean teamMemberBean = new TeamMemberBean();
                // With 4 members the placeholder is appended at index 4, the fifth cell. With 15
                // members it is inserted at index 9, which shifts the former tenth member to index
                // 10.
                if (members.size() < 10) {
                    members.add(teamMemberBean);
                } else {
                    members.add(9, teamMemberBean);
                }
                teamMemberAdapter.notifyDataSetChanged(members);
                // The listener is re-attached with each new list. The == check compares object
                // identity, so only the placeholder instance opens the invite screen, never a real
                // member.
                chatroomUserPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A click on the placeholder cell opens the invite screen. Any other cell
                        // opens that member's profile.
                        if (members.get(position) == teamMemberBean) {
                            startActivity(new Intent(ChatRoomTeamInfoActivity.this, InvitedUserActivity.class).putExtra("Team", team));
                        } else {
                            getUserData(members.get(position).getAccount());
                        }
                    }
                });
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
     * Looks up by teamId from the intent, so it works before team is loaded. getTeamData instead
     * needs team to be non-null.
     */
    private void getQunInfo() {
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                team = param;
                setData();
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
     * A Free verification type shows qunxiaoxi_miandarao_guan, and every other type shows
     * xiaoximiandarao_btn. These are the same two images mute() uses.
     */
    private void VerifyType() {
        if (team.getVerifyType() == VerifyTypeEnum.Free) {
            QunShenghe.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
        } else {
            QunShenghe.setImageResource(R.mipmap.xiaoximiandarao_btn);
        }
    }

    /**
     * The image is flipped before the request completes: Free becomes Apply, and any other type
     * becomes Free. Success re-fetches the team. Failure or exception calls VerifyType(), which
     * redraws from the unchanged team field and so restores the old image.
     */
    private void VerifyType02() {
        VerifyTypeEnum verifyTypeEnum;

        if (team.getVerifyType() == VerifyTypeEnum.Free) {
            verifyTypeEnum = VerifyTypeEnum.Apply;
            QunShenghe.setImageResource(R.mipmap.xiaoximiandarao_btn);
        } else {
            verifyTypeEnum = VerifyTypeEnum.Free;
            QunShenghe.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
        }
        NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.VerifyType, verifyTypeEnum)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtils.showToast("设置成功");
                        getTeamData();

                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast("设置失败" + code);
                        VerifyType();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        VerifyType();
                    }
                });
    }

    private void mute() {
        if (team.mute() == true) {
            Qunxiaoxidaqao.setImageResource(R.mipmap.xiaoximiandarao_btn);
        } else {
            Qunxiaoxidaqao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
        }
    }

    /**
     * Same pattern as VerifyType02: a muted team is set to All, otherwise to Mute, and the image
     * is flipped first. Success sets the image again and re-fetches. Failure or exception restores
     * it through mute() from the unchanged team.
     */
    private void mute02() {
        final TeamMessageNotifyTypeEnum teamMessageNotifyType;
        if (team.mute() == true) {
            teamMessageNotifyType = TeamMessageNotifyTypeEnum.All;
            Qunxiaoxidaqao.setImageResource(R.mipmap.qunxiaoxi_miandarao_guan);
        } else {
            Qunxiaoxidaqao.setImageResource(R.mipmap.xiaoximiandarao_btn);
            teamMessageNotifyType = TeamMessageNotifyTypeEnum.Mute;
        }
        NIMClient.getService(TeamService.class).muteTeam(team.getId(), teamMessageNotifyType).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Qunxiaoxidaqao.setImageResource(teamMessageNotifyType == TeamMessageNotifyTypeEnum.Mute ? R.mipmap.xiaoximiandarao_btn : R.mipmap.qunxiaoxi_miandarao_guan);
                getTeamData();
                ToastUtils.showToast("设置成功");
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showToast("设置失败" + code);
                mute();
            }

            @Override
            public void onException(Throwable exception) {
                mute();
            }
        });
    }

    /**
     * Requests the extension data for accid, then registers the listener that receives it. An
     * accid containing "t", such as "t102", opens GuWenDetailsActivity with the "id" extra. Any
     * other accid opens UserDetailsActivity with "userId". Both take the value from the "id" key
     * of the returned JSON.
     */
    private void getUserData(final String accid) {
        NIMClientUtil.getInstance().getUserExtension(accid);
        NIMClientUtil.getInstance().getUserExtension(new NIMClientUtil.IUserExtension() {
            @Override
            public void onExtension(JSONObject jsonObject) throws JSONException {
                Intent intent = new Intent();
                if (accid.indexOf("t") == -1) {
                    intent.setClass(ChatRoomTeamInfoActivity.this, UserDetailsActivity.class);
                    intent.putExtra("userId", jsonObject.getString("id"));
                } else {
                    intent.setClass(ChatRoomTeamInfoActivity.this, GuWenDetailsActivity.class);
                    intent.putExtra("id", jsonObject.getString("id"));
                }
                startActivity(intent);

            }
        });
    }

    /**
     * Refresh used after changes. It relies on team already being loaded, and on success it
     * repaints the whole screen through setData.
     */
    private void getTeamData() {
        NIMClient.getService(TeamService.class).searchTeam(team.getId()).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                team = param;
                setData();
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every action below reads team, so a click before the first lookup succeeds only shows a
        // toast and retries the lookup.
        if (team == null) {
            ToastUtils.showToast("群信息加载失败");
            getQunInfo();
            return;
        }
        switch (v.getId()) {
            case R.id.qunChengyuanLay:
                startActivity(new Intent(this, QunGuanliActivity.class).putExtra("Team", team));
                break;
            case R.id.Qunxiaoxidaqao:
                mute02();
                break;
            case R.id.QunNameLay:
                // Request code 10010 returns a new name and 10011 a new introduction.
                // onActivityResult writes the returned "data" string straight into the matching
                // TextView.
                startActivityForResult(new Intent(this, SetQunName.class).putExtra("qunJianjieBean", team), 10010);
                break;
            case R.id.QunIcon:
                // The picker is started only with the storage permission granted. Its chosen image
                // comes back through the last branch of onActivityResult.
                String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    BLPickerParam.startActivity2(this, 1);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问读写权限", 10010, perms);

                }
                break;
            case R.id.bianjiJianjie:
                startActivityForResult(new Intent(this, SetQunJianjieActivity.class).putExtra("qunJianjieBean", team), 10011);
                break;
            case R.id.QunJianjie:
                startActivityForResult(new Intent(this, SetQunJianjieActivity.class).putExtra("qunJianjieBean", team), 10011);
                break;
            case R.id.jiesanqunText:
                showTitle("您确定要解散改群聊吗?");
                break;
            case R.id.QunShenghe:
                VerifyType02();
                break;

        }
    }


    /**
     * Shows a confirmation dialog. Confirming posts the removal as requestType 3 without a
     * progress dialog, and the dismissal continues in onSuccess. Cancelling only closes the
     * dialog.
     */
    private void showTitle(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.exitapp, null);
        TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
        TextView dialogContent = (TextView) view.findViewById(R.id.dialogContent);
        dialogContent.setText(title);
        final MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestBody formBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("tid", team.getId())
                        .build();
                postAsynHttpNoDialog(3, Finals.HTTP_URL + "personal/removeChatgroup", formBody);
                myDialog.dismiss();
            }
        });
        exitOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes are checked first. Any other RESULT_OK result is treated as the image
        // picker's, and only its first image path is used. That path is stored in picPath before
        // the credential request (type 1) starts the upload chain.
        if (requestCode == 10010 && resultCode == RESULT_OK && data != null && data.getStringExtra("data") != null) {
            QunName.setText(data.getStringExtra("data"));
        } else if (requestCode == 10011 && resultCode == RESULT_OK && data != null && data.getStringExtra("data") != null) {
            QunJianjie.setText(data.getStringExtra("data"));
        } else if (resultCode == RESULT_OK) {

            BLResultParam dataa = data.getParcelableExtra("result_param");
            if (dataa != null && dataa.getImageList() != null
                    && dataa.getImageList().size() != 0) {
                picPath = dataa.getImageList().get(0);
                RequestBody formBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .build();
                postAsynHttp(1, Finals.HTTP_URL + "common/returnSTSsign", formBody);
            }

        }
    }

}
