/*
 * Binds the ten view fields of a review-list row holder to views found by id in an inflated row,
 * and clears them again. The constructor fills every field through Utils.findRequiredViewAsType,
 * which throws when an id is missing or the view has a different class. Any layout change must
 * therefore keep these ids and view types. The unbind method nulls the same fields and then drops
 * the stored holder, so the pair is meant to run once each, in that order.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class PingJiaListAdapter$ViewHolder_ViewBinding<T extends PingJiaListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind runs, and that null
   * value is what marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PingJiaListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the field in the error message, so a failed lookup reports which holder
    // field had no matching view.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_item_content = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tv_item_content'", TextView.class);
    target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.imgItemUser = Utils.findRequiredViewAsType(source, R.id.img_item_user, "field 'imgItemUser'", ImageView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUser = null;
    target.tvUserName = null;
    target.ratingScore = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tv_item_content = null;
    target.tv_item_time = null;
    target.tv_item_name = null;
    target.imgItemUser = null;
    target.tvReply = null;

    // Cleared last, after the fields, so the null check above only trips once every field has been
    // released.
    this.target = null;
  }
}
