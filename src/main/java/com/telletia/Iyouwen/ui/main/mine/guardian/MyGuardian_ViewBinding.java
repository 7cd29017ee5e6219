/*
 * Binds MyGuardian's myDataList field to the ListView of the same id in the source view. unbind
 * nulls both that field and its own target reference, so it may run only once.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MyGuardian_ViewBinding<T extends MyGuardian> implements Unbinder {
  protected T target;

  @UiThread
  public MyGuardian_ViewBinding(T target, View source) {
    this.target = target;

    target.myDataList = Utils.findRequiredViewAsType(source, R.id.myDataList, "field 'myDataList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDataList = null;

    this.target = null;
  }
}
