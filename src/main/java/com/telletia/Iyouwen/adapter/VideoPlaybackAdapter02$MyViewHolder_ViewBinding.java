/*
 * Binds and unbinds the five child views of a VideoPlaybackAdapter02.MyViewHolder in the Butter
 * Knife pattern. The constructor finds each required view by id under source and assigns it to the
 * holder; unbind nulls those fields and the stored target.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class VideoPlaybackAdapter02$MyViewHolder_ViewBinding<T extends VideoPlaybackAdapter02.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlaybackAdapter02$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.playType = Utils.findRequiredViewAsType(source, R.id.playType, "field 'playType'", ImageView.class);
    target.courseSection = Utils.findRequiredViewAsType(source, R.id.courseSection, "field 'courseSection'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.delType = Utils.findRequiredViewAsType(source, R.id.delType, "field 'delType'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playType = null;
    target.courseSection = null;
    target.courseTime = null;
    target.delType = null;
    target.videoView = null;

    this.target = null;
  }
}
