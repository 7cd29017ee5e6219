/*
 * Butter Knife binding for SetSexActivity: the constructor finds each annotated view in the given
 * root by id, checks its type and stores it in the matching activity field. unbind sets every one
 * of those fields to null, then drops its own reference. The fields stay null until the
 * constructor runs and are null again after unbind.
 */
package com.telletia.Iyouwen.ui.author.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetSexActivity_ViewBinding<T extends SetSexActivity> implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public SetSexActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.textLoginYZBack = Utils.findRequiredViewAsType(source, R.id.textLoginYZBack, "field 'textLoginYZBack'", TextView.class);
    target.textLoginPhone = Utils.findRequiredViewAsType(source, R.id.textLoginPhone, "field 'textLoginPhone'", TextView.class);
    target.textLoginYZM1 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM1, "field 'textLoginYZM1'", TextView.class);
    target.textLoginYZM2 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM2, "field 'textLoginYZM2'", TextView.class);
    target.textLoginYZM3 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM3, "field 'textLoginYZM3'", TextView.class);
    target.textLoginYZM4 = Utils.findRequiredViewAsType(source, R.id.textLoginYZM4, "field 'textLoginYZM4'", TextView.class);
    target.textLoginTimer = Utils.findRequiredViewAsType(source, R.id.textLoginTimer, "field 'textLoginTimer'", TextView.class);
    target.afreshSendCode = Utils.findRequiredViewAsType(source, R.id.afreshSendCode, "field 'afreshSendCode'", TextView.class);
    target.registText = Utils.findRequiredViewAsType(source, R.id.registText, "field 'registText'", TextView.class);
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
    // The delete key is the only ImageView; every other binding expects a TextView.
    target.payNumdel = Utils.findRequiredViewAsType(source, R.id.pay_numdel, "field 'payNumdel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the end of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views so the activity no longer holds them.
    target.textLoginYZBack = null;
    target.textLoginPhone = null;
    target.textLoginYZM1 = null;
    target.textLoginYZM2 = null;
    target.textLoginYZM3 = null;
    target.textLoginYZM4 = null;
    target.textLoginTimer = null;
    target.afreshSendCode = null;
    target.registText = null;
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

    // Cleared last so the activity is reached through the local copy above and any repeat call
    // hits the null check.
    this.target = null;
  }
}
