/*
 * Decides where the app goes at launch. initView reads the saved phone and password, and initData
 * asks the server for the version and an optional start image, which onSuccess stores in Finals.
 * With a saved phone, denglu posts the credentials, handler saves the user fields, dengluyun logs
 * into the NIM SDK, and setUserPic loads the avatar before opening the next screen. Each failure
 * along this chain ends in gotoLogin. Finals.startBitmap is set before these steps, and when it
 * holds an image both exits open StartPagerActivity instead of the direct target.
 */
package com.telletia.Iyouwen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.analytics.MobclickAgent;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CustomMessageParserBean;
import com.telletia.Iyouwen.bean.UserBean;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.author.login.LoginPresenter;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WelcomePageActivity extends BaseActivity {
    /**
     * Saved account from SPUtils key "ZHANGHAO". The "-1" default marks that no account was
     * stored, and onSuccess checks it to skip the automatic login.
     */
    String phone;
    /**
     * Saved password, sent unchanged to login/check by denglu; it defaults to an empty string.
     */
    String pwd;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcomepage;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        phone = SPUtils.getString("ZHANGHAO", "-1");
        pwd = SPUtils.getString("MIMA", "");
    }

    @Override
    protected void initData() {
        version();
    }

    /**
     * 版本查询
     */
    private void version() {

        // The version query carries no parameters, so an empty form body is posted.
        RequestBody formBody = new FormBody.Builder().build();

        // Request type 0 routes the base class's reply to case 0 of onSuccess, or to onFail.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "common/queryVersion", formBody);

    }

    @Override
    protected void onSuccess(int requestTyep, String re) {
        switch (requestTyep) {
            case 0:

                try {

                    JSONObject jsonObject = new JSONObject(re);
                    // Reads the first element of the "data" array. A missing key or an empty array
                    // throws and falls to the catch, which opens the login path.
                    final String v = jsonObject.getJSONArray("data").getJSONObject(0).getString("paramvalue");
                    Finals.VERSION = v;
                    // paramimg is a path relative to Finals.IMAGE_URL. When it is present, the
                    // start image is downloaded before any login step begins.
                    String path = jsonObject.getJSONArray("data").getJSONObject(0).getString("paramimg");
                    // Without a start image, Finals.startBitmap is not assigned here and the flow
                    // continues at once.
                    if (path == null || TextUtils.isEmpty(path)) {
                        if (phone.equals("-1")) {
                            gotoLogin();
                        } else {
                            denglu();
                        }
                    } else {
                        Glide.with(this)
                                .asBitmap()
                                .load(Finals.IMAGE_URL + path)
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Stored so that gotoLogin and setUserPic can later choose
                                        // StartPagerActivity when an image exists.
                                        Finals.startBitmap = resource;

                                        if (phone.equals("-1")) {
                                            gotoLogin();
                                        } else {
                                            denglu();
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        // A failed download continues the same flow with a null
                                        // bitmap, so later steps act as if no start image were
                                        // set.
                                        onResourceReady(null, null);
                                    }
                                });
                    }

                } catch (Exception e) {
                    // Any parsing error sends the user to the login path.
                    gotoLogin();
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    protected void onFail(int requestTyep) {
        // A failed version query also skips the automatic login.
        gotoLogin();

    }

    /**
     * Checks the saved phone and password against login/check with its own OkHttpClient, outside
     * the base class's request helpers; devicetype is sent as "1".
     */
    private void denglu() {

        RequestBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("password", pwd)
                .add("devicetype", "1")
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "login/check")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network error abandons the automatic login.
                gotoLogin();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole reply. The text is passed to handler rather than
                // parsed here, because this callback runs on an OkHttp worker thread.
                String result = response.body().string();

                Message msg = Message.obtain();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Receives the login/check reply posted from denglu. The no-argument Handler is bound to the
     * looper of the thread that creates the activity, so parsing and saving happen there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = msg.obj.toString();
            try {
                JSONObject jo = new JSONObject(response);
                // Only code "1" counts as a successful login. Any other value, or a reply that is
                // not JSON, leads to gotoLogin.
                if (jo.getString("code").equals("1")) {
                    Finals.LOGINTYPE = 0;
                    // The whole reply is mapped to UserBean. A null userinfor throws below and
                    // also ends in gotoLogin.
                    UserBean userBean = new Gson().fromJson(response, UserBean.class);

                    // yunAccount and yunToken must be saved before dengluyun runs, because it
                    // reads them back from SPUtils right away.
                    SPUtils.saveString("userToken", userBean.getToken());
                    SPUtils.saveString("yunAccount", userBean.getAccid());
                    SPUtils.saveString("yunToken", userBean.getYuntoken());
                    SPUtils.saveString("nickName", userBean.getUserinfor().getNickname());
                    SPUtils.saveString("userBianMa", userBean.getUserinfor().getNumber());
                    SPUtils.saveString("userPic", userBean.getUserinfor().getHeadimg());
                    SPUtils.saveString("usign", userBean.getUserinfor().getUsign());
                    SPUtils.saveString("username", userBean.getUserinfor().getUsername());
                    SPUtils.saveString("id", userBean.getUserinfor().getId());
                    SPUtils.saveString("phone", userBean.getUserinfor().getPhone());
                    SPUtils.saveString("sex", userBean.getUserinfor().getSex());
                    SPUtils.saveBoolean("isLogin", true);
                    // The avatar is also stored under a key ending in the phone number, so each
                    // account keeps its own avatar entry.
                    SPUtils.saveString("USERICON" + phone, userBean.getUserinfor().getHeadimg());
                    MobclickAgent.onProfileSignIn(phone);
                    dengluyun();
                } else {
                    gotoLogin();
                }
            } catch (Exception e1) {
                gotoLogin();
                e1.printStackTrace();
            }

        }
    };

    /**
     * Last step of the automatic login: downloads the saved avatar, registers the custom
     * attachment parser with the NIM message service, then leaves for the next screen.
     */
    private void setUserPic() {

        Glide.with(this).asBitmap().load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMessageParserBean());
                // Null when the download failed, because onLoadFailed passes null here.
                LoginPresenter.userPic = resource;

                // With no start image the user goes straight to MainActivity. Otherwise
                // StartPagerActivity shows the image first, without the "data" extra that
                // gotoLogin adds.
                if (Finals.startBitmap == null) {
                    startActivity(new Intent(WelcomePageActivity.this, MainActivity.class));

                } else {
                    startActivity(new Intent(WelcomePageActivity.this, StartPagerActivity.class));
                    overridePendingTransition(0, 0);
                }
                // finish removes the welcome page, so Back does not return to it.
                finish();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed avatar load still proceeds, with a null picture.
                onResourceReady(null, null);
            }
        });

    }

    /**
     * Logs into the NIM SDK with the account and token that handler just saved. Success continues
     * to setUserPic; onFailed and onException both send the user to login.
     */
    private void dengluyun() {
        final AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(SPUtils.getString("yunAccount"), SPUtils.getString("yunToken")));
        loginRequest.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                setUserPic();
            }

            @Override
            public void onFailed(int code) {
                gotoLogin();
                // Codes 302 and 404 get the wrong-account-or-password log message. Any other code
                // is logged with its value.
                if (code == 302 || code == 404) {
                    Log.e("云账号或密码错误!", "~~~~~");
                } else {
                    Log.e("云登录失败:", code + "~~~~~");
                }
            }

            @Override
            public void onException(Throwable exception) {
                gotoLogin();
            }
        });

    }

    /**
     * Exit to manual login. If a start image was loaded, StartPagerActivity shows it with extra
     * "data" set to "login"; otherwise LoginActivity opens directly.
     */
    private void gotoLogin() {
        if (Finals.startBitmap != null) {
            startActivity(new Intent(WelcomePageActivity.this, StartPagerActivity.class).putExtra("data", "login"));
        } else {
            startActivity(new Intent(WelcomePageActivity.this, LoginActivity.class));
        }
        // Zero animations make the switch away from the welcome page instant.
        overridePendingTransition(0, 0);
        finish();
    }
}
