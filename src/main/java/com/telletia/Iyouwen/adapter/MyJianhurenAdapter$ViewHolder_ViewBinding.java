/*
 * Ties the seven views of a MyJianhurenAdapter.ViewHolder to an inflated row. The constructor
 * finds each view by resource id and stores it in the holder. unbind nulls every field and clears
 * target, so a later unbind throws.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class MyJianhurenAdapter$ViewHolder_ViewBinding<T extends MyJianhurenAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null to mark the binding as released.
   */
  protected T target;

  @UiThread
  public MyJianhurenAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.jianhurenUserPic = Utils.findRequiredViewAsType(source, R.id.jianhurenUserPic, "field 'jianhurenUserPic'", CircleImageView.class);
    target.jianhurenUserName = Utils.findRequiredViewAsType(source, R.id.jianhurenUserName, "field 'jianhurenUserName'", TextView.class);
    target.jianhurenUserPhone = Utils.findRequiredViewAsType(source, R.id.jianhurenUserPhone, "field 'jianhurenUserPhone'", TextView.class);
    // jianhurenType0 is the only field looked up as a LinearLayout. The layout's view with that id
    // must be one, or the lookup throws.
    target.jianhurenType0 = Utils.findRequiredViewAsType(source, R.id.jianhurenType0, "field 'jianhurenType0'", LinearLayout.class);
    target.jianhurenType1 = Utils.findRequiredViewAsType(source, R.id.jianhurenType1, "field 'jianhurenType1'", TextView.class);
    target.jianhurenNo = Utils.findRequiredViewAsType(source, R.id.jianhurenNo, "field 'jianhurenNo'", TextView.class);
    // The jianhurenNo and jianhurenOk lookups supply the two views that MyJianhurenAdapter gives
    // click listeners.
    target.jianhurenOk = Utils.findRequiredViewAsType(source, R.id.jianhurenOk, "field 'jianhurenOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown when unbind runs after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jianhurenUserPic = null;
    target.jianhurenUserName = null;
    target.jianhurenUserPhone = null;
    target.jianhurenType0 = null;
    target.jianhurenType1 = null;
    target.jianhurenNo = null;
    target.jianhurenOk = null;

    this.target = null;
  }
}
