/*
 * Binds the GridView of a SetMyBackGround into myBackGroundGridView and releases it in unbind().
 * The lookup throws an IllegalStateException when the id is absent or the view is not a GridView.
 * A second unbind() throws because the target is already null.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetMyBackGround_ViewBinding<T extends SetMyBackGround> implements Unbinder {
  protected T target;

  @UiThread
  public SetMyBackGround_ViewBinding(T target, View source) {
    this.target = target;

    target.myBackGroundGridView = Utils.findRequiredViewAsType(source, R.id.myBackGroundGridView, "field 'myBackGroundGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myBackGroundGridView = null;

    this.target = null;
  }
}
