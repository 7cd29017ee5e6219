/*
 * Runs the last registration step: it shows a masked phone number, collects a four-digit
 * verification code from an on-screen keypad, and posts that code with the account details passed
 * in by the launching intent. getIntents fills the string fields, initView builds the digit list
 * and its four display slots, and initData starts a 90-second countdown that keeps the resend
 * button hidden. Both network calls finish on OkHttp's background thread and pass their outcome to
 * a Handler as message codes. The Handler then saves the credentials and closes, restarts the
 * countdown, or shows the error state.
 */
package com.telletia.Iyouwen.ui.author.register;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.textLoginYZBack)
    TextView textLoginYZBack;
    @BindView(R.id.textLoginPhone)
    TextView textLoginPhone;
    @BindView(R.id.textLoginYZM1)
    TextView textLoginYZM1;
    @BindView(R.id.textLoginYZM2)
    TextView textLoginYZM2;
    @BindView(R.id.textLoginYZM3)
    TextView textLoginYZM3;
    @BindView(R.id.textLoginYZM4)
    TextView textLoginYZM4;
    @BindView(R.id.textLoginTimer)
    TextView textLoginTimer;
    @BindView(R.id.afreshSendCode)
    TextView afreshSendCode;
    @BindView(R.id.registText)
    TextView registText;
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
    @BindView(R.id.pay_numdel)
    ImageView payNumdel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_regissetsex;
    }

    @Override
    protected void getIntents() {
        // Each extra is null if the intent lacks it; initData later needs phone to hold at least
        // four characters.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        sex = getIntent().getStringExtra("sex");
        username = getIntent().getStringExtra("username");
        // phoneTime and code are not typed by the user; YZM sends them unchanged as the resend
        // request's phone and verify fields.
        phoneTime = getIntent().getStringExtra("phoneTime");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void setListener() {
        registText.setOnClickListener(this);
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
        // codes holds the digits typed so far, at most four, and codeTextViews[i] displays
        // codes.get(i).
        codes = new ArrayList<>();
        codeTextViews = new TextView[4];
        codeTextViews[0] = textLoginYZM1;
        codeTextViews[1] = textLoginYZM2;
        codeTextViews[2] = textLoginYZM3;
        codeTextViews[3] = textLoginYZM4;
    }

    @Override
    protected void initData() {
        // Starting the timer at once keeps the resend button hidden for the first 90 seconds.
        myCountDownTimer.start();
        // Keeps the first three and last four characters, so "13812345678" is shown as
        // "138****5678".
        textLoginPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
    }


    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.afreshSendCode://重发验证码
                YZM();
                break;
            case R.id.registText://注册
                // Registration is sent only with exactly four digits; otherwise a toast is shown
                // and nothing else happens.
                if (codes.size() != 4) {
                    ToastUtils.showToast("请填写验证码");
                    break;
                }
                zhuce();
                break;


            case R.id.pay_num01:
                setText("1");
                break;
            case R.id.pay_num02:
                setText("2");
                break;
            case R.id.pay_num03:
                setText("3");
                break;
            case R.id.pay_num04:
                setText("4");
                break;
            case R.id.pay_num05:
                setText("5");
                break;
            case R.id.pay_num06:
                setText("6");
                break;
            case R.id.pay_num07:
                setText("7");
                break;
            case R.id.pay_num08:
                setText("8");
                break;
            case R.id.pay_num09:
                setText("9");
                break;
            case R.id.pay_num00:
                setText("0");
                break;
            case R.id.pay_numdel:
                // "-1" is the marker setText reads as delete, so it never reaches the code list.
                setText("-1");
                break;

        }
    }

    // "-1" deletes the last digit, anything else appends a digit
    private void setText(String data) {
        // Deleting from an empty list does nothing, and digits typed after the fourth are dropped.
        if (data.equals("-1")) {
            if (codes.size() != 0)
                codes.remove(codes.size() - 1);
        } else {
            if (codes.size() < 4) {
                codes.add(data);
            }

        }
        // All four slots are blanked before redrawing, so a removed digit leaves its slot empty;
        // after deleting from 1,2,3,4 the slots read 1,2,3 and blank.
        codeTextViews[0].setText("");
        codeTextViews[1].setText("");
        codeTextViews[2].setText("");
        codeTextViews[3].setText("");
        for (int i = 0; i < codes.size(); i++) {
            codeTextViews[i].setText(codes.get(i));
        }
    }

    List<String> codes;
    TextView[] codeTextViews;

    //注册
    private void zhuce() {
        // The four digits are joined in typed order, so taps 1,2,3,4 send "1234"; devicetype is
        // always "0".
        RequestBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("code", codes.get(0) + codes.get(1) + codes.get(2) + codes.get(3))
                .add("password", password)
                .add("devicetype", "0")
                .add("sex", sex)
                .add("username", username)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "register/register")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure becomes -1, which the Handler shows as a network error plus
                // the error state.
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = new Message();
                try {
                    String data = response.body().string();
                    JSONObject jsonObject = new JSONObject(data);
                    // The server's numeric code becomes msg.what, so the Handler treats 1 as
                    // success, 2 as a countdown restart and any other value as an error.
                    msg.what = jsonObject.getInt("code");
                    msg.obj = jsonObject.getString("msg");
                } catch (JSONException e) {
                    // An unparsable body is sent as 0, which falls into the Handler's default
                    // error branch.
                    msg.what = 0;
                    msg.obj = "数据解析异常";
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from updating views after the activity is
        // destroyed.
        myCountDownTimer.cancel();
    }

    /**
     * 90000 ms in total with a tick every 1000 ms; a tick with 89500 ms left shows 89 because of
     * integer division.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(90000, 1000);

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            textLoginTimer.setText(l / 1000 + "秒后重新获取");
            // Checked on every tick, so a countdown restarted after a resend hides the button
            // again.
            if (afreshSendCode.getVisibility() == View.VISIBLE) {
                afreshSendCode.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            // On expiry the resend button is shown.
            setCodeType(2);
        }
    }


    /**
     * 1 means requesting, 2 means expired, 3 means error; any other value changes nothing.
     */
    private void setCodeType(int type) {
        switch (type) {
            case 1:
                textLoginTimer.setText("正在获取验证码...");
                afreshSendCode.setVisibility(View.GONE);
                break;
            case 2:
                textLoginTimer.setText("验证码过期");
                afreshSendCode.setVisibility(View.VISIBLE);
                break;
            case 3:
                textLoginTimer.setText("验证码错误");
                afreshSendCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage can update views that the
     * OkHttp callbacks must not touch directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://网络连接失败

                    ToastUtils.showToast("网络链接失败");
                    setCodeType(3);
                    break;
                case 1:
                    ToastUtils.showToast(msg.obj.toString());
                    // Only after a successful registration are the phone and password stored
                    // through SPUtils under these keys; then the activity closes.
                    SPUtils.saveString("ZHANGHAO", phone);
                    SPUtils.saveString("MIMA", password);
                    finish();
                    break;
                case 2:
                    ToastUtils.showToast(msg.obj.toString());
                    // Code 2 comes from the resend response; restarting the countdown hides the
                    // resend button again from the first tick.
                    myCountDownTimer.start();
                    break;
                default:
                    setCodeType(3);
                    ToastUtils.showToast(msg.obj.toString());
                    break;
            }
        }
    };
    String phone, password, sex;
    String username, phoneTime, code;

    private void YZM() {
        // The requesting state is shown and resend is hidden before the request goes out, so the
        // button cannot be pressed twice.
        setCodeType(1);
        RequestBody formBody = new FormBody.Builder()
                .add("phone", phoneTime)
                .add("verify", code)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "register/verifyCode")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    Log.e("返回数控", data);
                    JSONObject jsonObject = new JSONObject(data);
                    Message msg = new Message();
                    // Any parsable reply is reported as 2 whatever its content, so the countdown
                    // always restarts.
                    msg.what = 2;
                    msg.obj = jsonObject.getString("msg");
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    Message msg = new Message();
                    // A parse failure is reported as 0, which goes to the Handler's error branch.
                    msg.what = 0;
                    msg.obj = "数据解析失败";
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }
}
