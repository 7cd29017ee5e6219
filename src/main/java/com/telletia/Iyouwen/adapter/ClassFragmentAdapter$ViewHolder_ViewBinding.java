/*
 * Binds the eleven view fields of a ClassFragmentAdapter.ViewHolder from one inflated row and
 * clears them again. The constructor stores the holder as target and fills each field with Butter
 * Knife's required lookup, which throws if no view with that id exists in the source or it is not
 * of the given class. unbind nulls every field and then target, so each binding can be cleared
 * once only.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ClassFragmentAdapter$ViewHolder_ViewBinding<T extends ClassFragmentAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set between construction and unbind and is null
   * afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  @UiThread
  public ClassFragmentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree by id. The quoted field name only appears in the
    // exception message when the lookup fails.
    target.img_class = Utils.findRequiredViewAsType(source, R.id.img_class, "field 'img_class'", ImageView.class);
    target.tv_isCollection = Utils.findRequiredViewAsType(source, R.id.tv_isCollection, "field 'tv_isCollection'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.grid_tag = Utils.findRequiredViewAsType(source, R.id.grid_tag, "field 'grid_tag'", GridView.class);
    target.tv_class_price = Utils.findRequiredViewAsType(source, R.id.tv_class_price, "field 'tv_class_price'", TextView.class);
    target.tv_course_perprice = Utils.findRequiredViewAsType(source, R.id.tv_course_perprice, "field 'tv_course_perprice'", TextView.class);
    target.tv_public_course_time = Utils.findRequiredViewAsType(source, R.id.tv_public_course_time, "field 'tv_public_course_time'", TextView.class);
    target.tv_class_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_class_buy_num, "field 'tv_class_buy_num'", TextView.class);
    target.tv_class_buy_keshi = Utils.findRequiredViewAsType(source, R.id.tv_class_buy_keshi, "field 'tv_class_buy_keshi'", TextView.class);
    target.bt_buy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'bt_buy'", Button.class);
    target.line_child = Utils.findRequiredViewAsType(source, R.id.line_child, "field 'line_child'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than touching a holder that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_class = null;
    target.tv_isCollection = null;
    target.tv_class_name = null;
    target.grid_tag = null;
    target.tv_class_price = null;
    target.tv_course_perprice = null;
    target.tv_public_course_time = null;
    target.tv_class_buy_num = null;
    target.tv_class_buy_keshi = null;
    target.bt_buy = null;
    target.line_child = null;

    // Clearing target last, after the fields, is what makes the null check above reject any
    // further unbind.
    this.target = null;
  }
}
