/*
 * Finds the video screen's views in the given root view when constructed and stores each in the
 * matching field of the activity: header, tab pager, the collect, focus and order controls, the
 * bottom bar, the video frame and a background view. unbind sets every one of those fields back to
 * null. Every lookup is required, so a missing id or a view of the wrong type fails construction
 * with an exception naming the field. The target is held only until unbind, after which a second
 * call throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  @UiThread
  public VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If a layout change removes or retypes any of these ids, the screen fails here rather than
    // later on a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.ivCourseCollect = Utils.findRequiredViewAsType(source, R.id.iv_course_collect, "field 'ivCourseCollect'", ImageView.class);
    target.layoutCourseCollect = Utils.findRequiredViewAsType(source, R.id.layout_course_collect, "field 'layoutCourseCollect'", LinearLayout.class);
    target.ivCourseFocus = Utils.findRequiredViewAsType(source, R.id.iv_course_focus, "field 'ivCourseFocus'", ImageView.class);
    target.layoutCourseFocus = Utils.findRequiredViewAsType(source, R.id.layout_course_focus, "field 'layoutCourseFocus'", LinearLayout.class);
    target.layoutCourseOrder = Utils.findRequiredViewAsType(source, R.id.layout_course_order, "field 'layoutCourseOrder'", LinearLayout.class);
    target.tvCourseOrder = Utils.findRequiredViewAsType(source, R.id.tv_course_order, "field 'tvCourseOrder'", TextView.class);
    target.layoutCourseBottom = Utils.findRequiredViewAsType(source, R.id.layout_course_bottom, "field 'layoutCourseBottom'", LinearLayout.class);
    target.layoutHeaderOpenLive = Utils.findRequiredViewAsType(source, R.id.layout_header_open_live, "field 'layoutHeaderOpenLive'", LinearLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.layoutOtherFragment = Utils.findRequiredViewAsType(source, R.id.layout_other_fragment, "field 'layoutOtherFragment'", LinearLayout.class);
    // viewBg is fetched as a plain View without a cast, so any view type with id view_bg is
    // accepted.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read once into a local, so the check and all the clearing below act on the same
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views. The activity must not
    // touch these fields after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.rootLayout = null;
    target.ivTitleRight = null;
    target.viewPager = null;
    target.tablayout = null;
    target.ivCourseCollect = null;
    target.layoutCourseCollect = null;
    target.ivCourseFocus = null;
    target.layoutCourseFocus = null;
    target.layoutCourseOrder = null;
    target.tvCourseOrder = null;
    target.layoutCourseBottom = null;
    target.layoutHeaderOpenLive = null;
    target.layoutVideo = null;
    target.layoutOtherFragment = null;
    target.viewBg = null;

    // Marks the binding as cleared; any later unbind throws.
    this.target = null;
  }
}
