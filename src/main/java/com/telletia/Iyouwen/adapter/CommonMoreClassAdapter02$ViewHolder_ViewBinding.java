/*
 * Binds a CommonMoreClassAdapter02.ViewHolder's tab text and underline view by resource id. unbind
 * clears both fields and the target, so the binding can be released only once; a repeat call
 * throws.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CommonMoreClassAdapter02$ViewHolder_ViewBinding<T extends CommonMoreClassAdapter02.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommonMoreClassAdapter02$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.moreClassType = Utils.findRequiredViewAsType(source, R.id.moreClassType, "field 'moreClassType'", TextView.class);
    // The underline is stored as a generic View because the holder declares it as View.
    target.moreClassLine = Utils.findRequiredView(source, R.id.moreClassLine, "field 'moreClassLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreClassType = null;
    target.moreClassLine = null;

    this.target = null;
  }
}
