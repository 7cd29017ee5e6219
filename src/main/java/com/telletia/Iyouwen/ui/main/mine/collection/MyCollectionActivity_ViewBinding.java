/*
 * Binds a MyCollectionActivity's ListView, its PullToRefreshView from the app's own widget
 * package, and the header title, then nulls all three in unbind().
 */
package com.telletia.Iyouwen.ui.main.mine.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listCollection = Utils.findRequiredViewAsType(source, R.id.listCollection, "field 'listCollection'", ListView.class);
    // findRequiredViewAsType casts to the app's PullToRefreshView class. The view with this id
    // must be that class or a subclass, or the lookup throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() finds no target and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listCollection = null;
    target.refresh = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
