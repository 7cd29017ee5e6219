/*
 * Binds the activity's one list field, guwenListview, from its layout and clears it again; unbind
 * may run only once.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class GuWenActivity_ViewBinding<T extends GuWenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuWenActivity_ViewBinding(T target, View source) {
    // Kept until unbind, whose null check depends on it.
    this.target = target;

    // Throws if source lacks this id or if the view found is not a ListView.
    target.guwenListview = Utils.findRequiredViewAsType(source, R.id.guwen_listview, "field 'guwenListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guwenListview = null;

    // A null target marks the binding as cleared.
    this.target = null;
  }
}
