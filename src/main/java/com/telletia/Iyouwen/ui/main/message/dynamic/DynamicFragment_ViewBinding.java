/*
 * Butter Knife binding for DynamicFragment. The constructor looks up six views in the inflated
 * source by id and assigns each to the fragment field of the same name. unbind sets those fields
 * to null and drops the target. findRequiredViewAsType throws if an id is absent or the view has
 * another type, so the layout and these fields must stay in step.
 */
package com.telletia.Iyouwen.ui.main.message.dynamic;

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

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFragment_ViewBinding(T target, View source) {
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
    // A second unbind throws, because the target is cleared at the end of the first call, so
    // unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the fragment's view fields are null, which setNotification checks before it
    // touches the banner.
    target.dynamicRecyclerView = null;
    target.dynamicRefresh = null;
    target.dongtaiTixingUserpic = null;
    target.dongtaiTixingText = null;
    target.dongtaiTixingLayout = null;
    target.dynamicNull = null;

    this.target = null;
  }
}
