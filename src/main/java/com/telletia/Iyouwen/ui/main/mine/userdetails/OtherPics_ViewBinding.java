/*
 * Finds the GridView with id photo_grid in the given root view and stores it in photoGrid, then
 * clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class OtherPics_ViewBinding<T extends OtherPics> implements Unbinder {
  protected T target;

  @UiThread
  public OtherPics_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view that is not a GridView fails here with an exception naming the field.
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoGrid = null;

    this.target = null;
  }
}
