/*
 * Lets a user set a password with a phone number and an SMS code. The send-code button posts the
 * phone number, and the submit button posts the token, phone number, code and new password. Both
 * requests come back through onSuccess, keyed by request type: 0 for the code and 1 for the
 * submit. A successful code request starts a 90-second countdown that locks the send button, and
 * onDestroy cancels that timer.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.RegexUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 通过手机号和验证码设置密码
 */

public class SettingPayUnHaveActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.srtting_text_setpayPwd_next)
    TextView srtting_text_setpayPwd_next;
    @BindView(R.id.setting_edit_phone)
    EditText setting_edit_phone;
    @BindView(R.id.setPayYZM)
    EditText setPayYZM;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.setting_edit_mima)
    EditText settingEditMima;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_settingpayunhave;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        srtting_text_setpayPwd_next.setOnClickListener(this);
        sendYzm.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // Prefills the phone number stored under "phone"; the user can still edit it before either
        // request.
        setting_edit_phone.setText(SPUtils.getString("phone"));

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType){
            // Type 0 is the code request posted in getYZM. The timer starts only after a success,
            // so a failed send leaves the button enabled.
            case 0:
                ToastUtils.showToast("验证码已发送,请注意查收");
                myCountDownTimer.start();
                break;
            case 1:
                ToastUtils.showToast("密码修改成功");
                //重新存储密码
                SPUtils.saveString("MIMA",settingEditMima.getText().toString());
                finish();
                break;
        }

    }

    @Override
    protected void onFail(int requestTyep) {
        // Both request types share this message, so a failed code send and a failed submit look
        // the same to the user.
        ToastUtils.showToast("网络异常,请检查网络链接");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.srtting_text_setpayPwd_next://提交
                tijiaomima();
                break;
            case R.id.send_yzm://获取验证码
                getYZM();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getYZM() {
        // Only the length is checked: any 11 characters pass, and any other length stops here
        // before a request is sent.
        if (setting_edit_phone.getText() == null || setting_edit_phone.getText().length() != 11){
            ToastUtils.showToast("请填写手机号");
            return;
        }

        RequestBody formBody = new FormBody.Builder()
                .add("phone",setting_edit_phone.getText().toString())
                .build();
        postAsynHttpNoDialog(0,Finals.HTTP_URL+ "register/commonSendCode",formBody);
    }

    /**
     * 提交
     */
    private void tijiaomima() {
        if (setting_edit_phone.getText() == null || setting_edit_phone.getText().length() != 11){
            ToastUtils.showToast("请填写手机号");
            return;
        }
        // The code must be exactly 4 characters; the password format is then left to
        // RegexUtils.isPassword.
        if (setPayYZM.getText()==null || setPayYZM.getText().length() !=4 ){
            ToastUtils.showToast("请填写验证码");
            return;
        }
        if (!RegexUtils.isPassword(settingEditMima.getText().toString())){
            ToastUtils.showToast("密码格式有误");
            return;
        }
        // Sends the token stored under "userToken" together with the three field values as request
        // type 1.
        RequestBody formBody = new FormBody.Builder()
                .add("token",SPUtils.getString("userToken"))
                .add("phone",setting_edit_phone.getText().toString())
                .add("code",setPayYZM.getText().toString())
                .add("pwd",settingEditMima.getText().toString())
                .build();
        postAsynHttpNoDialog(1,Finals.HTTP_URL+ "personal/setPwdByCode",formBody);

    }


    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Disabling on every tick keeps the button locked for the whole countdown; onFinish
            // enables it again.
            sendYzm.setEnabled(false);
            // Shows whole seconds by integer division: 89500 ms left gives "89秒".
            sendYzm.setText(l/1000+"秒");
        }

        @Override
        public void onFinish() {
            sendYzm.setEnabled(true);
            sendYzm.setText("重新获取");
        }
    }

    /**
     * Runs 90000 ms with a tick every 1000 ms. The field is created with the activity, so it
     * already exists before any click can start it.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(90000,1000);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the button after the activity is destroyed.
        myCountDownTimer.cancel();
    }
}
