/*
 * Resets a forgotten password in three server steps on one screen: send an SMS code to the phone
 * number, check the code, then submit the new password. Each step posts a form through
 * postAsynHttp with a request type (1 sends the code, 3 checks it, 2 resets), and onSuccess and
 * onFail branch on that type. A successful check swaps layoutFirst for layoutSecond, and a
 * successful reset stores the password, returns RESULT_OK and finishes. The back key and the
 * header arrow step back from the second layout before leaving the screen.
 */
package com.telletia.Iyouwen.ui.author.foget;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.RegexUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FogetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_first)
    LinearLayout layoutFirst;
    @BindView(R.id.edt_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_check_password)
    EditText edtCheckPassword;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.layout_second)
    LinearLayout layoutSecond;

    /**
     * True while layoutSecond is shown; onBackPressed reads it to go back a step instead of
     * closing the screen.
     */
    private boolean isSencondView = false;
    /**
     * Set only after the send-code request succeeds; until then the next button posts nothing.
     */
    private boolean isGetSms = false;
    /**
     * phone is captured when a code is requested and reused by the check and reset requests, so
     * editing the field afterwards has no effect until another code is requested.
     */
    private String phone = "", checkPsd = "";

    /**
     * A 60 s countdown that ticks each second and locks the resend control; it is created together
     * with the activity.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        tvGetSms.setOnClickListener(this);
        ivHeaderBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("找回密码");
    }

    @Override
    protected void initData() {
        AppUtils.keyboardHeight(this);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                isGetSms = true;
                // Starting the timer again after a resend runs the full 60 s over.
                myCountDownTimer.start();
                ToastUtils.showLongToast("获取验证码成功");
                break;
            case 2:
                isSencondView = false;
                ToastUtils.showLongToast("重新设置密码成功");
                // The saved value is checkPsd, which equals the new password once changePwd's
                // checks have passed.
                SPUtils.saveString("MIMA", checkPsd);
                setResult(RESULT_OK);
                finish();
                break;
            case 3:
                layoutFirst.setVisibility(View.GONE);
                layoutSecond.setVisibility(View.VISIBLE);
                isSencondView = true;
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Type 3 has no case here, so a failed code check shows no message and the first layout
        // stays visible.
        switch (requestTyep) {
            case 1:
                ToastUtils.showLongToast("获取验证码失败");
                break;
            case 2:
                ToastUtils.showLongToast("重设密码失败");
                break;
        }
    }

    /**
     * desc  验证码获取
     */
    public void getSmsCode() {
        phone = edtPhone.getText().toString();
        // Only the length is checked: any 11-character text passes, while a 10-digit number is
        // rejected.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showSingleToast("输入正确的手机号");
            return;
        } else {
            RequestBody requestBody = new FormBody.Builder()
                    .add("phone", phone)
                    .build();
            postAsynHttp(1, Finals.HTTP_URL + "register/commonSendCode", requestBody);
        }

    }

    /**
     * 修改密码
     */
    public void changePwd() {
        String newPsd = edtNewPassword.getText().toString();
        checkPsd = edtCheckPassword.getText().toString();

        // The checks run in order (empty, mismatch, then the RegexUtils format), and the first one
        // that fails shows its toast.
        if (TextUtils.isEmpty(newPsd) || TextUtils.isEmpty(checkPsd)) {
            ToastUtils.showSingleToast("输入密码");
        } else if (!newPsd.equals(checkPsd)) {
            ToastUtils.showSingleToast("两次输入的密码不一致");
        } else if (!RegexUtils.isPassword(newPsd) || !RegexUtils.isPassword(checkPsd)) {
            ToastUtils.showSingleToast("输入正确的密码");
        } else {
            RequestBody requestBody = new FormBody.Builder()
                    .add("phone", phone)
                    .add("newpwd", checkPsd)
                    .build();
            postAsynHttp(2, Finals.HTTP_URL + "register/resetPwd", requestBody);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                onBackPressed();
                break;
            case R.id.tv_get_sms:
                getSmsCode();
                break;
            case R.id.btn_next://下一步
                String code = edtSmsCode.getText().toString();
                // The code must be exactly 4 characters.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    ToastUtils.showSingleToast("输入正确的验证码");
                } else {
                    // Without a prior successful send, a code of the right length is silently
                    // ignored.
                    if (isGetSms) {
                        RequestBody requestBody = new FormBody.Builder()
                                .add("phone", phone)
                                .add("code", code)
                                .build();
                        postAsynHttp(3, Finals.HTTP_URL + "register/commonCheckCode", requestBody);
                    }
                }
                break;
            case R.id.btn_complete://修改密码提交
                changePwd();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isSencondView) {
            layoutSecond.setVisibility(View.GONE);
            layoutFirst.setVisibility(View.VISIBLE);
            isSencondView = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update tvGetSms once the activity is destroyed.
        myCountDownTimer.cancel();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetSms != null) {
                // Every tick makes the control unclickable so it cannot be pressed during the
                // countdown; onFinish makes it clickable again.
                tvGetSms.setClickable(false);
                // Integer division, so 59000 ms left shows "59s".
                tvGetSms.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetSms != null) {
                tvGetSms.setText("重新获取");
                tvGetSms.setClickable(true);
            }
        }
    }
}
