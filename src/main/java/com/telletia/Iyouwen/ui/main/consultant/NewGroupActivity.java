/*
 * Creates a chat group from a picked avatar image, a typed name and an agreement toggle. Picking
 * an image stores its local path, shows a compressed preview, fetches temporary upload credentials
 * from the app server and then uploads the file to OSS. Only a successful upload sets the object
 * key that commit requires. Commit checks the picture, the name and the agreement, then disables
 * its controls and creates the team through NIM with that key as the icon. When that succeeds, it
 * registers the team on the app server as request 0; success there broadcasts a refresh and opens
 * the team's info screen. Failures at either step turn the controls back on.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatRoomTeamInfoActivity;
import com.telletia.Iyouwen.ui.main.mine.CustomerServiceActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ImageYaSuo;
import com.telletia.Iyouwen.utils.OkHttpUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.yyx.beautifylib.model.BLPickerParam;
import com.yyx.beautifylib.model.BLResultParam;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A single onClick method handles every registered view, switching on the view's id.
 */
public class NewGroupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.NewGroupPic)
    CircleImageView NewGroupPic;
    @BindView(R.id.NewGroupNameEdit)
    EditText NewGroupNameEdit;
    @BindView(R.id.IAgreedItImage)
    ImageView IAgreedItImage;
    @BindView(R.id.IAgreedItLay)
    LinearLayout IAgreedItLay;
    @BindView(R.id.NewGroupCommit)
    TextView NewGroupCommit;
    @BindView(R.id.IAgreedItText)
    TextView IAgreedItText;

    /**
     * Starts out true, so a user who never touches the toggle can still commit.
     */
    boolean IIAgreedIt = true;//同意服务声明

    /**
     * These three values are filled from the credential response in getUpPicJurisdiction and read
     * only by upImage.
     */
    String maccessKeyId;//OSS上传凭证
    String maccessKeySecret;//OSS上传凭证
    String mecurityToken;//OSS上传凭证
    /**
     * Set once per upload to build the object key; groupPicPath takes the key from the finished
     * request.
     */
    String time;//用于保存图片到OSS的


    /**
     * Holds the OSS object key. It is null until the upload of the current pick succeeds, and
     * commit refuses to run while it is null.
     */
    String groupPicPath;//上传群头像的路径
    /**
     * Holds the local file path returned by the picker; it is both uploaded and compared against
     * in the upload callback.
     */
    String groupPicUrl;//群头像的路径
    /**
     * Set when createTeam succeeds and passed to ChatRoomTeamInfoActivity once request 0 succeeds.
     */
    Team team;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_newgroup;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        IAgreedItLay.setOnClickListener(this);
        NewGroupCommit.setOnClickListener(this);
        NewGroupPic.setOnClickListener(this);
        IAgreedItText.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showLongToast("网络请求失败,请检查网络链接");
        // Re-enables IAgreedItLay and the commit button, which NewGroup disables while the team is being created.
        IAgreedItLay.setEnabled(true);
        NewGroupCommit.setEnabled(true);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            // Request type 0 is the createChatgroup post sent from NewGroup's team callback.
            case 0:
                ToastUtils.showLongToast("群新建成功~~");
                sendBroadcast(new Intent(Finals.ShuaXinGuWen));//刷新我的咨询界面

                Intent intent = new Intent(this, ChatRoomTeamInfoActivity.class);
                intent.putExtra("Team", team);
                startActivity(intent);
                finish();
                IAgreedItLay.setEnabled(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.NewGroupPic://选择群头像
                // If the permission is missing, this tap only asks for it. The picker opens on a
                // tap made while the permission is already granted.
                String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:" + "\n\n1.访问读写权限", 10010, perms);
                    break;
                }
                // The picked image comes back through onActivityResult, which does not look at the
                // request code.
                BLPickerParam.startActivity2(this, 1);
                break;
            case R.id.NewGroupCommit://提交
                // Both values are checked. groupPicUrl is null when nothing was picked, and
                // groupPicPath is still null while the upload runs or after it failed. For
                // example, committing right after picking shows this toast until the upload
                // finishes.
                if (groupPicUrl == null || groupPicPath == null) {
                    ToastUtils.showLongToast("请为小组选择一个头像~~");
                    break;
                }
                // Trimming rejects a name made only of spaces, such as "   ". NewGroup still sends
                // the untrimmed text.
                if (NewGroupNameEdit.getText().toString().trim().length() == 0) {
                    ToastUtils.showLongToast("请为小组设置一个名称~~");
                    break;
                }
                // The checks run in order (picture, then name, then agreement), and only the first
                // one that fails shows its toast.
                if (!IIAgreedIt) {
                    ToastUtils.showLongToast("请同意本服务声明再新建小组~~");
                    break;
                }
                NewGroup();
                break;
            case R.id.IAgreedItLay:
                // Each tap flips the flag and swaps the icon to match.
                if (IIAgreedIt) {
                    IIAgreedIt = false;
                    IAgreedItImage.setImageResource(R.mipmap.xiangce_weixuan);
                } else {
                    IIAgreedIt = true;
                    IAgreedItImage.setImageResource(R.mipmap.xiangce_xuanzhong);
                }
                break;
            case R.id.IAgreedItText:
                // Opens the service statement page in CustomerServiceActivity, passing the page
                // address and a title as extras.
                startActivity(new Intent(this, CustomerServiceActivity.class).putExtra("url", "http://www.service.example/app/wapdispatch/Service-statement.html").putExtra("title", "服务声明"));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, the previous picture and key are kept.
        if (data == null)
            return;
        BLResultParam resultParam = data.getParcelableExtra("result_param");

        //获得返回的图片
        groupPicUrl = resultParam.getImageList().get(0);

        Bitmap bm = BitmapFactory.decodeFile(groupPicUrl);
        // The compressed bitmap is only for the preview. The upload uses the original file at
        // groupPicUrl.
        NewGroupPic.setImageBitmap(ImageYaSuo.comp(bm));

        // Picking again starts a new upload under a new key; groupPicPath stays empty until
        // that upload succeeds.
        groupPicPath = null;
        getUpPicJurisdiction();

    }

    /**
     * Only code 1 starts the upload; other codes and parse errors end here with a failure
     * message.
     */
    private void getUpPicJurisdiction() {
        //进行上传图片OSS权限验证的接口
        RequestBody bodyUser = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The response listener is registered before the post is sent.
        okHttpUtils.getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing credential field makes getString throw. That lands in the catch
                    // below with the same failure toast, and upImage is not called.
                    if (jsonObject.getInt("code") == 1) {
                        maccessKeyId = jsonObject.getString("AccessKeyId");
                        maccessKeySecret = jsonObject.getString("AccessKeySecret");
                        mecurityToken = jsonObject.getString("SecurityToken");
                        upImage();
                    } else {
                        ToastUtils.showSingleLongToastOnThread("图片上传失败~~");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showSingleLongToastOnThread("图片上传失败~~");
                }
            }
        });
        okHttpUtils.postAsynHttp(Finals.HTTP_URL + "common/returnSTSsign", bodyUser, this);
    }

    private void upImage() {
        // The current time in milliseconds makes each upload's key different, for example
        // img_appuser/<userBianMa>/groupPic/<millis>.
        time = System.currentTimeMillis() + "";
        OSSCredentialProvider credentialProvider2 = new OSSStsTokenCredentialProvider(maccessKeyId, maccessKeySecret, mecurityToken);
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        // A new client is built for every upload, using the credentials fetched just before.
        OSS oss2 = new OSSClient(this, endpoint, credentialProvider2);
        // If userBianMa is missing, "idgetshibai" stands in; the success callback reads the key
        // back from the request, so both keys stay equal.
        PutObjectRequest put = new PutObjectRequest("example-bucket", "img_appuser/" + SPUtils.getString("userBianMa", "idgetshibai") + "/groupPic/" + time, groupPicUrl);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress for each chunk is written to the log at error level.
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss2.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // This guards against a stale upload. If image A's upload finishes after image B
                // was picked, groupPicUrl holds B's path, so A's key is not stored and
                // groupPicPath stays null until B's upload finishes.
                if (request.getUploadFilePath().equals(groupPicUrl))
                    groupPicPath = request.getObjectKey();
                ToastUtils.showSingleLongToastOnThread("图片上传成功~~");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure the key stays null, so commit stays blocked until another image is
                // picked and uploaded.
                ToastUtils.showSingleLongToastOnThread("图片上传失败~~");
            }
        });
    }

    private void NewGroup() {
        // Stays disabled until a NIM failure, onFail or request 0 succeeds; the commit button
        // is disabled for the same span.
        IAgreedItLay.setEnabled(false);
        NewGroupCommit.setEnabled(false);
        // 创建讨论组的类型
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        // 创建讨论组的相关属性
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // The raw text is sent, so leading or trailing spaces become part of the group name.
        fields.put(TeamFieldEnum.Name, NewGroupNameEdit.getText().toString());//群名称

        // With this setting, joining needs no approval, and invitees are added without having to
        // accept (see BeInviteMode below).
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);//无需申请直接加入群

        // The icon is the OSS object key, not a full address.
        fields.put(TeamFieldEnum.ICON, groupPicPath);//群头像

        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);//不需要被邀请人同意

        // The welcome text is passed as the postscript, and no member list is passed.
        NIMClient.getService(TeamService.class).createTeam(fields, type, "欢迎加入该群,请遵守该群规章制度", null)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult param) {
                        // The team is saved first because onSuccess case 0 passes it on after the
                        // server reply.
                        team = param.getTeam();

                        // Sends the team's icon, name and id, as returned by NIM, to the app
                        // server, tagged as request 0.
                        RequestBody body = new FormBody.Builder()
                                .add("token", SPUtils.getString("userToken"))
                                .add("icon", param.getTeam().getIcon())
                                .add("tname", param.getTeam().getName())
                                .add("tid", param.getTeam().getId())
                                .build();
                        postAsynHttp(0, Finals.HTTP_URL + "personal/createChatgroup", body);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The controls are turned back on without any message to the user.
                        IAgreedItLay.setEnabled(true);
                        NewGroupCommit.setEnabled(true);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        IAgreedItLay.setEnabled(true);
                        NewGroupCommit.setEnabled(true);
                    }

                });
    }
}
