/*
 * Puts the AddText view of the source layout into AddGuardian's field at construction and clears
 * it on unbind. Unbinding twice throws, because target is nulled the first time.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AddGuardian_ViewBinding<T extends AddGuardian> implements Unbinder {
  protected T target;

  @UiThread
  public AddGuardian_ViewBinding(T target, View source) {
    this.target = target;

    // Requires the view with id AddText to be a TextView.
    target.AddText = Utils.findRequiredViewAsType(source, R.id.AddText, "field 'AddText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.AddText = null;

    this.target = null;
  }
}
