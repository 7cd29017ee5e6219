/*
 * Binds BuyClassFragment's single list field to its view by id and clears it on unbind.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

public class BuyClassFragment_ViewBinding<T extends BuyClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuyClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a ListViewForScrollView.
    target.myListViewForScrollView = Utils.findRequiredViewAsType(source, R.id.my_ListViewForScrollView, "field 'myListViewForScrollView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myListViewForScrollView = null;

    this.target = null;
  }
}
