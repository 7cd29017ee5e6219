/*
 * Binds ChangeCourseActivity's views: the constructor finds the two buttons and the list in the
 * source view and stores them into the activity's fields, failing if a view is missing or has the
 * wrong type. unbind clears those fields and may run only once.
 */
package com.telletia.Iyouwen.ui.main.mine.changecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ChangeCourseActivity_ViewBinding<T extends ChangeCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", TextView.class);
    target.catalogueRecyclerView = Utils.findRequiredViewAsType(source, R.id.catalogueRecyclerView, "field 'catalogueRecyclerView'", RecyclerView.class);
    target.checkOk = Utils.findRequiredViewAsType(source, R.id.checkOk, "field 'checkOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkAll = null;
    target.catalogueRecyclerView = null;
    target.checkOk = null;

    this.target = null;
  }
}
