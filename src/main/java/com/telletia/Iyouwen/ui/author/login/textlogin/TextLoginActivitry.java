/*
 * Phone-number entry screen for logging in by text message. As the user types, a clear icon is
 * shown only while the field holds text, and the get-code button turns red at exactly eleven
 * characters and grey at any other length. Tapping that button with an eleven-digit trimmed number
 * opens the code screen, passes it the number and the isFogetPwd extra unchanged, and closes this
 * screen. A number of any other length only shows a toast. A phone extra prefills the field, and a
 * non-empty title extra replaces the default heading.
 */
package com.telletia.Iyouwen.ui.author.login.textlogin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

public class TextLoginActivitry extends BaseActivity implements View.OnClickListener {


    /*--------以下是输入手机号界面的内容------------*/
    @BindView(R.id.textLoginPhone)//手机号
    EditText textLoginPhone;
    @BindView(R.id.textLoginClearPhone)//清除输入框文字
    ImageView textLoginClearPhone;
    @BindView(R.id.textLoginPhoneYzm)//获取验证码
    TextView textLoginPhoneYzm;
    @BindView(R.id.textLoginBack)//返回登陆
    TextView textLoginBack;
    /**
     * Read from the intent and only forwarded to the code screen; this class never inspects its
     * value.
     */
    String isFogetPwd;
    String phone;


    @BindView(R.id.title)
    TextView titleText;
    /**
     * Default heading. getIntents replaces it only with a non-empty title extra, and initView
     * shows whatever value this field holds when it runs.
     */
    String title = "短信验证码登录";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_textlogin;
    }


    @Override
    protected void getIntents() {
        isFogetPwd = getIntent().getStringExtra("isFogetPwd");
        phone = getIntent().getStringExtra("phone");
        // getIntents dereferences bound views, so the views must already be bound when it is
        // called.
        if (phone != null) {
            textLoginPhone.setText(phone);
        }

        if (getIntent().getStringExtra("title") == null || getIntent().getStringExtra("title").length() == 0) {

        } else {
            title = getIntent().getStringExtra("title");
        }


        // Sets the red background for a prefilled eleven-character number. Only red is set here,
        // so any other length keeps the background from the layout.
        if (textLoginPhone.getText().length() == 11) {
            textLoginPhoneYzm.setBackground(getResources().getDrawable(R.drawable.hong_5_bg_bottom));
        }
    }

    @Override
    protected void setListener() {
        textLoginClearPhone.setOnClickListener(this);
        textLoginPhoneYzm.setOnClickListener(this);
        textLoginBack.setOnClickListener(this);

        textLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, while the tap handler counts trimmed ones. For
                // example, a space followed by ten digits is eleven characters here but ten on
                // tap.
                if (textLoginPhone.getText().length() == 0) {
                    if (textLoginClearPhone.getVisibility() == View.VISIBLE) {
                        textLoginClearPhone.setVisibility(View.GONE);
                    }
                } else {
                    // The visibility checks make each toggle happen only on a change between empty
                    // and non-empty.
                    if (textLoginClearPhone.getVisibility() == View.GONE) {
                        textLoginClearPhone.setVisibility(View.VISIBLE);
                    }
                }
                if (textLoginPhone.getText().length() == 11) {
                    textLoginPhoneYzm.setBackground(getResources().getDrawable(R.drawable.hong_5_bg_bottom));
                } else {
                    textLoginPhoneYzm.setBackground(getResources().getDrawable(R.drawable.hui_5_bg_bottom));
                }
            }
        });
    }

    @Override
    protected void initView() {
        AppUtils.keyboardHeight(this);
        titleText.setText(title);
    }

    @Override
    protected void initData() {
        // Clears the value stored under MIMA each time this screen loads its data.
        SPUtils.saveString("MIMA", "");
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
            case R.id.textLoginBack:
                finish();
                break;
            case R.id.textLoginClearPhone:
                textLoginPhone.setText("");
                break;
            case R.id.textLoginPhoneYzm:
                // The length check and the extra both use the trimmed text.
                if (textLoginPhone.getText().toString().trim().length() == 11) {
                    Intent intent = new Intent(this, TextLoginYZActivitry.class);
                    intent.putExtra("phone", textLoginPhone.getText().toString().trim());
                    intent.putExtra("isFogetPwd", isFogetPwd);
                    startActivity(intent);
                    // Finishing takes this screen off the back stack, so going back from the code
                    // screen does not land here.
                    finish();
                } else {
                    ToastUtils.showToast("请输入11位的手机号");
                }
                break;
        }
    }
}
