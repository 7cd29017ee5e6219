/*
 * Binds the three views of a teaching-feedback row, found by id in the source view, into a
 * TeachingFeedbackAdapter.ViewHolder. unbind clears those fields and drops the holder reference so
 * that it can be released.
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

public class TeachingFeedbackAdapter$ViewHolder_ViewBinding<T extends TeachingFeedbackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingFeedbackAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.jiaoxuefankuiTime = Utils.findRequiredViewAsType(source, R.id.jiaoxuefankuiTime, "field 'jiaoxuefankuiTime'", TextView.class);
    target.jiaoxuefankuiImage = Utils.findRequiredViewAsType(source, R.id.jiaoxuefankuiImage, "field 'jiaoxuefankuiImage'", ImageView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jiaoxuefankuiTime = null;
    target.jiaoxuefankuiImage = null;
    target.userPic = null;

    this.target = null;
  }
}
