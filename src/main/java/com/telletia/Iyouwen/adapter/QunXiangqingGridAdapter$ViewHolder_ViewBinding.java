/*
 * Binds the two view fields of a group-member grid cell, avatar and name, to views looked up by
 * id. The unbind method clears them and the held target afterwards. Lookups throw if an id is
 * missing or has a different view class, and a second unbind throws because the target is already
 * gone.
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

public class QunXiangqingGridAdapter$ViewHolder_ViewBinding<T extends QunXiangqingGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QunXiangqingGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.qunUserPic = Utils.findRequiredViewAsType(source, R.id.qunUserPic, "field 'qunUserPic'", CircleImageView.class);
    target.puUserName = Utils.findRequiredViewAsType(source, R.id.puUserName, "field 'puUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qunUserPic = null;
    target.puUserName = null;

    this.target = null;
  }
}
