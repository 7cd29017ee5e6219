/*
 * Code-entry screen. On start it asks the presenter to send a code to the phone number from the
 * intent, and it shows a masked copy of that number. The on-screen keypad feeds single digits, or
 * "-1" for delete, to the presenter. The presenter calls setYZM back to redraw the four boxes and
 * starts verification itself. A successful send starts a 60-second countdown that ends in an
 * expired state with a resend link; a failed send shows a failed state with the same link.
 * Resending repeats the request.
 */
package com.telletia.Iyouwen.ui.author.login.textlogin;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class TextLoginYZActivitry extends BaseActivity implements Itextlogin, View.OnClickListener {

    /*--------以下是验证码的内容------------*/
    @BindView(R.id.textLoginYZBack)//返回登陆
    TextView textLoginYZBack;
    @BindView(R.id.textLoginTimer)//倒计时器
    TextView textLoginTimer;
    @BindView(R.id.afreshSendCode)//重新获取验证码
    TextView afreshSendCode;
    @BindView(R.id.textLoginPhone)//手机号
    TextView textLoginPhone;

    /*--------以下是验证码输入框的内容------------*/
    @BindView(R.id.textLoginYZM1)//输入框1
    TextView textLoginYZM1;
    @BindView(R.id.textLoginYZM2)//输入框2
    TextView textLoginYZM2;
    @BindView(R.id.textLoginYZM3)//输入框3
    TextView textLoginYZM3;
    @BindView(R.id.textLoginYZM4)//输入框4
    TextView textLoginYZM4;
    /*--------以下是数字键盘的内容------------*/
    @BindView(R.id.pay_num01)
    TextView payNum01;
    @BindView(R.id.pay_num02)
    TextView payNum02;
    @BindView(R.id.pay_num03)
    TextView payNum03;
    @BindView(R.id.pay_num04)
    TextView payNum04;
    @BindView(R.id.pay_num05)
    TextView payNum05;
    @BindView(R.id.pay_num06)
    TextView payNum06;
    @BindView(R.id.pay_num07)
    TextView payNum07;
    @BindView(R.id.pay_num08)
    TextView payNum08;
    @BindView(R.id.pay_num09)
    TextView payNum09;
    @BindView(R.id.pay_num00)
    TextView payNum00;
    @BindView(R.id.pay_numdel)//删除键
    ImageView payNumdel;

    TextView[] codeTextViews;
    TextLoginPresenter textLoginPresenter;
    String phone;//传递过来的phone

    /*--------以下是验证码重新获取的内容------------*/
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms shows as 59 seconds.
            textLoginTimer.setText(millisUntilFinished / 1000 + "秒后重新获取");
            // Keeps the resend link hidden for the whole countdown.
            if (afreshSendCode.getVisibility() == View.VISIBLE) {
                afreshSendCode.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            // Time has run out, so the screen shows the expired state and offers a resend.
            setCodeType(2);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_textloginyz;
    }

    String isFogetPwd;

    @Override
    protected void getIntents() {
        isFogetPwd = getIntent().getStringExtra("isFogetPwd");
        phone = getIntent().getStringExtra("phone");

        // Masks the middle of the number, so 12345678901 becomes 123****8901. The phone extra must
        // be present and have at least four characters.
        textLoginPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        // The box order must match the presenter's slot order, 0 to 3.
        codeTextViews = new TextView[4];
        codeTextViews[0] = textLoginYZM1;
        codeTextViews[1] = textLoginYZM2;
        codeTextViews[2] = textLoginYZM3;
        codeTextViews[3] = textLoginYZM4;
    }


    @Override
    protected void setListener() {
        textLoginYZBack.setOnClickListener(this);
        afreshSendCode.setOnClickListener(this);
        payNum01.setOnClickListener(this);
        payNum02.setOnClickListener(this);
        payNum03.setOnClickListener(this);
        payNum04.setOnClickListener(this);
        payNum05.setOnClickListener(this);
        payNum06.setOnClickListener(this);
        payNum07.setOnClickListener(this);
        payNum08.setOnClickListener(this);
        payNum09.setOnClickListener(this);
        payNum00.setOnClickListener(this);
        payNumdel.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // This activity serves both as the context, which is used for the dialog and navigation
        // and is finished after login, and as the Itextlogin callback.
        textLoginPresenter = new TextLoginPresenter(this, this, isFogetPwd);
    }

    @Override
    protected void initData() {
        // Sends the request first and then shows the fetching state. The send result later
        // replaces that state with either the countdown or the failure state.
        textLoginPresenter.getYZM(phone);
        setCodeType(1);
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onSendCodeSuccess() {
        myCountDownTimer.start();
    }

    @Override
    public void onSendCodeFailure() {
        setCodeType(3);
    }

    @Override
    public void setYZM(String[] codeDatas, int index) {
        // The loop runs over codeDatas, so its length must not exceed the four boxes. The box at
        // index gets the red border, and every other box gets the grey one.
        for (int i = 0; i < codeDatas.length; i++) {
            codeTextViews[i].setText(codeDatas[i]);
            if (i == index) {
                codeTextViews[i].setBackgroundResource(R.drawable.hong_zhijiao_1);
            } else {
                codeTextViews[i].setBackgroundResource(R.drawable.huibian_zhijiao_1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textLoginYZBack:
                finish();
                break;
            case R.id.afreshSendCode:
                // Works the same as initData: it makes a new send request and shows the fetching
                // state. A successful send restarts the countdown from 60.
                textLoginPresenter.getYZM(phone);
                setCodeType(1);
                break;
            case R.id.pay_num01:
                textLoginPresenter.setYZM("1");
                break;
            case R.id.pay_num02:
                textLoginPresenter.setYZM("2");
                break;
            case R.id.pay_num03:
                textLoginPresenter.setYZM("3");
                break;
            case R.id.pay_num04:
                textLoginPresenter.setYZM("4");
                break;
            case R.id.pay_num05:
                textLoginPresenter.setYZM("5");
                break;
            case R.id.pay_num06:
                textLoginPresenter.setYZM("6");
                break;
            case R.id.pay_num07:
                textLoginPresenter.setYZM("7");
                break;
            case R.id.pay_num08:
                textLoginPresenter.setYZM("8");
                break;
            case R.id.pay_num09:
                textLoginPresenter.setYZM("9");
                break;
            case R.id.pay_num00:
                textLoginPresenter.setYZM("0");
                break;
            case R.id.pay_numdel:
                // "-1" is the delete signal the presenter checks for.
                textLoginPresenter.setYZM("-1");
                break;
        }
    }

    /**
     * 设置验证码页面的状态
     */
    private void setCodeType(int type) {
        // 1 means fetching, 2 means expired and 3 means failed; any other value changes nothing.
        // Only 2 and 3 reveal the resend link.
        switch (type) {
            case 1://正在获取中
                textLoginTimer.setText("正在获取验证码...");
                afreshSendCode.setVisibility(View.GONE);
                break;
            case 2://验证码过期
                textLoginTimer.setText("验证码过期");
                afreshSendCode.setVisibility(View.VISIBLE);
                break;
            case 3://获取失败
                textLoginTimer.setText("验证码获取失败");
                afreshSendCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myCountDownTimer.cancel();
    }
}
