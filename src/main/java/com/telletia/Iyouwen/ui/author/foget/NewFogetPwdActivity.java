/*
 * Sets a new password for a phone number passed in the Intent, sending it straight to the reset
 * endpoint with its own OkHttp call. The call's callback runs off the main thread and reports
 * through handler with a what code: 1 for success, 0 for a server or parse error with its text in
 * obj, and -1 for a network or body read failure. handleMessage closes the progress dialog and
 * shows the result. On success, and through the setNewPwdIn control, the screen opens MainActivity
 * and finishes.
 */
package com.telletia.Iyouwen.ui.author.foget;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.RegexUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFogetPwdActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.newFogetPwBack)
    TextView newFogetPwBack;
    @BindView(R.id.setNewPwdPhone)
    TextView setNewPwdPhone;
    @BindView(R.id.setNewPwd)
    EditText setNewPwd;
    @BindView(R.id.setNewPwdCommit)
    TextView setNewPwdCommit;
    @BindView(R.id.setNewPwdIn)
    TextView setNewPwdIn;
    String phone;
    /**
     * Progress dialog; each loginDialog call replaces it with a new instance.
     */
    MyDialog myDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_newfogetpwd;
    }

    @Override
    protected void getIntents() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void setListener() {
        newFogetPwBack.setOnClickListener(this);
        setNewPwdIn.setOnClickListener(this);
        setNewPwdCommit.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setNewPwdPhone.setText(phone);
    }

    @Override
    protected void initData() {
    }

    /**
     * This screen's request does not report through these callbacks; its results arrive in
     * handler.
     */
    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newFogetPwBack:
                finish();
                break;
            case R.id.setNewPwdIn:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.setNewPwdCommit:
                // Only the password format is checked here; there is no second entry to compare
                // against.
                if (RegexUtils.isPassword(setNewPwd.getText().toString())) {
                    setNewPwd();

                } else {
                    ToastUtils.showToast("密码格式有误");
                }

                break;
        }
    }

    private void setNewPwd() {
        // The dialog is shown before the request, and handleMessage dismisses it first, whatever
        // the outcome.
        loginDialog();
        RequestBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("newpwd", setNewPwd.getText().toString()).build();
        // A new client is created for each submit; the form carries the phone and newpwd fields.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url( Finals.HTTP_URL + "register/resetPwd")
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
                String data;
                try {
                    // The body is read whatever the HTTP status is; a read failure reports -1, the
                    // same as a network error.
                    data = response.body().string();
                } catch (IOException e) {
                    handler.sendEmptyMessage(-1);
                    return;
                }

                Message msg = new Message();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // Only a "code" string equal to "1" counts as success; any other value passes
                    // the server's "msg" text to the handler.
                    if (jsonObject.getString("code").equals("1")) {
                        msg.what = 1;
                    } else {
                        msg.what = 0;
                        msg.obj = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    msg.what = 0;
                    msg.obj = "数据解析失败";
                    e.printStackTrace();
                } finally {
                    // finally sends exactly one message per parsed response, so handleMessage runs
                    // and closes the dialog.
                    handler.sendMessage(msg);
                }

            }

        });
    }


    /**
     * Built with the activity on the main thread, so the no-argument constructor ties it to the
     * main Looper, which lets handleMessage touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loginDialogDimss();
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast("密码修改成功");
                    startActivity(new Intent(NewFogetPwdActivity.this, MainActivity.class));
                    finish();
                    break;
                case -1:
                    ToastUtils.showToast("网络连接失败,请检查网络连接");
                    break;
                default:
                    // Any what other than 1 and -1 (that is, 0) expects obj to hold the text set
                    // in onResponse.
                    ToastUtils.showToast(msg.obj.toString());
                    break;
            }
        }
    };

    private void loginDialog() {
        View loginView = LayoutInflater.from(this).inflate(
                R.layout.login_dialog, null);
        TextView tv = (TextView) loginView.findViewById(R.id.contentMsg);
        tv.setText("正在获取密码");
        myDialog = new MyDialog(this, loginView, R.style.dialog);
        myDialog.show();
    }

    private void loginDialogDimss() {
        if (myDialog != null) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }


}
