/*
 * Binds the single RecyclerView of a DongTaiFragment into dynamicRecyclerView and nulls it in
 * unbind(). Unbinding drops the fragment's reference to a view that is no longer in use. unbind()
 * may run only once; a second call throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class DongTaiFragment_ViewBinding<T extends DongTaiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DongTaiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dynamicRecyclerView = null;

    this.target = null;
  }
}
