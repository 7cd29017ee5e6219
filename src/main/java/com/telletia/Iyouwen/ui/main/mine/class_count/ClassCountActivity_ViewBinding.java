/*
 * Binds the four views of a ClassCountActivity: a ProgressBar, a SwipeRefreshLayout, a
 * RecyclerView and the header title. Each view is stored on the target's field and nulled again by
 * unbind(), which throws if the binding was already cleared.
 */
package com.telletia.Iyouwen.ui.main.mine.class_count;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ClassCountActivity_ViewBinding<T extends ClassCountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassCountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressClassCount = Utils.findRequiredViewAsType(source, R.id.progress_class_count, "field 'progressClassCount'", ProgressBar.class);
    target.swipeRefreshClassCount = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_class_count, "field 'swipeRefreshClassCount'", SwipeRefreshLayout.class);
    target.recyclerClassCount = Utils.findRequiredViewAsType(source, R.id.recycler_class_count, "field 'recyclerClassCount'", RecyclerView.class);
    // The header title uses the tv_header_title id, which other screens' bindings also look up.
    // Each binding searches only within its own source view.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressClassCount = null;
    target.swipeRefreshClassCount = null;
    target.recyclerClassCount = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
