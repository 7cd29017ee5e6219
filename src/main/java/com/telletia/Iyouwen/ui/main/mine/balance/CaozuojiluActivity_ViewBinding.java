package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

/**
 * Connects CaozuojiluActivity's list and its pull-to-refresh container to the views with matching
 * ids under source, and nulls both in unbind. findRequiredViewAsType throws when a view is missing
 * or has the wrong type.
 */
public class CaozuojiluActivity_ViewBinding<T extends CaozuojiluActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CaozuojiluActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The ids must resolve to a ListView and a PullToRefreshView for binding to succeed.
    target.cuozuoList = Utils.findRequiredViewAsType(source, R.id.cuozuo_list, "field 'cuozuoList'", ListView.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshView, "field 'pullToRefreshView'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuozuoList = null;
    target.pullToRefreshView = null;

    this.target = null;
  }
}
