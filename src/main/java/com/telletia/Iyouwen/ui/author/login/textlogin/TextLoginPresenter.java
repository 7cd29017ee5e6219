/*
 * Drives the text-message login. It requests a code for a phone number, collects four digits typed
 * one at a time, and verifies the phone and code with the server as soon as the fourth digit
 * arrives. A successful check stores the user's profile and tokens through SPUtils and signs into
 * the NetEase IM SDK with the stored account and token. It then loads the avatar, opens either the
 * main screen or the new-password screen, and finishes the calling activity. Network and SDK
 * results are posted to handler, which shows toasts and calls back into the Itextlogin view. The
 * context must be an Activity, because it is cast to one in order to finish it.
 */
package com.telletia.Iyouwen.ui.author.login.textlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.api.ApiService;
import com.telletia.Iyouwen.bean.UserBean;
import com.telletia.Iyouwen.ui.author.foget.NewFogetPwdActivity;
import com.telletia.Iyouwen.ui.author.login.LoginPresenter;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.RetrofitUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextLoginPresenter {

    Itextlogin itextlogin;
    /**
     * Holds the four entered digits. index is the next slot to fill, running from 0 to 4, where 4
     * means every slot is full.
     */
    String[] codeDatas;
    int index = 0;
    /**
     * Compared with "no" to choose the destination after login and with "yes" to change the dialog
     * text. Any value other than "no" leads to the new-password screen.
     */
    String isFogetPwd;

    MyDialog myDialog;
    Context context;
    /**
     * Set by getYZM, and used later by verification and by the new-password screen. getYZM must
     * therefore run before any digits are entered.
     */
    String m_phone;

    public TextLoginPresenter(Context context, Itextlogin itextlogin, String isFogetPwd) {
        this.context = context;
        this.itextlogin = itextlogin;
        this.isFogetPwd = isFogetPwd;
        codeDatas = new String[4];
    }

    /**
     * 获取验证码到手机上
     */
    public void getYZM(String phone) {
        m_phone = phone;
        ApiService apiService = RetrofitUtil.getRetrofit().create(ApiService.class);
        Call<ResponseBody> call = apiService.textLogin(phone);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    Message msg = new Message();
                    // what 0 marks a send-code result. arg1 is 0 when the code was sent and 1 when
                    // sending failed, and obj carries the toast text.
                    msg.what = 0;
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only code "1" counts as sent. If the body fails to parse, a failure result
                    // is posted.
                    if (jsonObject.getString("code").equals("1")) {
                        msg.obj = "短信发送成功,请注意查收";
                        msg.arg1 = 0;
                    } else {
                        msg.arg1 = 1;
                        msg.obj = "短信发送失败";
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // obtainMessage(0, 1, 0, text) builds the same what 0, arg1 1 failure result
                    // that onFailure builds by hand.
                    handler.sendMessage(handler.obtainMessage(0, 1, 0, "短信发送失败"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = 1;
                msg.obj = "短信发送失败";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created without a Looper argument, so it dispatches on the looper of the thread that
     * constructs the presenter. The network and SDK callbacks all report through it before any
     * toast, dialog or view is touched. what 1 is any login failure: it closes the progress dialog
     * and shows obj, and it does not read arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(msg.obj.toString());
                    if (msg.arg1 == 1) {
                        itextlogin.onSendCodeFailure();
                    } else if (msg.arg1 == 0) {
                        itextlogin.onSendCodeSuccess();
                    }
                    break;
                case 1:
                    loginDialogDimss();
                    ToastUtils.showToast(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Handles one keypad press: "-1" deletes the last digit, and anything else fills the next
     * slot. For example, pressing 1, 2, 3, 4 from empty fills slots 0 to 3. The fourth press calls
     * yzm while index is still 3, which sends "1234"; index then becomes 4, and further digits are
     * ignored until a delete. A delete at 4 moves index to 3 and blanks slot 3, so the next digit
     * triggers another verification. A delete at 0 does nothing.
     */
    public void setYZM(String data) {
        if (data.equals("-1")) {
            if (index != 0) {
                index--;
                codeDatas[index] = "";
                yzm(false);
            }
        } else {
            if (index != 4) {
                codeDatas[index] = data;
                yzm(true);
                index++;
            }
        }
    }

    private void yzm(boolean add) {
        // Passes the slot that was just filled or just cleared as the one to highlight. On an add,
        // index has not been incremented yet.
        itextlogin.setYZM(codeDatas, index);
        if (add) {
            // Verification fires only on an add at index 3, that is, when the fourth slot is
            // filled.
            if (index == 3) {
                Log.e("登录", "手机号:" + m_phone);
                yanzYZM(m_phone, codeDatas[0] + codeDatas[1] + codeDatas[2] + codeDatas[3]);
            }

        }
    }

    /**
     * 验证码验证
     */
    private void yanzYZM(String phone, String code) {
        // The progress dialog appears before the request. Every failure path closes it through a
        // what 1 message, while success closes it only after the avatar step.
        loginDialog();
        ApiService apiService = RetrofitUtil.getRetrofit().create(ApiService.class);
        Call<ResponseBody> call = apiService.textLoginGo(phone, code);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("code").equals("1")) {
                        // These saves must happen before dengluyun, because it reads the IM
                        // account and token back from SPUtils rather than from userBean.
                        Finals.LOGINTYPE = 0;
                        UserBean userBean = new Gson().fromJson(data,UserBean.class);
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
                        SPUtils.saveString("ZHANGHAO", phone);
                        SPUtils.saveString("sex", userBean.getUserinfor().getSex());
                        SPUtils.saveBoolean("isLogin", true);
                        // Caches the avatar path under a separate key for each phone number.
                        SPUtils.saveString("USERICON" + phone, userBean.getUserinfor().getHeadimg());
                        MobclickAgent.onProfileSignIn(phone);
                        dengluyun();
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        // If msg is absent, getString throws, and the catch shows the parse-error
                        // text instead.
                        msg.obj = jsonObject.getString("msg");
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "登录信息解析异常";
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = "验证码验证失败,请检查网络链接";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 登录云信
     */
    private void dengluyun() {
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(SPUtils.getString("yunAccount"), SPUtils.getString("yunToken")));
        loginRequest.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                setUserPic();
            }

            @Override
            public void onFailed(int code) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 1;
                msg.obj = "云信登录失败";
                handler.sendMessage(msg);
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions take the same path as a failed login code.
                onFailed(0);
            }
        });
    }

    private void setUserPic() {
        // Loads Finals.IMAGE_URL plus the stored avatar path as a bitmap, then keeps the result in
        // the static LoginPresenter.userPic.
        Glide.with(context).asBitmap().load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                LoginPresenter.userPic = resource;
                if (isFogetPwd.equals("no")) {
                    context.startActivity(new Intent(context, MainActivity.class));
                    ((Activity) context).finish();
                } else {
                    context.startActivity(new Intent(context, NewFogetPwdActivity.class).putExtra("phone", m_phone));
                    ((Activity) context).finish();
                }
                // On success the dialog is dismissed only here, after the next screen has been
                // started.
                loginDialogDimss();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load still completes the login with a null picture, so navigation goes
                // ahead even when the avatar cannot be loaded.
                onResourceReady(null, null);
            }
        });
    }

    private void loginDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
        // Each verification creates a new dialog, and myDialog keeps only the latest one for
        // loginDialogDimss.
        myDialog = new MyDialog(context, view, R.style.dialog);
        if (isFogetPwd.equals("yes")) {
            TextView contentMsg = (TextView) view.findViewById(R.id.contentMsg);
            contentMsg.setText("正在验证验证码");
        }
        myDialog.show();
    }

    private void loginDialogDimss() {
        // Does nothing when no dialog exists or when it is already hidden.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }
}
