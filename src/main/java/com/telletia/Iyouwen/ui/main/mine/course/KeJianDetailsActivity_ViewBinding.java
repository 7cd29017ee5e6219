/*
 * Binds KeJianDetailsActivity's grid and header title fields to views found in the given root
 * view, and clears them again on unbind. unbind may run only once, because it also nulls target.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class KeJianDetailsActivity_ViewBinding<T extends KeJianDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KeJianDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field when the id is absent or the view has
    // another class.
    target.gridKejian = Utils.findRequiredViewAsType(source, R.id.grid_kejian, "field 'gridKejian'", GridView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridKejian = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
