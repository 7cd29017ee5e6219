/*
 * Takes a new six-character pay password twice and, when both entries match, posts it with the
 * stored user token. A success sets the shared Finals flag to show that a pay password exists,
 * then closes the screen. A mismatch clears only the second entry so the user can retype it. One
 * click handler and one request type, 0, are in use.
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

/**
 * 输入两次支付密码并提交
 */

public class SettingPayUnNextActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.setting_text_setPaypwd_ok)
    TextView setting_text_setPaypwd_ok;
    @BindView(R.id.setting_edit_setPaypwd_newpwd)
    EditText setting_edit_setPaypwd_newpwd;
    @BindView(R.id.setting_edit_setPaypwd_newpwd02)
    EditText setting_edit_setPaypwd_newpwd02;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_pay_mext;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        setting_text_setPaypwd_ok.setOnClickListener(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Enables the confirm button for any response type, before the switch runs.
        setting_text_setPaypwd_ok.setEnabled(true);
        switch (requestType){
            case 0:
                ToastUtils.showSingleLongToast("支付密码修改成功");
                //记录已有支付密码
                Finals.isHavePasw = "1";//有
                finish();
                break;
        }

    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showSingleLongToast("密码修改失败,请稍后再试~");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.setting_text_setPaypwd_ok:
                // The length is checked on the trimmed first entry, but the comparison below uses
                // the untrimmed text. So " 123456" passes this check and then fails to match
                // "123456".
                if (setting_edit_setPaypwd_newpwd.getText().toString().trim().length()!= 6){//支付密码必须是6位
                    ToastUtils.showSingleLongToast("请输入六位支付密码");
                    return;
                }
                if (setting_edit_setPaypwd_newpwd.getText().toString().equals(setting_edit_setPaypwd_newpwd02.getText().toString())){
                    RequestBody formBody = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("paypwd",setting_edit_setPaypwd_newpwd.getText().toString())
                            .build();
                    postAsynHttp(0,Finals.HTTP_URL+ "personal/setPaypwd",formBody);
                }

                else {
                    ToastUtils.showSingleLongToast("两次密码输入不一致,请重新输入");
                    // The first entry is kept; the user retypes only the confirmation.
                    setting_edit_setPaypwd_newpwd02.setText("");
                }

        }
    }
}
