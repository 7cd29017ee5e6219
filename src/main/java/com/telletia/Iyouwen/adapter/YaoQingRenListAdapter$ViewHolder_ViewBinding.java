/*
 * Binds the three child views of a YaoQingRenListAdapter.ViewHolder in the Butter Knife pattern:
 * the constructor finds each required view by id and assigns it, and unbind nulls the fields and
 * the stored target.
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
import com.telletia.Iyouwen.weight.CircleImageView;

public class YaoQingRenListAdapter$ViewHolder_ViewBinding<T extends YaoQingRenListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YaoQingRenListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.yaoqingrenPic = Utils.findRequiredViewAsType(source, R.id.yaoqingrenPic, "field 'yaoqingrenPic'", CircleImageView.class);
    target.yaoqingrenName = Utils.findRequiredViewAsType(source, R.id.yaoqingrenName, "field 'yaoqingrenName'", TextView.class);
    target.yaoqingrenType = Utils.findRequiredViewAsType(source, R.id.yaoqingrenType, "field 'yaoqingrenType'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is cleared when the first call ends.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yaoqingrenPic = null;
    target.yaoqingrenName = null;
    target.yaoqingrenType = null;

    this.target = null;
  }
}
