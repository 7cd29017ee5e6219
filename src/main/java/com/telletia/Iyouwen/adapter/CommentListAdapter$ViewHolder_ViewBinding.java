/*
 * Binds the eight row views of a CommentListAdapter.ViewHolder to its fields, then releases them.
 * The constructor looks up each id under source, casts it to the declared widget type and stores
 * it in the holder. unbind nulls those same eight fields and drops the target, so the binding can
 * be released only once.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and the quoted
    // field name appears in that error; the other seven lookups follow the same pattern.
    target.itemClassDataImage = Utils.findRequiredViewAsType(source, R.id.item_classDataImage, "field 'itemClassDataImage'", ImageView.class);
    target.itemClassDataType = Utils.findRequiredViewAsType(source, R.id.item_classDataType, "field 'itemClassDataType'", TextView.class);
    target.itemClassDataName = Utils.findRequiredViewAsType(source, R.id.item_classDataName, "field 'itemClassDataName'", TextView.class);
    target.itemClassDataBiaoqian01 = Utils.findRequiredViewAsType(source, R.id.item_classDataBiaoqian01, "field 'itemClassDataBiaoqian01'", TextView.class);
    target.itemClassDataBiaoqian02 = Utils.findRequiredViewAsType(source, R.id.item_classDataBiaoqian02, "field 'itemClassDataBiaoqian02'", TextView.class);
    target.itemClassDataJiage = Utils.findRequiredViewAsType(source, R.id.item_classDataJiage, "field 'itemClassDataJiage'", TextView.class);
    target.itemClassDataKeShi = Utils.findRequiredViewAsType(source, R.id.item_classDataKeShi, "field 'itemClassDataKeShi'", TextView.class);
    target.itemClassDataGoumai = Utils.findRequiredViewAsType(source, R.id.item_classDataGoumai, "field 'itemClassDataGoumai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemClassDataImage = null;
    target.itemClassDataType = null;
    target.itemClassDataName = null;
    target.itemClassDataBiaoqian01 = null;
    target.itemClassDataBiaoqian02 = null;
    target.itemClassDataJiage = null;
    target.itemClassDataKeShi = null;
    target.itemClassDataGoumai = null;

    // Clearing target last is what arms the guard above for any later unbind call.
    this.target = null;
  }
}
