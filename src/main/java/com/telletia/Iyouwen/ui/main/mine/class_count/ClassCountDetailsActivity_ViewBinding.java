/*
 * Connects the detail screen's view fields to the widgets of its inflated layout and lets them be
 * released again. The constructor looks up each view by ID in source and stores it in the matching
 * field of target. unbind sets those same fields and the stored target to null, so the activity no
 * longer holds its views once it is torn down.
 */
package com.telletia.Iyouwen.ui.main.mine.class_count;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ClassCountDetailsActivity_ViewBinding<T extends ClassCountDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a second call.
   */
  protected T target;

  @UiThread
  public ClassCountDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this ID or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.tvClassMonth = Utils.findRequiredViewAsType(source, R.id.tv_class_month, "field 'tvClassMonth'", TextView.class);
    target.imgLastMonth = Utils.findRequiredViewAsType(source, R.id.img_last_month, "field 'imgLastMonth'", ImageView.class);
    target.imgNextMonth = Utils.findRequiredViewAsType(source, R.id.img_next_month, "field 'imgNextMonth'", ImageView.class);
    target.tvClassCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_count_title, "field 'tvClassCountTitle'", TextView.class);
    target.tvMonthAllClass = Utils.findRequiredViewAsType(source, R.id.tv_month_all_class, "field 'tvMonthAllClass'", TextView.class);
    target.tvMonthUsesClass = Utils.findRequiredViewAsType(source, R.id.tv_month_uses_class, "field 'tvMonthUsesClass'", TextView.class);
    target.recyclerClassCountDetails = Utils.findRequiredViewAsType(source, R.id.recycler_class_count_details, "field 'recyclerClassCountDetails'", RecyclerView.class);
    target.refreshClassCountDetails = Utils.findRequiredViewAsType(source, R.id.refresh_class_count_details, "field 'refreshClassCountDetails'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClassMonth = null;
    target.imgLastMonth = null;
    target.imgNextMonth = null;
    target.tvClassCountTitle = null;
    target.tvMonthAllClass = null;
    target.tvMonthUsesClass = null;
    target.recyclerClassCountDetails = null;
    target.refreshClassCountDetails = null;

    this.target = null;
  }
}
