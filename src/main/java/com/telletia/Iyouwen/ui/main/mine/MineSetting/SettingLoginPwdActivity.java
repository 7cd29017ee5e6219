/*
 * Changes the login password. The user enters the old password and the new one twice; the two new
 * entries are checked locally, and then a form with the saved token and both passwords is posted
 * to personal/updatePwd. On success the new password is saved, every tracked activity is finished
 * and the login screen opens, so the user has to sign in again. onFail does nothing.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.RegexUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class SettingLoginPwdActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.srtting_text_setloginPwd_ok)
    TextView srtting_text_setloginPwd_ok;
    @BindView(R.id.srtting_edit_oldpwd)
    EditText srtting_edit_oldpwd;
    @BindView(R.id.srtting_edit_newpwd)
    EditText srtting_edit_newpwd;
    @BindView(R.id.srtting_edit_newpwd02)
    EditText srtting_edit_newpwd02;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_login_pwd;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        srtting_text_setloginPwd_ok.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

        // Stores the trimmed new password under MIMA, the same key that logout clears. It then
        // closes this activity and every tracked activity before opening LoginActivity.
        ToastUtils.showSingleLongToast("密码修改成功,请重新登录");
        SPUtils.saveString("MIMA", srtting_edit_newpwd.getText().toString().trim());
        finish();
        ActivityManager.getInstance().finshAllActivities();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.srtting_text_setloginPwd_ok:
                // All three entries are trimmed, so leading and trailing spaces never count toward
                // validation or comparison.
                String oldPwd = srtting_edit_oldpwd.getText().toString().trim();
                String newPwd = srtting_edit_newpwd.getText().toString().trim();
                String newPwd2 = srtting_edit_newpwd02.getText().toString().trim();

                // Both new entries must pass RegexUtils.isPassword before they are compared. The
                // old password gets no local check.
                if (RegexUtils.isPassword(newPwd) && RegexUtils.isPassword(newPwd2)) {
                    if (newPwd.equals(newPwd2)) {
                        httpSetPwd();
                    } else {
                        ToastUtils.showSingleLongToast("两次密码输入不一致,请重新输入");
                        // On a mismatch only the confirmation field is cleared, and the first
                        // entry is kept.
                        srtting_edit_newpwd02.setText("");
                    }
                } else {
                    ToastUtils.showSingleLongToast("请输入正确的新密码");
                }

                break;
        }
    }


    private void httpSetPwd() {
        // The fields are read again here. oldpwd is sent exactly as typed, while newpwd is trimmed
        // so it matches the value that was checked.
        RequestBody formBody = new FormBody
                .Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("oldpwd", srtting_edit_oldpwd.getText().toString())
                .add("newpwd", srtting_edit_newpwd.getText().toString().trim())
                .build();
        // Type 0 is the only request this activity sends, so onSuccess does not look at
        // requestType.
        postAsynHttp(0, Finals.HTTP_URL + "personal/updatePwd", formBody);
    }
}
