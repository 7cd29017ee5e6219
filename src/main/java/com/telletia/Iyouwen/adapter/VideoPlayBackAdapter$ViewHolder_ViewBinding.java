/*
 * Binds the six child views of a VideoPlayBackAdapter.ViewHolder in the Butter Knife view-binding
 * pattern. The constructor finds each view by id under source and assigns it to the matching
 * holder field; unbind nulls those fields and then the stored target, so the holder stops
 * referencing the views.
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

public class VideoPlayBackAdapter$ViewHolder_ViewBinding<T extends VideoPlayBackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayBackAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, and the
    // quoted field name labels that failure.
    target.imgVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail, "field 'imgVideoThumbnail'", ImageView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.linearCourse = Utils.findRequiredViewAsType(source, R.id.linear_course, "field 'linearCourse'", LinearLayout.class);
    target.tvBackPlayDel = Utils.findRequiredViewAsType(source, R.id.tv_back_play_del, "field 'tvBackPlayDel'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgVideoThumbnail = null;
    target.tvCourseType = null;
    target.tvVideoName = null;
    target.tvVideoTime = null;
    target.linearCourse = null;
    target.tvBackPlayDel = null;

    this.target = null;
  }
}
