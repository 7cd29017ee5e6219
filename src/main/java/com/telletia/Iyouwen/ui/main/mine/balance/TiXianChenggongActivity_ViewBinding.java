/*
 * Binds the confirm Button of a TiXianChenggongActivity into btConfirm and clears it in unbind().
 * The lookup throws an IllegalStateException if the id is missing or the view is not a Button.
 * unbind() may be called only once.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class TiXianChenggongActivity_ViewBinding<T extends TiXianChenggongActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TiXianChenggongActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btConfirm = null;

    this.target = null;
  }
}
