/*
 * Shows the user's current phone number and leads on to the verification step. initData reads the
 * mPhone extra. A fixed marker string yields a not-set message and a bind label on the button. Any
 * other value sets a change label and shows the number, masked when it has exactly 11 characters.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class SetUserPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.setuserinfo_text_shoujihao)
    TextView setuserinfoTextShoujihao;
    @BindView(R.id.setuserinfo_button_next)
    Button setuserinfoButtonNext;
    String mPhone;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_setuserphone;
    }

    @Override
    protected void getIntents() {
        // The mPhone extra must be present, because initData calls equals on it directly.
        mPhone = getIntent().getStringExtra("mPhone");
    }

    @Override
    protected void setListener() {
        setuserinfoButtonNext.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if(mPhone.equals("未设置")){
            setuserinfoTextShoujihao.setText("您还为设置手机号码");
            setuserinfoButtonNext.setText("绑定手机号码");
        }else {
            setuserinfoButtonNext.setText("修改手机号码");

            if(mPhone.length()!=11){
                setuserinfoTextShoujihao.setText("您的手机号为:"+mPhone);
            }else {
                // Keeps the first three and last four characters: 12345678901 shows as
                // 123****8901.
                setuserinfoTextShoujihao.setText("您的手机号为:"+mPhone.substring(0,3)+"****"+mPhone.substring(mPhone.length()-4,mPhone.length()));

            }
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
            // Opens the second step with no extras, so yanzhengma there is -1, and hands it the
            // caller's result. Then closes this screen.
            startActivity(new Intent(this, SetUserPhone2Activity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();

    }
}
