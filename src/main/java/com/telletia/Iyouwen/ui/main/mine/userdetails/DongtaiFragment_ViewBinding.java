/*
 * ButterKnife-style binding for DongtaiFragment: the constructor finds the list view in the
 * inflated source and stores it on the fragment, and unbind clears that field along with the
 * target reference.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

public class DongtaiFragment_ViewBinding<T extends DongtaiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DongtaiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view found is not a
    // ListViewForScrollView.
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.mlistview, "field 'mlistview'", ListViewForScrollView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind call throw instead of running again.
    this.target = null;

    target.mlistview = null;
  }
}
