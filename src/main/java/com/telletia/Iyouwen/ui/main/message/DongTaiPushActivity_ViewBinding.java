/*
 * Binds the ListView of a DongTaiPushActivity into dongtaipush_listview. The lookup throws an
 * IllegalStateException naming the field if the id is missing or the view is not a ListView.
 * unbind() nulls the field and the target, and throws if called a second time.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class DongTaiPushActivity_ViewBinding<T extends DongTaiPushActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DongTaiPushActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dongtaipush_listview = Utils.findRequiredViewAsType(source, R.id.dongtaipush_listview, "field 'dongtaipush_listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dongtaipush_listview = null;

    this.target = null;
  }
}
