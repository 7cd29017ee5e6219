/*
 * Connects BangdingZhanghaoActivity's five view fields to the views with matching ids under
 * source, and clears them again in unbind. findRequiredViewAsType fails with an exception when a
 * view is missing or has the wrong type.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class BangdingZhanghaoActivity_ViewBinding<T extends BangdingZhanghaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BangdingZhanghaoActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.srttingTextSetpayPwdNext = Utils.findRequiredViewAsType(source, R.id.srtting_text_setpayPwd_next, "field 'srttingTextSetpayPwdNext'", TextView.class);
    target.settingEditPhone = Utils.findRequiredViewAsType(source, R.id.setting_edit_phone, "field 'settingEditPhone'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.setPayYZM = Utils.findRequiredViewAsType(source, R.id.setPayYZM, "field 'setPayYZM'", EditText.class);
    target.sendYzm = Utils.findRequiredViewAsType(source, R.id.send_yzm, "field 'sendYzm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srttingTextSetpayPwdNext = null;
    target.settingEditPhone = null;
    target.textView = null;
    target.setPayYZM = null;
    target.sendYzm = null;

    // Nulling target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
