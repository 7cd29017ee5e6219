/*
 * Changes the pay password. The old password and two new entries are read; the new entries must
 * each be six characters and must match. A form with the saved token and both passwords is then
 * posted to personal/updatePaypwd. A successful reply sets Finals.isHavePasw to "1" and closes the
 * screen. SettingActivity reads that flag to choose which pay-password screen to open. A failed
 * reply only shows a toast.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class SettingPayHaveActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.srtting_text_setpayPwd_ok)
    TextView srtting_text_setpayPwd_ok;
    @BindView(R.id.srtting_edit_oldpwd)
    EditText srtting_edit_oldpwd;
    @BindView(R.id.srtting_edit_newpwd)
    EditText srtting_edit_newpwd;
    @BindView(R.id.srtting_edit_newpwd02)
    EditText srtting_edit_newpwd02;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_settingpayhave;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        srtting_text_setpayPwd_ok.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast("密码修改成功");
        // Records that a pay password now exists, so SettingActivity's pay row opens
        // SettingPayActivity on later taps.
        Finals.isHavePasw = "1";
        finish();
    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showSingleLongToast("密码修改失败,请稍后再试");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.srtting_text_setpayPwd_ok:

                String oldpwd = srtting_edit_oldpwd.getText().toString().trim();
                String newpwd = srtting_edit_newpwd.getText().toString().trim();
                String newpwd02 = srtting_edit_newpwd02.getText().toString().trim();

                // Only the length is checked. For example, "123456" passes and "12345" or
                // "1234567" fails, and any six characters are accepted, not just digits.
                if (newpwd.length() == 6 && newpwd02.length() == 6) {
                    if (newpwd.equals(newpwd02)) {
                        httpSetPayPwd();
                    } else {
                        ToastUtils.showSingleLongToast("新旧密码不一致,请重新输入");
                        // On a mismatch only the confirmation field is cleared.
                        srtting_edit_newpwd02.setText("");
                    }
                } else {
                    ToastUtils.showSingleLongToast("请输入正确的新密码");
                }

                break;
        }
    }


    private void httpSetPayPwd() {


        // Both passwords are trimmed before sending, matching the values that were checked.
        RequestBody formBody = new FormBody
                .Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("oldpwd", srtting_edit_oldpwd.getText().toString().trim())
                .add("newpwd", srtting_edit_newpwd.getText().toString().trim())
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/updatePaypwd", formBody);
    }
}
