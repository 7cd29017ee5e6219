/*
 * Binds MonitoringObject's swipe list to R.id.MonitoringObjectList in the source view. unbind sets
 * that field and the stored target to null, so a second unbind finds a null target and throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.SwipeListView;

public class MonitoringObject_ViewBinding<T extends MonitoringObject> implements Unbinder {
  protected T target;

  @UiThread
  public MonitoringObject_ViewBinding(T target, View source) {
    this.target = target;

    target.MonitoringObjectList = Utils.findRequiredViewAsType(source, R.id.MonitoringObjectList, "field 'MonitoringObjectList'", SwipeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.MonitoringObjectList = null;

    this.target = null;
  }
}
