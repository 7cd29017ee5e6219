/*
 * Wires the two TextView fields of a MainActivity.ViewHolder to views found by id under a given
 * root view. Unbind clears them so the holder no longer references those views.
 */
package com.telletia.Iyouwen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MainActivity$ViewHolder_ViewBinding<T extends MainActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or not a TextView.
    target.banbenOk = Utils.findRequiredViewAsType(source, R.id.banbenOk, "field 'banbenOk'", TextView.class);
    target.banbenOn = Utils.findRequiredViewAsType(source, R.id.banbenOn, "field 'banbenOn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banbenOk = null;
    target.banbenOn = null;

    this.target = null;
  }
}
