/*
 * Finds the ratings ListView with id list_pingjia in the given root view and stores it in the
 * fragment's listPingjia field. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.video.pingjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class PingJiaFragment_ViewBinding<T extends PingJiaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PingJiaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a ListView.
    target.listPingjia = Utils.findRequiredViewAsType(source, R.id.list_pingjia, "field 'listPingjia'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listPingjia = null;

    this.target = null;
  }
}
