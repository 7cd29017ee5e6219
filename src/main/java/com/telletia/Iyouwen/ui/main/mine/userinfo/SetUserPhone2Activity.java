/*
 * Runs the second step of binding or changing a phone number: send an SMS code, verify it, then
 * save the number to the profile. Taps call getSmsCode (request 1) or yanzheng (request 2).
 * onSuccess dispatches on the request number, so a verified code (2) leads to setPhone, which
 * posts request 0, and success of request 0 ends the flow. isGetSms allows verification only once
 * a code has been sent. The countdown timer shares that flag with the views: it locks the resend
 * button for 60 seconds, then restores the button, the phone field and the flag.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserPhone2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.setuser_edit_phone)
     EditText setuserEditPhone;
    @BindView(R.id.setuser_edit_yanzhengma)
     EditText setuserEditYanzhengma;
    @BindView(R.id.setuser_text_getyangzhengma)
     TextView setuserTextGetyangzhengma;
    @BindView(R.id.setuser_text_phone_ok)
     TextView setuserTextPhoneOk;
    /**
     * Set only after request 1 succeeds, and cleared when the countdown ends or the request fails,
     * so the confirm tap proceeds only while the 60-second window is running.
     */
    boolean isGetSms=false;

   /**
    * Read from the launching intent. A value of 0 selects the path that opens MainActivity. Any
    * other value returns the number to the caller, including the -1 default used when the extra is
    * absent.
    */
   int yanzhengma;
    /**
     * 倒计时
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected int getLayoutID() {
        return R.layout.activiry_setuswerphone02;
    }

    @Override
    protected void getIntents() {
        yanzhengma = getIntent().getIntExtra("yanzhengma", -1);
    }

    @Override
    protected void setListener() {
        setuserTextPhoneOk.setOnClickListener(this);
        setuserTextGetyangzhengma.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        AppUtils.keyboardHeight(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from reaching the views after the
        // activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType){
            case 0:
                if (yanzhengma == 0) {
                    // This branch starts MainActivity and stores the number under two preference
                    // keys, without setting a result or finishing this screen.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    SPUtils.saveString("phone",setuserEditPhone.getText().toString());
                    SPUtils.saveString("ZHANGHAO",setuserEditPhone.getText().toString());
                } else {
                        // Returns the entered number as the data extra; because the first step
                        // starts this screen with FORWARD_RESULT, the result reaches that step's
                        // caller.
                        Intent intent = new Intent();
                        intent.putExtra("data",setuserEditPhone.getText().toString());
                    setResult(RESULT_OK,intent);
                        finish();
                }
                break;
            case 1:
                // Only a successfully sent code enables the confirm path and starts the 60 s
                // countdown.
                isGetSms=true;
                myCountDownTimer.start();
                break;
            case 2:
                // A verified code is followed by a separate profile update rather than finishing
                // here.
                setPhone();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        switch (requestTyep){
            // request 1 is the SMS code request sent by getSmsCode()
            case 1:
                ToastUtils.showSingleLongToast("验证码获取失败");
                setuserTextGetyangzhengma.setText("重新获取");
                setuserEditPhone.setEnabled(true);
                setuserTextGetyangzhengma
                        .setClickable(true);
                isGetSms=false;
                // Calling onFinish directly reuses its reset of the button, phone field and flag;
                // the timer is started only when request 1 succeeds.
                myCountDownTimer.onFinish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setuser_text_phone_ok:
                // Checks run in order: code sent, code entered, then an 11-character phone. The
                // first check that fails shows its toast and stops the tap.
                if(!isGetSms){
                    ToastUtils.showSingleLongToast("请先获取验证码");
                }else {
                    if(setuserEditYanzhengma.getText().toString().length()==0){
                        ToastUtils.showSingleLongToast("请输入验证码");
                    }else {
                        if(setuserEditPhone.getText().toString().length()!=11){
                            ToastUtils.showSingleLongToast("请输入手机号");
                        }else {
                            yanzheng();
                        }
                    }
                }
                break;
            case R.id.setuser_text_getyangzhengma:
                if(setuserEditPhone.getText().toString().length()!=11){
                    ToastUtils.showSingleLongToast("请输入手机号");
                }else {
                    getSmsCode();
                }
                break;
        }
    }
    private void getSmsCode() {
        // Disabling the phone field keeps the number fixed between sending the code and verifying
        // it; onFinish or a failed request 1 re-enables it.
        setuserEditPhone.setEnabled(false);
        String phone = setuserEditPhone.getText().toString().trim();
        RequestBody requestBody = new FormBody.Builder()
                .add("phone", phone)
                .build();
        postAsynHttp(1, Finals.HTTP_URL +"register/sendCode",requestBody);

    }

    private void yanzheng(){
        RequestBody requestBody = new FormBody.Builder()
                .add("token",SPUtils.getString("userToken"))
                .add("phone", setuserEditPhone.getText().toString().trim())
                .add("code", setuserEditYanzhengma.getText().toString().trim())
                .build();
        postAsynHttp(2, Finals.HTTP_URL +"personal/bdPhone",requestBody);
    }
    private void setPhone(){

        // Rechecks the trimmed number before saving. If the check fails, only a toast is shown and
        // request 0 is never sent, so the flow stops after a successful verification.
        if(setuserEditPhone.getText().toString().trim().length()!=11){
            ToastUtils.showSingleLongToast("请输入手机号");

        }else {
            List<JSONObject> list=new ArrayList<>();
            JSONObject jb = new JSONObject();

            try {
                // Uses the same one-element JSON array format as the signature update, keyed by
                // phone.
                jb.put("phone",setuserEditPhone.getText().toString().trim());
                list.add(jb);
                RequestBody requestBody = new FormBody.Builder()
                        .add("token",SPUtils.getString("userToken"))
                        .add("keyvalue",list.toString())
                        .build();
                postAsynHttp(0, Finals.HTTP_URL+"personal/updateInfo",requestBody);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Null once the views are unbound.
            if (setuserTextGetyangzhengma != null) {
                setuserTextGetyangzhengma.setClickable(false);
                // Shows whole seconds left, truncated; for example, 59500 ms displays 59s.
                setuserTextGetyangzhengma.setText(millisUntilFinished / 1000  + "s");
            }

        }

        @Override
        public void onFinish() {
            // Same unbinding guard as onTick. When the button is present, the phone field is reset
            // as well.
            if (setuserTextGetyangzhengma != null) {
                setuserTextGetyangzhengma.setText("重新获取");
                setuserEditPhone.setEnabled(true);
                setuserTextGetyangzhengma.setClickable(true);
                isGetSms=false;
            }
        }
    }
}
