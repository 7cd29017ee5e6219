/*
 * Binds BuySuccessActivity's header title TextView and confirm Button to its layout. The
 * constructor looks each one up as a required view in source and stores it on the target. unbind
 * nulls both fields and the target, so calling it twice throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class BuySuccessActivity_ViewBinding<T extends BuySuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeaderTitle = null;
    target.btConfirm = null;

    this.target = null;
  }
}
