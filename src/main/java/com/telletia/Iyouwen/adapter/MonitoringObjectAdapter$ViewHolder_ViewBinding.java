/*
 * Ties the five views of a MonitoringObjectAdapter.ViewHolder to an inflated row. The constructor
 * finds each view by resource id inside the row and stores it in the matching holder field. unbind
 * later nulls those fields and drops the holder. One unbind is allowed per binding; a second one
 * throws.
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

public class MonitoringObjectAdapter$ViewHolder_ViewBinding<T extends MonitoringObjectAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MonitoringObjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the requested class, so the row layout must contain all five ids with these view types.
    target.jianhurenUserPic = Utils.findRequiredViewAsType(source, R.id.jianhurenUserPic, "field 'jianhurenUserPic'", CircleImageView.class);
    target.jianhurenweibu = Utils.findRequiredViewAsType(source, R.id.jianhurenweibu, "field 'jianhurenweibu'", TextView.class);
    target.jianhurenUserName = Utils.findRequiredViewAsType(source, R.id.jianhurenUserName, "field 'jianhurenUserName'", TextView.class);
    target.jianhurenUserPhone = Utils.findRequiredViewAsType(source, R.id.jianhurenUserPhone, "field 'jianhurenUserPhone'", TextView.class);
    target.textJianhurenDel = Utils.findRequiredViewAsType(source, R.id.textJianhurenDel, "field 'textJianhurenDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind runs twice on the same binding, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jianhurenUserPic = null;
    target.jianhurenweibu = null;
    target.jianhurenUserName = null;
    target.jianhurenUserPhone = null;
    target.textJianhurenDel = null;

    this.target = null;
  }
}
