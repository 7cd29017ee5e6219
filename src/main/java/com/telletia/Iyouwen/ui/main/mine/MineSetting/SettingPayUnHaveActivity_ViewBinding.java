/*
 * Binds the five views of the set-password-by-code screen into the activity's fields and clears
 * them on unbind. The constructor resolves each id from the given view tree. unbind nulls every
 * field and then drops the target.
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

public class SettingPayUnHaveActivity_ViewBinding<T extends SettingPayUnHaveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingPayUnHaveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.srtting_text_setpayPwd_next = Utils.findRequiredViewAsType(source, R.id.srtting_text_setpayPwd_next, "field 'srtting_text_setpayPwd_next'", TextView.class);
    target.setting_edit_phone = Utils.findRequiredViewAsType(source, R.id.setting_edit_phone, "field 'setting_edit_phone'", EditText.class);
    target.setPayYZM = Utils.findRequiredViewAsType(source, R.id.setPayYZM, "field 'setPayYZM'", EditText.class);
    // The id send_yzm goes into the field sendYzm; the quoted name used in the error message
    // follows the field, not the id.
    target.sendYzm = Utils.findRequiredViewAsType(source, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    target.settingEditMima = Utils.findRequiredViewAsType(source, R.id.setting_edit_mima, "field 'settingEditMima'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srtting_text_setpayPwd_next = null;
    target.setting_edit_phone = null;
    target.setPayYZM = null;
    target.sendYzm = null;
    target.settingEditMima = null;

    this.target = null;
  }
}
