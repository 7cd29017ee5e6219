/*
 * Connects QunGuanliActivity's delUsers text view and guanliList list view to the views in its
 * layout, and clears them again on unbind.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class QunGuanliActivity_ViewBinding<T extends QunGuanliActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QunGuanliActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of the wrong type, naming the field
    // in the message.
    target.delUsers = Utils.findRequiredViewAsType(source, R.id.delUsers, "field 'delUsers'", TextView.class);
    target.guanliList = Utils.findRequiredViewAsType(source, R.id.guanliList, "field 'guanliList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.delUsers = null;
    target.guanliList = null;

    this.target = null;
  }
}
