/*
 * Checks an SMS code sent to the user's stored phone before account binding continues. Tapping
 * send_yzm posts request type 1; its success sets isGetYzm and starts a 60-second countdown. The
 * next button submits the typed code as type 2, but only while isGetYzm is true. When the code
 * check succeeds, the "type" extra decides the next step: "weixin" runs the third-party login, and
 * any other value opens BangdingzhufubaoActivity and closes this screen. When the countdown ends
 * it clears isGetYzm, so a code must be submitted within the 60 seconds.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.UMengLoginUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BangdingZhanghaoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.srtting_text_setpayPwd_next)
    TextView srttingTextSetpayPwdNext;
    @BindView(R.id.setting_edit_phone)
    EditText settingEditPhone;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.setPayYZM)
    EditText setPayYZM;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    private UMengLoginUtils uMengLoginUtils;
    /**
     * Gate for the next button. It is set by a successful code request and cleared by the
     * countdown's onFinish.
     */
    boolean isGetYzm = false;
    /**
     * 60000 ms total with 1000 ms ticks. One instance is created with the activity and cancelled
     * in onDestroy.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_settingpayunhave;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        srttingTextSetpayPwdNext.setOnClickListener(this);
        sendYzm.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Display only. Both requests read the phone from SPUtils, so edits in this field are
        // never sent.
        settingEditPhone.setText(SPUtils.getString("phone"));
        textView.setText("绑定账号");
    }

    @Override
    protected void initData() {
        // Needed only by the weixin branch of the code-check response.
        uMengLoginUtils = UMengLoginUtils.getInstence();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                ToastUtils.showSingleLongToast("设置成功~");
                finish();
                break;
            case 1:
                ToastUtils.showLongToast("验证码获取成功,请注意查收");
                isGetYzm = true;
                myCountDownTimer.start();
                break;
            case 2:
                // Requires the caller to pass a "type" extra, because equals is called on its
                // value.
                if (getIntent().getStringExtra("type").equals("weixin")) {
                    uMengLoginUtils.otherLogin(this, UMengLoginUtils.OtherLoginType.WeiXin, new UMengLoginUtils.OtherLoginListener() {
                        @Override
                        public void onOtherLoginSuccess(UMengLoginUtils.OtherLoginType otherLoginType, String openid, String uid, String nickName, String picUrl) {
                            setWeixn(openid, nickName);
                        }

                        @Override
                        public void onOtherLoginFail() {
                            ToastUtils.showSingleLongToast("绑定微信失败~");
                        }
                    });
                } else {
                    startActivity(new Intent(this, BangdingzhufubaoActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no ticks or finish callbacks reach the view
        // after the screen is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.srtting_text_setpayPwd_next:
                // Blocks submission until a code has been requested successfully and its 60
                // seconds have not run out.
                if (!isGetYzm) {
                    ToastUtils.showLongToast("请先获取验证码~");
                } else {
                    yanzhengYZM();
                }
                break;
            case R.id.send_yzm:
                getYZM();
                break;
        }
    }

    private void setWeixn(String openid, String name) {

    }

    private void getYZM() {
        RequestBody formBody = new FormBody.Builder()
                .add("phone", SPUtils.getString("phone"))
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "register/commonSendCode", formBody);
    }

    private void yanzhengYZM() {
        RequestBody formBody = new FormBody.Builder()
                .add("phone", SPUtils.getString("phone"))
                .add("code", setPayYZM.getText().toString().trim())
                .build();
        postAsynHttp(2, Finals.HTTP_URL + "register/commonCheckCode", formBody);
    }

    /**
     * Drives the resend button: it stays unclickable with a seconds label while counting down,
     * then becomes clickable again.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendYzm != null) {
                sendYzm.setClickable(false);
                // Uses integer division, so 59500 ms left shows "59s" and 999 ms shows "0s".
                sendYzm.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (sendYzm != null) {
                // Clearing the gate here forces a fresh code request before the next button works
                // again.
                isGetYzm = false;
                sendYzm.setText("重新获取");
                sendYzm.setClickable(true);
            }
        }
    }
}
