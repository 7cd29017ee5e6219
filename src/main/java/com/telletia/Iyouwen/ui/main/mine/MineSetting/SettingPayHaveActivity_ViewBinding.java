/*
 * Fills the change-pay-password screen's four view fields from a view tree and clears them again
 * on unbind. The constructor looks up the confirm text and the three password inputs by id. unbind
 * nulls the same four fields, so both lists must change together when a field is added or removed.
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

public class SettingPayHaveActivity_ViewBinding<T extends SettingPayHaveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingPayHaveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another class, so a layout missing any of these ids stops binding at once.
    target.srtting_text_setpayPwd_ok = Utils.findRequiredViewAsType(source, R.id.srtting_text_setpayPwd_ok, "field 'srtting_text_setpayPwd_ok'", TextView.class);
    target.srtting_edit_oldpwd = Utils.findRequiredViewAsType(source, R.id.srtting_edit_oldpwd, "field 'srtting_edit_oldpwd'", EditText.class);
    target.srtting_edit_newpwd = Utils.findRequiredViewAsType(source, R.id.srtting_edit_newpwd, "field 'srtting_edit_newpwd'", EditText.class);
    target.srtting_edit_newpwd02 = Utils.findRequiredViewAsType(source, R.id.srtting_edit_newpwd02, "field 'srtting_edit_newpwd02'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of this method, so a second unbind call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srtting_text_setpayPwd_ok = null;
    target.srtting_edit_oldpwd = null;
    target.srtting_edit_newpwd = null;
    target.srtting_edit_newpwd02 = null;

    this.target = null;
  }
}
