/*
 * Fills the four view fields of a GuwenSousuoAdapter.ViewHolder by id from one child row view and
 * clears them again. The constructor uses Utils.findRequiredViewAsType, which throws naming the
 * field if a view is missing or of another type. unbind sets every field and the target to null.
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

public class GuwenSousuoAdapter$ViewHolder_ViewBinding<T extends GuwenSousuoAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses this to detect a repeated call.
   */
  protected T target;

  @UiThread
  public GuwenSousuoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.childImageUserPic = Utils.findRequiredViewAsType(source, R.id.child_image_userPic, "field 'childImageUserPic'", CircleImageView.class);
    target.childImageMengBan = Utils.findRequiredViewAsType(source, R.id.child_image_mengban, "field 'childImageMengBan'", CircleImageView.class);
    target.childTextUserName = Utils.findRequiredViewAsType(source, R.id.child_text_userName, "field 'childTextUserName'", TextView.class);
    target.childTextUserJianjie = Utils.findRequiredViewAsType(source, R.id.child_text_userJianjie, "field 'childTextUserJianjie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childImageUserPic = null;
    target.childImageMengBan = null;
    target.childTextUserName = null;
    target.childTextUserJianjie = null;

    // After this the binding holds no reference to the holder.
    this.target = null;
  }
}
