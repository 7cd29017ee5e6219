/*
 * Looks up the two views of FanKuiActivity in source by id and writes them into the activity's
 * fields. unbind sets those fields and the stored target back to null, so a second unbind throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class FanKuiActivity_ViewBinding<T extends FanKuiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FanKuiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class, using the quoted field name in the message.
    target.fankuiCommit = Utils.findRequiredViewAsType(source, R.id.fankuiCommit, "field 'fankuiCommit'", TextView.class);
    target.fankuiEdit = Utils.findRequiredViewAsType(source, R.id.fankuiEdit, "field 'fankuiEdit'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fankuiCommit = null;
    target.fankuiEdit = null;

    this.target = null;
  }
}
