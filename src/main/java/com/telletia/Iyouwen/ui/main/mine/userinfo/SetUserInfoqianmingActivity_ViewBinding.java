/*
 * Binds the signature input and confirm button into a SetUserInfoqianmingActivity and clears them
 * on unbind. Both views are looked up once under source. unbind nulls both fields and the held
 * target, and throws if it is called again.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetUserInfoqianmingActivity_ViewBinding<T extends SetUserInfoqianmingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetUserInfoqianmingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type.
    target.set_userinfo_qianming = Utils.findRequiredViewAsType(source, R.id.set_userinfo_qianming, "field 'set_userinfo_qianming'", EditText.class);
    target.set_userinfo_ok = Utils.findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'set_userinfo_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.set_userinfo_qianming = null;
    target.set_userinfo_ok = null;

    this.target = null;
  }
}
