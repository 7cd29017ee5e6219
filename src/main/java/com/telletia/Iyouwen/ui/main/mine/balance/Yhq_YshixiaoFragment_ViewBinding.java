/*
 * Binds the fragment's list and its pull-to-refresh container from the inflated view into the
 * fragment's fields, and clears both on unbind. Each lookup fails with an error naming the quoted
 * field if the id is missing or the view has another type.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

public class Yhq_YshixiaoFragment_ViewBinding<T extends Yhq_YshixiaoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Yhq_YshixiaoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.yhqList = Utils.findRequiredViewAsType(source, R.id.yhq_list, "field 'yhqList'", ListView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshView, "field 'mPullToRefreshView'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yhqList = null;
    target.mPullToRefreshView = null;

    this.target = null;
  }
}
