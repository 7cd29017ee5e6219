/*
 * Binds a CommonkeAdapter.ViewHolder's image, title and count views to its fields by resource id,
 * casting each to its widget type. unbind nulls the three fields and then the target, so a
 * repeated unbind throws rather than passing.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CommonkeAdapter$ViewHolder_ViewBinding<T extends CommonkeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommonkeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.jingpinkeImage = Utils.findRequiredViewAsType(source, R.id.jingpinkeImage, "field 'jingpinkeImage'", ImageView.class);
    target.jingpinkeClassName = Utils.findRequiredViewAsType(source, R.id.jingpinkeClassName, "field 'jingpinkeClassName'", TextView.class);
    target.jingpinkeRenNum = Utils.findRequiredViewAsType(source, R.id.jingpinkeRenNum, "field 'jingpinkeRenNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jingpinkeImage = null;
    target.jingpinkeClassName = null;
    target.jingpinkeRenNum = null;

    this.target = null;
  }
}
