/*
 * Registration screen that collects a name, a phone number, a password and a sex, then checks an
 * image captcha with the server. When the phone field holds exactly 11 characters, a captcha image
 * is loaded from Finals.VERIFYCODE plus the phone, a dash and a millisecond stamp. When four
 * captcha characters are typed, YZM checks the password format and posts the stamped phone and the
 * code to register/verifyCode with OkHttp. The OkHttp callback passes the reply to handler as a
 * Message. On code 1, handler opens SetSexActivity with the collected values and finishes;
 * otherwise it loads a fresh captcha. The shared field time must be set by getTime before each
 * image load, so that the image and the later request carry the same stamp.
 */
package com.telletia.Iyouwen.ui.author.register;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.RegexUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view registered in setListener sends its clicks to the single onClick switch
 * below.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    public static int REGISTER_REQUEST=101;
    @BindView(R.id.setUserSex)ImageView setUserSex;
    @BindView(R.id.edtName)EditText edtName;
    @BindView(R.id.edtPhone)EditText edtPhone;
    @BindView(R.id.cleanPhone)ImageView cleanPhone;
    @BindView(R.id.edtPassword)EditText edtPassword;
    @BindView(R.id.pwdVisible)ImageView pwdVisible;
    @BindView(R.id.registerBack)TextView registerBack;
    @BindView(R.id.yzmImage)ImageView yzmImage;
    @BindView(R.id.yzmEdit)EditText yzmEdit;
    @BindView(R.id.yzmImageRefresh)ImageView yzmImageRefresh;
    /**
     * Either 0 or 1; the setUserSex button flips it, and it is passed to SetSexActivity as a
     * string.
     */
    int sex=0;
    /**
     * The same value is appended to the phone in the captcha URL, in the posted "phone" field and
     * in the phoneTime extra. Each getTime call replaces it, so the image is reloaded after every
     * call to keep all three in step.
     */
    String time;
    /**
     * Saved when a request is sent, so the handler can forward the code that was actually
     * submitted.
     */
    String m_code;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }
    @Override
    protected void getIntents() {
    }
    @Override
    protected void setListener() {
        setUserSex.setOnClickListener(this);
        cleanPhone.setOnClickListener(this);
        pwdVisible.setOnClickListener(this);
        registerBack.setOnClickListener(this);
        yzmImage.setOnClickListener(this);
        yzmImageRefresh.setOnClickListener(this);

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is measured after trimming, so 11 digits with surrounding spaces
                // still count. This branch does not call getTime; it reuses the current stamp,
                // which initData set first. Any other length hides the clear button and replaces
                // the image with a plain colour.
                if (edtPhone.getText().toString().trim().length()==11){
                    Glide.with(RegisterActivity.this).load(Finals.VERIFYCODE+edtPhone.getText().toString().trim()+"-"+time).into(yzmImage);
                    cleanPhone.setVisibility(View.VISIBLE);
                }else {
                    cleanPhone.setVisibility(View.GONE);
                    yzmImage.setImageResource(R.color.c_f1f1f1);
                }

            }
        });
        yzmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Fires whenever the text length becomes exactly 4. Deleting the fourth character
                // and typing it again sends another request. Clearing the field elsewhere drops
                // the length to 0, so that does not trigger this branch.
                if (yzmEdit.getText().length()==4){
                    YZM(yzmEdit.getText().toString());
                }
            }
        });
    }
    @Override
    protected void initView() {
        AppUtils.keyboardHeight(this);
        // Starts hidden, and pwdVisible toggles between this value and TYPE_CLASS_TEXT.
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
    }
    @Override
    protected void initData() {
        // Opens the keyboard on the name field. It also sets the first stamp here, before any
        // phone is typed; without it, time would be null and the URL would end in "null".
        InputMethodManager inputManager =(InputMethodManager)edtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput( edtName,0);
        getTime();
    }
    @Override
    protected void onSuccess(int requestType, String data) {
    }
    @Override
    protected void onFail(int requestTyep) {
    }
    @Override
    public void onClick(View view) {
        // The two captcha cases below do the same thing: with an 11-character phone they take a
        // new stamp and reload the image, and otherwise they only show a toast.
        switch (view.getId()) {
            case R.id.registerBack://返回键
                finish();
                break;
            case R.id.setUserSex://性别
                // Flips sex between 0 and 1, showing the image that matches the new value.
                if (sex == 1) {
                    setUserSex.setImageResource(R.mipmap.xuan_nan_n);
                    sex=0;
                } else {
                    setUserSex.setImageResource(R.mipmap.xuan_nv_n);
                    sex=1;
                }
                break;
            case R.id.cleanPhone://清除电话号码
                // Clearing the text triggers the phone watcher, which hides this button and blanks
                // the captcha image.
                edtPhone.setText("");
                break;
            case R.id.pwdVisible://密码可见
                // Only the exact value TYPE_CLASS_TEXT counts as visible. Any other input type is
                // switched to TYPE_CLASS_TEXT.
                if (edtPassword.getInputType()!= InputType.TYPE_CLASS_TEXT) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    pwdVisible.setImageResource(R.mipmap.xianshimima02);
                } else {
                    pwdVisible.setImageResource(R.mipmap.yincangmima02);
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.yzmImage://验证码
                if (edtPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast("请先填写手机号");
                }else {
                    getTime();
                    Glide.with(this).load( Finals.VERIFYCODE+edtPhone.getText().toString().trim()+"-"+time).into(yzmImage);
                }
                break;
            case R.id.yzmImageRefresh://验证码刷新
                if (edtPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast("请先填写手机号");
                }else {
                    getTime();
                    Glide.with(this).load( Finals.VERIFYCODE+edtPhone.getText().toString().trim()+"-"+time).into(yzmImage);
                }
                break;
            default:break;

        }
    }
    /**
     *验证码
     */
    private void YZM(String code){
        // With an invalid password nothing is sent. The typed code is discarded and a new captcha
        // is loaded. Closing the dialog here is harmless, because loginDialogDimss checks that one
        // is showing.
        if (!RegexUtils.isPassword(edtPassword.getText().toString().trim())){
            ToastUtils.showToast("密码格式输入错误");
            loginDialogDimss();
            getTime();
            Glide.with(this).load( Finals.VERIFYCODE+edtPhone.getText().toString().trim()+"-"+time).into(yzmImage);
            yzmEdit.setText("");
        }else {
            m_code = code;
            // Shown before the request is queued; every message except one arriving while the
            // activity is finishing closes it in handler.
            loginDialog();
            // The phone is posted with the same dash and time suffix used in the captcha URL, for
            // example "13800000000-<time>".
            RequestBody formBody = new FormBody.Builder()
                    .add("phone", edtPhone.getText().toString().trim() + "-" + time)
                    .add("verify", code)
                    .build();
            // A new client is built for each request.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(Finals.HTTP_URL + "register/verifyCode")
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            // OkHttp runs these callbacks off the main thread, so results are posted to handler
            // instead of touching views here. A transport failure maps to -1, and a reply maps to
            // its "code" and "msg". A missing key or malformed JSON raises JSONException, which
            // maps to 0 with a parse-failure text that falls to handler's default case.
            call.enqueue(new okhttp3.Callback() {
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(-1);
                }
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String data = response.body().string();
                        Log.e("返回数控",data);
                        JSONObject jsonObject = new JSONObject(data);
                        Message msg = new Message();
                        msg.what = jsonObject.getInt("code");
                        msg.obj = jsonObject.getString("msg");
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "数据解析失败";
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Built when the activity is created, so handleMessage runs on that thread and can update
     * views. A reply that arrives after the user left the screen is dropped; every other message
     * closes the progress dialog first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) return;
            loginDialogDimss();
            switch (msg.what) {
                case 1://验证码发送成功
                    ToastUtils.showToast("验证码发送成功,请注意查收");
                    // Passes on the stamped phone and the code that the server accepted, along
                    // with the form values.
                    RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, SetSexActivity.class)
                            .putExtra("phone",edtPhone.getText().toString())
                            .putExtra("password",edtPassword.getText().toString().trim())
                            .putExtra("sex",""+sex)
                            .putExtra("username",edtName.getText().toString())
                            .putExtra("phoneTime",edtPhone.getText().toString().trim()+"-"+time)
                            .putExtra("code",m_code)
                    );
                    finish();
                    break;
                // Only onFailure sends -1, so this case means the request never got a reply.
                case -1: //网络请求失败
                    ToastUtils.showToast("网络请求失败,请检查网络链接");
                    getTime();
                    Glide.with(RegisterActivity.this).load( Finals.VERIFYCODE+edtPhone.getText().toString().trim()+"-"+time).into(yzmImage);
                    yzmEdit.setText("");
                    break;
                // Covers any server code other than 1 and -1, plus 0 from a parse failure. In
                // every such case msg.obj holds a String, so toString is safe.
                default:
                    getTime();
                    Glide.with(RegisterActivity.this).load( Finals.VERIFYCODE+edtPhone.getText().toString().trim()+"-"+time).into(yzmImage);
                    yzmEdit.setText("");
                    ToastUtils.showToast(msg.obj.toString());
                    break;
            }
        }
    };
    private void getTime(){
        // Current milliseconds as a decimal string; each call makes any captcha image loaded
        // earlier no longer match.
        time=System.currentTimeMillis()+"";
    }
    /**
     * Holds only the most recent dialog; each loginDialog call replaces the reference with a new
     * instance.
     */
    MyDialog myDialog;
    private void loginDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        TextView contentMsg = (TextView) v.findViewById(R.id.contentMsg);
        contentMsg.setText("正在获取密码");
        myDialog = new MyDialog(this, v, R.style.dialog);
        myDialog.show();
    }
    private void loginDialogDimss() {
        // The null and isShowing checks let this run before any dialog exists and run again after
        // the dialog has already closed.
        if (myDialog != null) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }

}
