/*
 * Connects the list view in ClassFragment's layout to its guwenDetailClassList field, and clears
 * that field again on unbind.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.guwenDetailClassList = Utils.findRequiredViewAsType(source, R.id.guwenDetailClassList, "field 'guwenDetailClassList'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guwenDetailClassList = null;

    this.target = null;
  }
}
