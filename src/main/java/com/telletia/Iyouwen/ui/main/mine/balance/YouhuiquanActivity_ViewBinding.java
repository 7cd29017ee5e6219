/*
 * Binds the coupon screen's four radio buttons, its radio group and its fragment frame into the
 * activity's fields, and nulls them all on unbind. Each lookup fails with an error naming the
 * field if the id is missing from source or the view has another type.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class YouhuiquanActivity_ViewBinding<T extends YouhuiquanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YouhuiquanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioButton01 = Utils.findRequiredViewAsType(source, R.id.radio_button01, "field 'radioButton01'", RadioButton.class);
    target.radioButton02 = Utils.findRequiredViewAsType(source, R.id.radio_button02, "field 'radioButton02'", RadioButton.class);
    // The third button's id is stored in the field named radioButton031.
    target.radioButton031 = Utils.findRequiredViewAsType(source, R.id.radio_button03, "field 'radioButton031'", RadioButton.class);
    target.radioButton04 = Utils.findRequiredViewAsType(source, R.id.radio_button04, "field 'radioButton04'", RadioButton.class);
    target.youhuiquanRadiogroup = Utils.findRequiredViewAsType(source, R.id.youhuiquan_radiogroup, "field 'youhuiquanRadiogroup'", RadioGroup.class);
    target.yhqFrameLayout = Utils.findRequiredViewAsType(source, R.id.yhq_frameLayout, "field 'yhqFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton01 = null;
    target.radioButton02 = null;
    target.radioButton031 = null;
    target.radioButton04 = null;
    target.youhuiquanRadiogroup = null;
    target.yhqFrameLayout = null;

    // Clearing target is what makes a later unbind fail at the check above.
    this.target = null;
  }
}
