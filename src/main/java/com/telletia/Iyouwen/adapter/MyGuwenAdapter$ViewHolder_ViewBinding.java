/*
 * Ties the four views of a MyGuwenAdapter.ViewHolder to an inflated row. The constructor finds
 * each view by resource id and stores it in the holder. unbind nulls the same fields and clears
 * target, so any later unbind throws.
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

public class MyGuwenAdapter$ViewHolder_ViewBinding<T extends MyGuwenAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  protected T target;

  @UiThread
  public MyGuwenAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.childImageUserPic = Utils.findRequiredViewAsType(source, R.id.child_image_userPic, "field 'childImageUserPic'", CircleImageView.class);
    // The overlay image must also be a CircleImageView in the layout, or the lookup throws.
    target.childImageMengban = Utils.findRequiredViewAsType(source, R.id.child_image_mengban, "field 'childImageMengban'", CircleImageView.class);
    target.childTextUserName = Utils.findRequiredViewAsType(source, R.id.child_text_userName, "field 'childTextUserName'", TextView.class);
    target.childTextUserJianjie = Utils.findRequiredViewAsType(source, R.id.child_text_userJianjie, "field 'childTextUserJianjie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childImageUserPic = null;
    target.childImageMengban = null;
    target.childTextUserName = null;
    target.childTextUserJianjie = null;

    this.target = null;
  }
}
