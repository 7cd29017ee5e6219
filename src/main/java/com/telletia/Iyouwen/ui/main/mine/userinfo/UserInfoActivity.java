/*
 * Shows and edits the signed-in user's profile: it fetches the profile with the stored token,
 * fills the views, and sends each edit either to a child edit screen or straight to the server.
 * Child screens return their new value through onActivityResult, which writes it into the matching
 * view, while the work and education screens trigger a full refetch instead. A new avatar goes
 * from picker result, to temporary STS credentials, to an OSS upload, to a handler message that
 * saves the object key to the profile. Server replies come back through onSuccess keyed by request
 * type: 0 for the profile, 2 for the avatar and 3 for the birthday.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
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
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MineUserInfoBean;
import com.telletia.Iyouwen.ui.author.login.LoginPresenter;
import com.telletia.Iyouwen.utils.BitmapUtil;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.ImageYaSuo;
import com.telletia.Iyouwen.utils.OkHttpUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.yyx.beautifylib.model.BLPickerParam;
import com.yyx.beautifylib.model.BLResultParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Clicks on the avatar and every editable row go to onClick, while both the pull-to-refresh
 * gesture and initData run httpGetUserInfo.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.userinfo_userpic)
    CircleImageView userinfo_userpic;
    @BindView(R.id.userinfo_userName)
    TextView userinfo_userName;
    @BindView(R.id.userinfo_userid)
    TextView userinfo_userid;
    @BindView(R.id.userinfo_userNiName)
    TextView userinfo_userNiName;
    @BindView(R.id.userinfo_usersex)
    TextView userinfo_usersex;
    @BindView(R.id.userinfo_userdiqu)
    TextView userinfo_userdiqu;
    @BindView(R.id.userinfo_qianming)
    TextView userinfo_qianming;
    @BindView(R.id.userinfo_shengri)
    TextView userinfo_shengri;
    @BindView(R.id.userinfo_youxiang)
    TextView userinfo_youxiang;
    @BindView(R.id.userinfo_qq)
    TextView userinfo_qq;
    @BindView(R.id.userinfo_phone)
    TextView userinfo_phone;
    @BindView(R.id.userinfo_setnicheng)
    LinearLayout userinfo_setnicheng;
    @BindView(R.id.userinfo_setname)
    LinearLayout userinfo_setname;
    @BindView(R.id.userinfo_setsex)
    LinearLayout userinfo_setsex;
    @BindView(R.id.userinfo_setyouxiang)
    LinearLayout userinfo_setyouxiang;
    @BindView(R.id.userinfo_setqq)
    LinearLayout userinfo_setqq;
    @BindView(R.id.userinfo_setphone)
    LinearLayout userinfo_setphone;
    @BindView(R.id.userinfo_setdiqu)
    LinearLayout userinfo_setdiqu;
    @BindView(R.id.userinfo_setqianming)
    LinearLayout userinfo_setqianming;
    @BindView(R.id.userinfo_setshengri_lay)
    LinearLayout userinfo_setshengri_lay;

    /**
     * Current sex as 0 or 1. setDataInfo and the sex screen's result keep it in step with
     * userinfo_usersex, and it is passed to SetUserInfoSexActivity as that screen's starting
     * value.
     */
    int sex;

    //时间选择器
    private TimePickerView pvTime;

    /**
     * Path of the picked image. upUserPic sets it, and the credential callback reads it later when
     * it builds the upload.
     */
    String filePath;
    /**
     * Millisecond timestamp string that names the uploaded avatar. upUserPic sets it; the upload,
     * the handler's profile update and onSuccess case 2 all read it back, so it must keep the same
     * value until the avatar update returns. E.g. 1234567890123 gives the key img_appuser/<user
     * code>/1234567890123.
     */
    String time;

    @BindView(R.id.userinfo_gongsiname)
    TextView userinfo_gongsiname;
    @BindView(R.id.userinfo_gongsizhiwei)
    TextView userinfo_gongsizhiwei;
    @BindView(R.id.userinfo_gongsitime)
    TextView userinfo_gongsitime;
    @BindView(R.id.userinfo_gongsidiandian)
    TextView userinfo_gongsidiandian;
    @BindView(R.id.userinfo_xuexiaoleixing)
    TextView userinfo_xuexiaoleixing;
    @BindView(R.id.userinfo_xuexiaoname)
    TextView userinfo_xuexiaoname;
    @BindView(R.id.userinfo_yuanxi)
    TextView userinfo_yuanxi;
    @BindView(R.id.userinfo_xuexiaodizhi)
    TextView userinfo_xuexiaodizhi;

    @BindView(R.id.userinfo_showwork)
    LinearLayout userinfo_showwork;
    @BindView(R.id.userinfo_addwork)
    LinearLayout userinfo_addwork;
    @BindView(R.id.userinfo_updatawork)
    LinearLayout userinfo_updatawork;

    @BindView(R.id.userinfo_showedu)
    LinearLayout userinfo_showedu;
    @BindView(R.id.userinfo_addedu)
    LinearLayout userinfo_addedu;
    @BindView(R.id.userinfo_updataedu)
    LinearLayout userinfo_updataedu;

    @BindView(R.id.userinfo_Refresh)
    SwipeRefreshLayout userinfo_Refresh;

    /**
     * Last parsed profile reply. httpGetUserInfo sets it to null before each fetch, and onSuccess
     * case 0 fills it before setDataInfo reads it, so it stays null after a failed fetch.
     */
    MineUserInfoBean mineUserInfoBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // All clickable rows share this activity as their listener, and onClick tells them apart
        // by view id.
        userinfo_userpic.setOnClickListener(this);
        userinfo_setnicheng.setOnClickListener(this);
        userinfo_setname.setOnClickListener(this);
        userinfo_setsex.setOnClickListener(this);
        userinfo_setyouxiang.setOnClickListener(this);
        userinfo_setqq.setOnClickListener(this);
        userinfo_setphone.setOnClickListener(this);
        userinfo_setdiqu.setOnClickListener(this);
        userinfo_setqianming.setOnClickListener(this);

        userinfo_addwork.setOnClickListener(this);
        userinfo_addedu.setOnClickListener(this);
        userinfo_updatawork.setOnClickListener(this);
        userinfo_updataedu.setOnClickListener(this);



        userinfo_setshengri_lay.setOnClickListener(this);

        // Pulling down refetches the profile; onSuccess and onFail both stop the spinner.
        userinfo_Refresh.setOnRefreshListener(onRefreshListener);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            httpGetUserInfo();
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        httpGetUserInfo();
        // pvTime must be built here before any click, since onClick's birthday case calls show on
        // it without a null check.
        initTimePicker();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
            // The spinner is stopped for every request type, not only for the refresh fetch.
            userinfo_Refresh.setRefreshing(false);
        switch (requestType){
            case 0:
                // Type 0 is the profile fetch from httpGetUserInfo.
                mineUserInfoBean = GsonUtils.getInstance().fromJson(data,MineUserInfoBean.class);
                setDataInfo();
                break;
            // Type 2 is the headimg update posted by the handler. The new avatar is loaded from
            // the same key built from time, so it shows without a refetch.
            case 2:
                ToastUtils.showSingleLongToast("修改成功");
                Glide.with(this).load(Finals.IMAGE_URL+"img_appuser/"+ SPUtils.getString("userBianMa","getshibai")+"/"+time).into(userinfo_userpic);
                break;
            // Type 3 is the birthday update from the time picker; the view already shows the new
            // date.
            case 3:
                ToastUtils.showSingleLongToast("生日设置成功");
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // A failed request only stops the spinner, and the views keep what they already show.
        userinfo_Refresh.setRefreshing(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.userinfo_userpic://设置头像
                // The picker needs storage access. Without it, this click only requests the
                // permission and does not open the picker.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, perms)) {// 已经申请过权限，做想做的事
                    BLPickerParam.startActivity(this,1);
                } else {// 没有申请过权限，现在去申请
                    /**
                     *@param host Context对象
                     *@param rationale  权限弹窗上的提示语。
                     *@param requestCode 请求权限的唯一标识码
                     *@param perms 一系列权限
                     */
                    EasyPermissions.requestPermissions(this ,"图片选择需要以下权限:\n\n1.访问读写权限",10010, perms);
                }
                break;
            case R.id.userinfo_setnicheng://昵称
                // Text fields share SetUserInfoDataActivity: httpkey is the server field it edits,
                // setName its title, content the hint, intro extra help text and maxLength the
                // input limit. The request code picks which view onActivityResult updates.
                Intent intent = new Intent(this,SetUserInfoDataActivity.class);
                intent.putExtra("httpkey","nickname");
                intent.putExtra("setName","姓名");
                intent.putExtra("content","请填写您的真实姓名");
                intent.putExtra("intro","");
                intent.putExtra("maxLength",5);
                startActivityForResult(intent,10010);
                break;
            case R.id.userinfo_setname://姓名
                Intent intent2 = new Intent(this,SetUserInfoDataActivity.class);
                intent2.putExtra("httpkey","username");
                intent2.putExtra("setName","昵称");
                intent2.putExtra("content","请填写您的昵称");
                intent2.putExtra("intro","昵称中可同时包含中文,英文和数字");
                intent2.putExtra("maxLength",5);
                startActivityForResult(intent2,10011);
                break;
            case R.id.userinfo_setsex://性别
                // The current sex goes in so the screen starts from it, and the result comes back
                // under 10012.
                startActivityForResult(new Intent(this, SetUserInfoSexActivity.class).putExtra("data",sex),10012);
                break;
            case R.id.userinfo_setdiqu://地区
                startActivityForResult(new Intent(this, SetUserInfoDiquActivity.class),10016);
                break;
            case R.id.userinfo_setqianming://个性签名
                startActivityForResult(new Intent(this, SetUserInfoqianmingActivity.class),10017);
                break;
            case R.id.userinfo_setshengri_lay://生日
                // Birthday has no child screen; the picker's listener in initTimePicker saves the
                // choice.
                pvTime.show(userinfo_setshengri_lay);
                break;
            case R.id.userinfo_setyouxiang://邮箱
                Intent intent3 = new Intent(this,SetUserInfoDataActivity.class);
                intent3.putExtra("httpkey","email");
                intent3.putExtra("setName","邮箱");
                intent3.putExtra("content","请填写您的邮箱");
                intent3.putExtra("intro","");
                // Email and QQ pass no maxLength extra, unlike the two name fields.
                startActivityForResult(intent3,10013);
                break;
            case R.id.userinfo_setqq://QQ
                Intent intent4 = new Intent(this,SetUserInfoDataActivity.class);
                intent4.putExtra("httpkey","qqnumber");
                intent4.putExtra("setName","QQ");
                intent4.putExtra("content","请填写您的QQ号码");
                intent4.putExtra("intro","");
                startActivityForResult(intent4,10014);
                break;
            case R.id.userinfo_setphone://手机绑定
                // The phone number currently shown is passed in as mPhone.
                startActivityForResult(new Intent(this, SetUserPhoneActivity.class).putExtra("mPhone",userinfo_phone.getText().toString()),10015);
                break;
            // Education and work, whether adding or updating, all use request code 10018. When
            // that result carries a data extra, it refetches the whole profile rather than setting
            // one view.
            case R.id.userinfo_addedu://学校
                startActivityForResult(new Intent(this, SetUserInfoEduActivity.class),10018);
                break;
            case R.id.userinfo_updataedu://学校
                startActivityForResult(new Intent(this, SetUserInfoEduActivity.class),10018);
                break;
            case R.id.userinfo_addwork://公司
                startActivityForResult(new Intent(this, SetUserInfoWorkActivity.class),10018);
                break;
            case R.id.userinfo_updatawork://公司
                startActivityForResult(new Intent(this, SetUserInfoWorkActivity.class),10018);
                break;
        }
    }

    //获取用户信息
    private  void httpGetUserInfo(){
        // Dropped before the request, so the field only ever holds the reply from the latest
        // successful fetch.
        mineUserInfoBean = null;
        RequestBody formBodyUpCode = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Type 0 routes the reply to onSuccess case 0, and this call shows no loading dialog.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/personalInfo", formBodyUpCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4099 is the image picker's result, and only the first picked path is used. upUserPic
        // gets it both as a bitmap and as a path for the upload.
        if (requestCode==4099&&data!=null&&resultCode==RESULT_OK){
            BLResultParam resultParam=(BLResultParam)data.getParcelableExtra("result_param");
            String filePath=resultParam.getImageList().get(0);
            upUserPic(BitmapUtil.pathToImage(filePath),filePath);
        }

        // The remaining screens return their new value as the data string extra, and it is shown
        // as it is. A result without that extra, or one that is not RESULT_OK, leaves the views
        // unchanged.
        if (resultCode==RESULT_OK&&data.getStringExtra("data")!=null)
        switch (requestCode){
            case 10010:
                userinfo_userNiName.setText(data.getStringExtra("data").toString());
                break;
            case 10011:
                userinfo_userName.setText(data.getStringExtra("data").toString());
                break;
            case 10012:
                // Sex comes back as a string: "0" shows 男, anything else shows 女, and sex is kept
                // in step.
                if (data.getStringExtra("data").toString().equals("0")){
                    userinfo_usersex.setText("男");
                    sex=0;
                }else {
                    userinfo_usersex.setText("女");
                    sex=1;
                }
                break;
            case 10013:
                userinfo_youxiang.setText(data.getStringExtra("data").toString());
                break;
            case 10014:
                userinfo_qq.setText(data.getStringExtra("data").toString());
                break;
            case 10015:
                userinfo_phone.setText(data.getStringExtra("data").toString());
                break;
            case 10016:
                userinfo_userdiqu.setText(data.getStringExtra("data").toString());
                break;
            case 10017:
                userinfo_qianming.setText(data.getStringExtra("data").toString());
                break;
            case 10018:
                httpGetUserInfo();
                break;
        }
    }

    private void setDataInfo() {
        // If the avatar fails to load, the error placeholder is shown; the URL is IMAGE_URL plus
        // the stored headimg path.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().error(R.mipmap.pic_jiazaishibai_icon)).load(Finals.IMAGE_URL+ mineUserInfoBean.getData().getHeadimg()).into(userinfo_userpic);

        // Text fields are only overwritten when the server value is non-empty, so the layout's
        // default text stays for empty ones. Phone is checked for null instead, and username and
        // number below are always set.
        if (mineUserInfoBean.getData().getNickname().length()!=0){
            userinfo_userNiName.setText(mineUserInfoBean.getData().getNickname());
        }
        // Any sex value other than the string "0" shows 女 and sets sex to 1.
        if (mineUserInfoBean.getData().getSex().equals("0")){
            userinfo_usersex.setText("男");
            sex=0;
        }else {
            userinfo_usersex.setText("女");
            sex=1;
        }
        if (mineUserInfoBean.getData().getArea().length()!=0){
            userinfo_userdiqu.setText(mineUserInfoBean.getData().getArea());
        }
        if (mineUserInfoBean.getData().getUsign().length()!=0){
            userinfo_qianming.setText(mineUserInfoBean.getData().getUsign());
        }
        if (mineUserInfoBean.getData().getBirthday().length()!=0){
        userinfo_shengri.setText(mineUserInfoBean.getData().getBirthday());
        }
        if (mineUserInfoBean.getData().getEmail().length()!=0){
            userinfo_youxiang.setText(mineUserInfoBean.getData().getEmail());
        }
        if (mineUserInfoBean.getData().getPhone()!=null){
            userinfo_phone.setText(mineUserInfoBean.getData().getPhone());
        }
        if (mineUserInfoBean.getData().getQqnumber().length()!=0){
            userinfo_qq.setText(mineUserInfoBean.getData().getQqnumber());
        }

        // A non-empty company name shows the filled-in work block and hides the add row; otherwise
        // only the add row is shown. Education below follows the same rule, based on the school
        // name.
        if (mineUserInfoBean.getData().getCompanyname().length()!=0){
            userinfo_addwork.setVisibility(View.GONE);
            userinfo_showwork.setVisibility(View.VISIBLE);
            userinfo_gongsiname.setText(mineUserInfoBean.getData().getCompanyname());
            userinfo_gongsizhiwei.setText(mineUserInfoBean.getData().getDepartment());
            userinfo_gongsitime.setText(mineUserInfoBean.getData().getWorktime());
            userinfo_gongsidiandian.setText(mineUserInfoBean.getData().getCompanyaddress());
        }else {
            userinfo_showwork.setVisibility(View.GONE);
            userinfo_addwork.setVisibility(View.VISIBLE);
        }


        if (mineUserInfoBean.getData().getSchoolname().length()!=0){
            userinfo_addedu.setVisibility(View.GONE);
            userinfo_showedu.setVisibility(View.VISIBLE);
            userinfo_xuexiaoleixing.setText(mineUserInfoBean.getData().getSchooltype());
            userinfo_xuexiaoname.setText(mineUserInfoBean.getData().getSchoolname());
            userinfo_yuanxi.setText(mineUserInfoBean.getData().getMajorin());
            userinfo_xuexiaodizhi.setText(mineUserInfoBean.getData().getSchooltime());
        }else {
            userinfo_showedu.setVisibility(View.GONE);
            userinfo_addedu.setVisibility(View.VISIBLE);
        }

        userinfo_userName.setText(mineUserInfoBean.getData().getUsername());
        userinfo_userid.setText(mineUserInfoBean.getData().getNumber());

    }


    private void upUserPic( Bitmap bitmap,String path){
        // The bitmap is kept in LoginPresenter's static field; this activity only writes it.
        LoginPresenter.userPic=bitmap;

        filePath=path;

        // The current time in milliseconds names the object, so each upload gets a new key under
        // the user's folder.
        long currentSystemTime = System.currentTimeMillis();
        time=""+currentSystemTime;

        // Only the token is sent; the reply from common/returnSTSsign carries the temporary
        // credentials.
        RequestBody formBodyUpCode = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    // Only code 1 goes on to the upload. Any other code, and any JSON parse
                    // failure, shows the upload failure toast.
                    if (code == 1) {
                        // These three values together form the temporary STS credential for the
                        // OSS client.
                        String AccessKeyId = jsonObject.getString("AccessKeyId");
                        String AccessKeySecret = jsonObject.getString("AccessKeySecret");
                        String SecurityToken = jsonObject.getString("SecurityToken");

                        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";

                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
                        // A new client is built for each upload, tied to these credentials.
                        OSS oss = new OSSClient(UserInfoActivity.this, endpoint, credentialProvider);

                        // The object key is img_appuser/, then the stored user code (or a fixed
                        // fallback when it is missing), then time. The handler and onSuccess build
                        // the same key, so all three must match.
                        PutObjectRequest put = new PutObjectRequest("iyouwen-1", "img_appuser/" + SPUtils.getString("userBianMa", "getshibai") + "/" + time,ImageYaSuo.BitMapToFile(filePath) );

                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Upload progress is only logged.
                                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                            }
                        });

                        // The upload runs asynchronously. Its callbacks use the OnThread toast and
                        // pass the profile update to handler rather than posting it directly.
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                //删除
                                File deleteFile=new File(path);
                                // Once uploaded, the picked local file at path is deleted, and the
                                // outcome is only logged.
                                if (deleteFile.isFile() && deleteFile.exists()) {
                                   boolean successed= deleteFile.getAbsoluteFile().delete();
                                   Log.e("删除是否成功",successed+"?");
                                }

                                // Message 0 tells the handler to save the new key to the profile.
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常

                                ToastUtils.showSingleLongToastOnThread("头像上传失败~~");
                            }
                        });
                    } else {
                        ToastUtils.showSingleLongToastOnThread("头像上传失败~~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showSingleLongToastOnThread("头像上传失败~~");
                }
            }
        });
        // The listener is set before this request starts, so every reply, including error codes,
        // reaches getData.
        okHttpUtils.postAsynHttp(Finals.HTTP_URL + "common/returnSTSsign", formBodyUpCode,this);

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                // keyvalue is a JSON-style array of field objects. Here it sets headimg to the
                // same key the upload used, and the reply comes back as type 2.
                RequestBody formBodyUpCode = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("keyvalue", "[{\"headimg\":\"" + "img_appuser/" + SPUtils.getString("userBianMa","getshibai") +"/" +time+"\"},]")
                        .build();
                postAsynHttp(2, Finals.HTTP_URL + "personal/updateInfo", formBodyUpCode);
            }
        }
    };

    private void initTimePicker(){
        // The picker opens on today and allows dates from startDate up to today. Calendar months
        // are zero-based, so 0 means the first month.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        //时间选择器
        pvTime = new TimePickerView.Builder(UserInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The view is updated at once, before the server replies; the reply comes back as
                // type 3.
                userinfo_shengri.setText(getTime(date));

                // A one-element list prints as a JSON-style array such as
                // [{"birthday":"yyyy-MM-dd"}], the same keyvalue shape the avatar update sends.
                List<JSONObject> jsonArray = new ArrayList<>();
                JSONObject json = new JSONObject();
                try {
                        json.put("birthday", getTime(date));
                        jsonArray.add(json);

                        RequestBody formBodyUpCode = new FormBody.Builder()
                                .add("token", SPUtils.getString("userToken"))
                                .add("keyvalue", jsonArray.toString())
                                .build();
                        postAsynHttp(3, Finals.HTTP_URL + "personal/updateInfo", formBodyUpCode);
                } catch (JSONException e) {
                    // On a JSON error nothing is sent, but the view already shows the new date.
                    e.printStackTrace();
                }
            }

        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)//年月日
                .setLabel("","","","","","")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .setBackgroudId(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))//设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern zero-pads month and day, so the fifth day of the third month ends in -03-05
        // after the year. The same string is both shown and sent.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
