/*
 * Binds the activity's single list field, myallstudentList, from its layout and clears it again;
 * unbind may run only once.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AllMyStudentActivity_ViewBinding<T extends AllMyStudentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllMyStudentActivity_ViewBinding(T target, View source) {
    // Kept until unbind, whose null check depends on it.
    this.target = target;

    // Throws if source has no view with this id or if that view is not a ListView.
    target.myallstudentList = Utils.findRequiredViewAsType(source, R.id.myallstudentList, "field 'myallstudentList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myallstudentList = null;

    // A null target marks the binding as cleared.
    this.target = null;
  }
}
