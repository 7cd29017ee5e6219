/*
 * Fills the five view fields of a GoodFrendAdapterY.ViewHolder from a row view by resource id
 * through ButterKnife's Utils, and nulls them again on unbind.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class GoodFrendAdapterY$ViewHolder_ViewBinding<T extends GoodFrendAdapterY.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. Setting it to null in unbind is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public GoodFrendAdapterY$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. The quoted
    // text names the field in the error message.
    target.goodFrendPic = Utils.findRequiredViewAsType(source, R.id.goodFrendPic, "field 'goodFrendPic'", CircleImageView.class);
    target.AddGoodFrendNicName = Utils.findRequiredViewAsType(source, R.id.AddGoodFrendNicName, "field 'AddGoodFrendNicName'", TextView.class);
    target.AddGoodFrendName = Utils.findRequiredViewAsType(source, R.id.AddGoodFrendName, "field 'AddGoodFrendName'", TextView.class);
    target.AddGoodFrendW = Utils.findRequiredViewAsType(source, R.id.AddGoodFrendW, "field 'AddGoodFrendW'", TextView.class);
    target.AddGoodFrendY = Utils.findRequiredViewAsType(source, R.id.AddGoodFrendY, "field 'AddGoodFrendY'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodFrendPic = null;
    target.AddGoodFrendNicName = null;
    target.AddGoodFrendName = null;
    target.AddGoodFrendW = null;
    target.AddGoodFrendY = null;

    this.target = null;
  }
}
