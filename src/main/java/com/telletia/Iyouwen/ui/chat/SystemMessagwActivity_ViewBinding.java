/*
 * Connects SystemMessagwActivity's list field to its layout view. The constructor looks up the
 * required ListView in source and stores it on the target. unbind clears that field and the
 * target, so calling unbind a second time throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SystemMessagwActivity_ViewBinding<T extends SystemMessagwActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessagwActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sysmegList = Utils.findRequiredViewAsType(source, R.id.sysmegList, "field 'sysmegList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysmegList = null;

    this.target = null;
  }
}
