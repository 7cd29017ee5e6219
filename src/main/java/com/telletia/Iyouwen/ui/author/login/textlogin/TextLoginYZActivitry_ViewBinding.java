/*
 * Binds views from a layout to fields of a TextLoginYZActivitry instance and later releases them.
 * The constructor finds each view by id in the given source view, casts it to the expected class
 * and stores it in a target field. unbind sets the same fields to null and then drops the target
 * reference. The constructor must run first, and unbind may be called only once after it.
 */
package com.telletia.Iyouwen.ui.author.login.textlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class TextLoginYZActivitry_ViewBinding<T extends TextLoginYZActivitry> implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards means the bindings are cleared.
   */
  protected T target;

  @UiThread
  public TextLoginYZActivitry_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class; the quoted field text is used in that error message.
    target.textLoginPhone = Utils.findRequiredViewAsType(source, R.id.textLoginPhone, "field 'textLoginPhone'", TextView.class);
    target.textLoginYZM1 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM1, "field 'textLoginYZM1'", TextView.class);
    target.textLoginYZM2 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM2, "field 'textLoginYZM2'", TextView.class);
    target.textLoginYZM3 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM3, "field 'textLoginYZM3'", TextView.class);
    target.textLoginYZM4 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM4, "field 'textLoginYZM4'", TextView.class);
    target.textLoginTimer = Utils.findRequiredViewAsType(source, R.id.textLoginTimer, "field 'textLoginTimer'", TextView.class);
    target.payNum01 = Utils.findRequiredViewAsType(source, R.id.pay_num01, "field 'payNum01'", TextView.class);
    target.payNum02 = Utils.findRequiredViewAsType(source, R.id.pay_num02, "field 'payNum02'", TextView.class);
    target.payNum03 = Utils.findRequiredViewAsType(source, R.id.pay_num03, "field 'payNum03'", TextView.class);
    target.payNum04 = Utils.findRequiredViewAsType(source, R.id.pay_num04, "field 'payNum04'", TextView.class);
    target.payNum05 = Utils.findRequiredViewAsType(source, R.id.pay_num05, "field 'payNum05'", TextView.class);
    target.payNum06 = Utils.findRequiredViewAsType(source, R.id.pay_num06, "field 'payNum06'", TextView.class);
    target.payNum07 = Utils.findRequiredViewAsType(source, R.id.pay_num07, "field 'payNum07'", TextView.class);
    target.payNum08 = Utils.findRequiredViewAsType(source, R.id.pay_num08, "field 'payNum08'", TextView.class);
    target.payNum09 = Utils.findRequiredViewAsType(source, R.id.pay_num09, "field 'payNum09'", TextView.class);
    target.payNum00 = Utils.findRequiredViewAsType(source, R.id.pay_num00, "field 'payNum00'", TextView.class);
    // The delete key is the only ImageView bound here; every other field in this constructor is a
    // TextView.
    target.payNumdel = Utils.findRequiredViewAsType(source, R.id.pay_numdel, "field 'payNumdel'", ImageView.class);
    target.afreshSendCode = Utils.findRequiredViewAsType(source, R.id.afreshSendCode, "field 'afreshSendCode'", TextView.class);
    target.textLoginYZBack = Utils.findRequiredViewAsType(source, R.id.textLoginYZBack, "field 'textLoginYZBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the check works because target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, in the same order, so the activity no longer holds
    // the views after unbinding.
    target.textLoginPhone = null;
    target.textLoginYZM1 = null;
    target.textLoginYZM2 = null;
    target.textLoginYZM3 = null;
    target.textLoginYZM4 = null;
    target.textLoginTimer = null;
    target.payNum01 = null;
    target.payNum02 = null;
    target.payNum03 = null;
    target.payNum04 = null;
    target.payNum05 = null;
    target.payNum06 = null;
    target.payNum07 = null;
    target.payNum08 = null;
    target.payNum09 = null;
    target.payNum00 = null;
    target.payNumdel = null;
    target.afreshSendCode = null;
    target.textLoginYZBack = null;

    // Cleared last, after the fields are released, so a later call hits the exception above
    // instead of repeating the work.
    this.target = null;
  }
}
