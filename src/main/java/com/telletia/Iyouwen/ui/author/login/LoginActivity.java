/*
 * Password login screen: it restores the saved account and password, shows a cached avatar once
 * the account is complete, and hands the actual login work to a LoginPresenter that is created in
 * initView and detached in onDestroy. Clicks lead to one of four places: password login,
 * third-party login through the presenter, registration, or TextLoginActivitry for code login and
 * password recovery. The presenter reads the form back through getAccount and getPassWord and
 * reports errors through the toast methods. When registration returns with a saved account and
 * password, onActivityResult refills the fields and logs in automatically.
 */
package com.telletia.Iyouwen.ui.author.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMShareAPI;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.author.login.textlogin.TextLoginActivitry;
import com.telletia.Iyouwen.ui.author.register.RegisterActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.UMengLoginUtils;
import com.telletia.Iyouwen.weight.RoundCornersImageView;

/**
 * Serves as the contract's View for LoginPresenter and as the single click listener for every view
 * wired in setListener.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {
    @BindView(R.id.iv_qq_login)
    TextView ivQqLogin;
    @BindView(R.id.iv_weixin_login)
    TextView ivWeixinLogin;
    @BindView(R.id.iv_sina_login)
    TextView ivSinaLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.userImage)
    RoundCornersImageView userImage;
    @BindView(R.id.loginClearPhone)
    ImageView loginClearPhone;
    @BindView(R.id.loginShowPwd)
    ImageView loginShowPwd;
    @BindView(R.id.loginClearPwd)
    ImageView loginClearPwd;
    @BindView(R.id.tvTextLogin)
    TextView tvTextLogin;
    /**
     * Created in initView, so every handler that uses it relies on initView having run first;
     * onActivityResult still checks it for null.
     */
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntents() {

    }

    /**
     * Registers this activity for the ten clickable views and attaches watchers that keep the
     * clear and show icons in step with the field contents.
     */
    @Override
    protected void setListener() {
        ivQqLogin.setOnClickListener(this);
        ivWeixinLogin.setOnClickListener(this);
        ivSinaLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        loginClearPhone.setOnClickListener(this);
        loginShowPwd.setOnClickListener(this);
        loginClearPwd.setOnClickListener(this);
        tvTextLogin.setOnClickListener(this);

        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change to the account field, including the setText calls made by
            // initView, by the clear icon and by onActivityResult.
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text; visibility is changed
                // only when it differs from the wanted state.
                if (edtAccount.getText().length() == 0) {
                    if (loginClearPhone.getVisibility() == View.VISIBLE) {
                        loginClearPhone.setVisibility(View.GONE);
                    }
                } else {
                    if (loginClearPhone.getVisibility() == View.GONE) {
                        loginClearPhone.setVisibility(View.VISIBLE);
                    }
                }

                // Exactly 11 characters counts as a full account. For example, typing the 11th
                // digit loads the cached avatar and switches the button to hong_3_bg_bottom, and
                // deleting back to 10 restores the launcher icon and hui_5_bg_bottom.
                if (edtAccount.getText().length() == 11) {
                    setLoginUserPic();
                } else {
                    userImage.setImageResource(R.mipmap.ic_launcher);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.hui_5_bg_bottom));
                }
            }
        });

        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show and clear password icons appear and disappear together; both are
                // switched based on loginShowPwd's visibility alone, so the pair stays matched.
                if (edtPassword.getText().length() == 0) {
                    if (loginShowPwd.getVisibility() == View.VISIBLE) {
                        loginShowPwd.setVisibility(View.GONE);
                        loginClearPwd.setVisibility(View.GONE);
                    }
                } else {
                    if (loginShowPwd.getVisibility() == View.GONE) {
                        loginShowPwd.setVisibility(View.VISIBLE);
                        loginClearPwd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Order matters here: the presenter is attached before the saved account is restored, and that
     * restore fires the account watcher as well as the explicit setLoginUserPic call.
     */
    @Override
    protected void initView() {
        AppUtils.keyboardHeight(this);
        userImage.setRadius(24.0F, 24.0F);
        // The avatar is looked up under the key USERICON followed by the account text, for example
        // USERICON13800000000; a stored value shorter than two characters falls back to the
        // launcher icon.
        if (edtAccount.getText().length() == 0) {
            userImage.setImageResource(R.mipmap.ic_launcher);
        } else {
            if (SPUtils.getString("USERICON" + edtAccount.getText().toString()) != null &&
                    SPUtils.getString("USERICON" + edtAccount.getText().toString()).length() > 1) {
                Glide.with(this)
                        .load(Finals.IMAGE_URL + SPUtils.getString("USERICON" + edtAccount.getText().toString()))
                        .into(userImage);
            } else {
                userImage.setImageResource(R.mipmap.ic_launcher);
            }
        }

        // The activity is passed both as the Activity used to start screens and, through
        // attachView, as the view; attachView must come before any login because login reads the
        // fields through the view.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);

        // ZHANGHAO and MIMA hold the account and password saved by the presenter after a
        // successful password login; restoring them pre-fills the form so that one tap logs in.
        if (SPUtils.getString("ZHANGHAO") != null &&
                SPUtils.getString("ZHANGHAO").length() != 0) {
            edtAccount.setText(SPUtils.getString("ZHANGHAO"));
            loginClearPhone.setVisibility(View.VISIBLE);
            setLoginUserPic();
        }

        if (SPUtils.getString("MIMA") != null &&
                SPUtils.getString("MIMA").length() != 0) {
            edtPassword.setText(SPUtils.getString("MIMA"));
            loginShowPwd.setVisibility(View.VISIBLE);
            loginClearPwd.setVisibility(View.VISIBLE);
        }
        //隐藏密码
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both getters trim the text, so input made only of spaces reaches the presenter as empty and
     * is rejected there.
     */
    @Override
    public String getAccount() {
        return edtAccount.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return edtPassword.getText().toString().trim();
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * Required by the contract but has no effect on this screen.
     */
    @Override
    public void setText(String text) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showSingleLongToast(msg);
    }

    /**
     * Detaching clears the presenter's reference to this view before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        loginPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //注册
            case R.id.tv_register:
                // Clearing the saved pair first lets onActivityResult tell whether anything stored
                // a new account and password while RegisterActivity ran; it auto-logs in only when
                // both are non-empty again.
                SPUtils.saveString("ZHANGHAO", "");
                SPUtils.saveString("MIMA", "");
                startActivityForResult(new Intent(this, RegisterActivity.class), RegisterActivity.REGISTER_REQUEST);
                break;

            //清空账号
            case R.id.loginClearPhone:
                edtAccount.setText("");
                break;

            //清空密码
            case R.id.loginClearPwd:
                edtPassword.setText("");
                break;

            //显示密码
            case R.id.loginShowPwd:
                // The field starts as text plus the password variation, which is not equal to
                // plain TYPE_CLASS_TEXT. So the first click reveals the password, and the second
                // click finds plain text and masks it again.
                if (edtPassword.getInputType() != InputType.TYPE_CLASS_TEXT) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    loginShowPwd.setImageResource(R.mipmap.xianshimima02);
                } else {
                    loginShowPwd.setImageResource(R.mipmap.yincangmima02);
                    //隐藏密码
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                break;
            //登录
            case R.id.btn_login:
                loginPresenter.login();
                break;

            //快速登录
            case R.id.tvTextLogin:
                // Quick login and forget-password both open TextLoginActivitry; isFogetPwd is no
                // here and yes there, only the forget case adds a title, and both pass the typed
                // account as phone when it is non-empty.
                Intent textLoginIntent = new Intent(this, TextLoginActivitry.class);
                textLoginIntent.putExtra("isFogetPwd", "no");
                if (edtAccount.getText().length() != 0) {
                    textLoginIntent.putExtra("phone", edtAccount.getText().toString());
                }
                startActivity(textLoginIntent);
                break;

            //忘记密码
            case R.id.tv_forget_pwd:
                intent = new Intent(this, TextLoginActivitry.class);
                intent.putExtra("isFogetPwd", "yes");
                intent.putExtra("title", "找回登录密码");
                if (edtAccount.getText().length() != 0) {
                    intent.putExtra("phone", edtAccount.getText().toString());
                }
                startActivity(intent);
                break;

            //微信登录
            case R.id.iv_weixin_login:
                // The three third-party buttons differ only in the login type they pass; the
                // outcome arrives at the presenter's onOtherLoginSuccess or onOtherLoginFail.
                loginPresenter.otherLogin(UMengLoginUtils.OtherLoginType.WeiXin);
                break;

            //QQ登录
            case R.id.iv_qq_login:
                loginPresenter.otherLogin(UMengLoginUtils.OtherLoginType.QQ);
                break;

            //新浪登录
            case R.id.iv_sina_login:
                loginPresenter.otherLogin(UMengLoginUtils.OtherLoginType.Sina);
                break;

            //跳过
            case R.id.tv_skip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles both registration results and third-party authorization results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // Read before the UMShareAPI call and used only when the request code is the registration
         // one.
         String account=SPUtils.getString("ZHANGHAO");
         String password=SPUtils.getString("MIMA");
        // UMShareAPI needs the activity result to complete third-party authorization started by
        // otherLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Example: if registration left both values saved, the fields are filled, the avatar and
        // button style are updated, and login runs as if the login button had been tapped.
        if(requestCode==RegisterActivity.REGISTER_REQUEST&&account!=null&&account.length()>0&&password!=null&&password.length()>0){
            edtAccount.setText(account);
            edtPassword.setText(password);
            setLoginUserPic();
            if (loginPresenter != null) {
                loginPresenter.login();
            }
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * 设置用户头像
     */
    private void setLoginUserPic() {
        // Unlike the lookup in initView, a failed image load here falls back to the launcher icon
        // through Glide's error option.
        if (SPUtils.getString("USERICON" + edtAccount.getText().toString()) != null &&
                SPUtils.getString("USERICON" + edtAccount.getText().toString()).length() > 1) {
            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_launcher))
                    .load(Finals.IMAGE_URL + SPUtils.getString("USERICON" + edtAccount.getText().toString()))
                    .into(userImage);
        } else {
            userImage.setImageResource(R.mipmap.ic_launcher);
        }


        // Every caller has either an 11-character account or a restored saved one, so this button
        // style marks the form as ready.
        btnLogin.setBackground(getResources().getDrawable(R.drawable.hong_3_bg_bottom));
    }
}
