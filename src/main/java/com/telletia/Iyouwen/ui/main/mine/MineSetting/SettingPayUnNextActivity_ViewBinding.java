/*
 * Binds the confirm button and the two pay-password inputs into the activity's fields by id, and
 * nulls them again on unbind. A missing id or a wrong view class fails at construction with a
 * message naming the field. Calling unbind after the target has been cleared throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SettingPayUnNextActivity_ViewBinding<T extends SettingPayUnNextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingPayUnNextActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.setting_text_setPaypwd_ok = Utils.findRequiredViewAsType(source, R.id.setting_text_setPaypwd_ok, "field 'setting_text_setPaypwd_ok'", TextView.class);
    target.setting_edit_setPaypwd_newpwd = Utils.findRequiredViewAsType(source, R.id.setting_edit_setPaypwd_newpwd, "field 'setting_edit_setPaypwd_newpwd'", EditText.class);
    target.setting_edit_setPaypwd_newpwd02 = Utils.findRequiredViewAsType(source, R.id.setting_edit_setPaypwd_newpwd02, "field 'setting_edit_setPaypwd_newpwd02'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting_text_setPaypwd_ok = null;
    target.setting_edit_setPaypwd_newpwd = null;
    // After the views are nulled, the target itself is released on the next line.
    target.setting_edit_setPaypwd_newpwd02 = null;

    this.target = null;
  }
}
