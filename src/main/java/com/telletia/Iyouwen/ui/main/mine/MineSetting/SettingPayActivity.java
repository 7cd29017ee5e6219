/*
 * Lets the user choose between two pay-password screens. Each button opens its screen and then
 * finishes this one, so pressing back there returns past this chooser.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

//设置支付密码选择页面
public class SettingPayActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.setting_button_pwd_have)
    Button setting_button_pwd_have;
    @BindView(R.id.setting_button_pwd_nohave)
    Button setting_button_pwd_nohave;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_pay;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        setting_button_pwd_have.setOnClickListener(this);
        setting_button_pwd_nohave.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        // Both cases call finish after startActivity; without it the chooser would stay on the
        // back stack.
        switch (v.getId()) {
            case R.id.setting_button_pwd_have:
                startActivity(new Intent(this, SettingPayHaveActivity.class));
                finish();
                break;
            case R.id.setting_button_pwd_nohave:
                startActivity(new Intent(this, SettingPayUnHaveActivity.class));
                finish();
                break;
        }
    }
}
