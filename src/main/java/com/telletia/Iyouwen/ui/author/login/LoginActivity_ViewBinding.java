/*
 * Binds the login screen's view fields from its layout and clears them again. The constructor
 * looks up each id in the given root view and assigns it to target. unbind nulls the same fields
 * and then target, so it works only once.
 */
package com.telletia.Iyouwen.ui.author.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.RoundCornersImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ivQqLogin, ivWeixinLogin and ivSinaLogin, like btnLogin, are looked up as TextView, so the
    // activity must declare them as TextView or a supertype of it.
    target.ivQqLogin = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'ivQqLogin'", TextView.class);
    target.ivWeixinLogin = Utils.findRequiredViewAsType(source, R.id.iv_weixin_login, "field 'ivWeixinLogin'", TextView.class);
    target.ivSinaLogin = Utils.findRequiredViewAsType(source, R.id.iv_sina_login, "field 'ivSinaLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // The layout must hold a RoundCornersImageView under this id, not a plain ImageView, or the
    // type check fails.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", RoundCornersImageView.class);
    target.loginClearPhone = Utils.findRequiredViewAsType(source, R.id.loginClearPhone, "field 'loginClearPhone'", ImageView.class);
    target.loginShowPwd = Utils.findRequiredViewAsType(source, R.id.loginShowPwd, "field 'loginShowPwd'", ImageView.class);
    target.loginClearPwd = Utils.findRequiredViewAsType(source, R.id.loginClearPwd, "field 'loginClearPwd'", ImageView.class);
    target.tvTextLogin = Utils.findRequiredViewAsType(source, R.id.tvTextLogin, "field 'tvTextLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds its views after unbind.
    target.ivQqLogin = null;
    target.ivWeixinLogin = null;
    target.ivSinaLogin = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.edtAccount = null;
    target.edtPassword = null;
    target.userImage = null;
    target.loginClearPhone = null;
    target.loginShowPwd = null;
    target.loginClearPwd = null;
    target.tvTextLogin = null;

    this.target = null;
  }
}
