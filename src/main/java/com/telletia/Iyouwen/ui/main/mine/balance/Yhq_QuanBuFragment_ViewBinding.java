/*
 * Wires Yhq_QuanBuFragment's list and refresh-view fields to views under an inflated root, and
 * sets them back to null on unbind.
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

public class Yhq_QuanBuFragment_ViewBinding<T extends Yhq_QuanBuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Yhq_QuanBuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.yhqList = Utils.findRequiredViewAsType(source, R.id.yhq_list, "field 'yhqList'", ListView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshView, "field 'mPullToRefreshView'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yhqList = null;
    target.mPullToRefreshView = null;

    this.target = null;
  }
}
