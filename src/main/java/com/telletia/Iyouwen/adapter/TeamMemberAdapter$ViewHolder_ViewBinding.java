/*
 * Binds the avatar and name views of a team-member cell, found by id in the source view, into a
 * TeamMemberAdapter.ViewHolder. unbind nulls both fields and the holder reference.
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

public class TeamMemberAdapter$ViewHolder_ViewBinding<T extends TeamMemberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMemberAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.qunUserPic = Utils.findRequiredViewAsType(source, R.id.qunUserPic, "field 'qunUserPic'", CircleImageView.class);
    target.puUserName = Utils.findRequiredViewAsType(source, R.id.puUserName, "field 'puUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding can happen only once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qunUserPic = null;
    target.puUserName = null;

    this.target = null;
  }
}
