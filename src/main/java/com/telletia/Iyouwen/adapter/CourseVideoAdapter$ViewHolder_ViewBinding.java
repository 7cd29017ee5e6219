/*
 * Wires each view field of a CourseVideoAdapter.ViewHolder to its view in an inflated row, and
 * later releases those views. The constructor looks up every view by id under the given source
 * view and stores it on the target. unbind clears the same fields and the stored target, so it can
 * succeed only once per binding.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

/**
 * Generic over the holder type, so a subclass of ViewHolder can be bound with the same lookups.
 */
public class CourseVideoAdapter$ViewHolder_ViewBinding<T extends CourseVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so a layout missing any of these twelve ids cannot be bound.
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imgVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail, "field 'imgVideoThumbnail'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.btCourseList = Utils.findRequiredViewAsType(source, R.id.bt_course_list, "field 'btCourseList'", Button.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.userPic, "field 'userPic'", CircleImageView.class);
    target.userNmae = Utils.findRequiredViewAsType(source, R.id.userNmae, "field 'userNmae'", TextView.class);
    target.linear_course = Utils.findRequiredViewAsType(source, R.id.linear_course, "field 'linear_course'", LinearLayout.class);
    target.tv_type_icon = Utils.findRequiredViewAsType(source, R.id.tv_type_icon, "field 'tv_type_icon'", ImageView.class);
    target.img_video_thumbnail_mengban = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail_mengban, "field 'img_video_thumbnail_mengban'", ImageView.class);
    target.userPic_mengban = Utils.findRequiredViewAsType(source, R.id.userPic_mengban, "field 'userPic_mengban'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws. Clearing the stored target before the
    // fields marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvCourseType = null;
    target.tvType = null;
    target.imgVideoThumbnail = null;
    target.tvVideoName = null;
    target.tv_video_time = null;
    target.btCourseList = null;
    target.userPic = null;
    target.userNmae = null;
    target.linear_course = null;
    target.tv_type_icon = null;
    target.img_video_thumbnail_mengban = null;
    target.userPic_mengban = null;
  }
}
