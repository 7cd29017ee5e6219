/*
 * Butter Knife binding that looks up the sort spinner and the filter text view in the given root
 * view, casts them to their declared types and assigns them to the activity's fields; unbind
 * clears those fields.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MoreGuWenActivity_ViewBinding<T extends MoreGuWenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreGuWenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong type, makes these lookups fail instead of
    // leaving the field null.
    target.spinner_paixu = Utils.findRequiredViewAsType(source, R.id.spinner_paixu, "field 'spinner_paixu'", Spinner.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled after the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_paixu = null;
    target.tv_shaixuan = null;
  }
}
