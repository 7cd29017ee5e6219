/*
 * Binds and clears the views of a DynamicFragmentZiji. The constructor looks up each annotated
 * field by its id in the given root view and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType fails when a required view is absent. unbind sets the same six fields
 * back to null and drops the target, so a second unbind throws.
 */
package com.telletia.Iyouwen.ui.main.message.dynamicZiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class DynamicFragmentZiji_ViewBinding<T extends DynamicFragmentZiji> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFragmentZiji_ViewBinding(T target, View source) {
    this.target = target;

    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.dynamicRefresh = Utils.findRequiredViewAsType(source, R.id.dynamicRefresh, "field 'dynamicRefresh'", SwipeRefreshLayout.class);
    target.dongtaiTixingUserpic = Utils.findRequiredViewAsType(source, R.id.dongtaiTixingUserpic, "field 'dongtaiTixingUserpic'", CircleImageView.class);
    target.dongtaiTixingText = Utils.findRequiredViewAsType(source, R.id.dongtaiTixingText, "field 'dongtaiTixingText'", TextView.class);
    target.dongtaiTixingLayout = Utils.findRequiredViewAsType(source, R.id.dongtai_tixing_layout, "field 'dongtaiTixingLayout'", LinearLayout.class);
    target.dynamicNull = Utils.findRequiredViewAsType(source, R.id.dynamicNull, "field 'dynamicNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dynamicRecyclerView = null;
    target.dynamicRefresh = null;
    target.dongtaiTixingUserpic = null;
    target.dongtaiTixingText = null;
    target.dongtaiTixingLayout = null;
    target.dynamicNull = null;

    // Clearing target is what makes the check at the top of unbind fire on any later call.
    this.target = null;
  }
}
