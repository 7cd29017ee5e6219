/*
 * Connects IntroFragment's annotated fields to the views of its inflated layout and later clears
 * them. The constructor looks up each of the thirteen views by id inside source, checks its type
 * and stores it in the matching field of target. unbind sets the same fields back to null and
 * drops target, so a binding can be undone only once.
 */
package com.telletia.Iyouwen.ui.video.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class IntroFragment_ViewBinding<T extends IntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType fails with an error naming the quoted field if the id
    // is missing from source or the view has another type.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_name, "field 'tvCourseTeacherName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.layoutCourseTime = Utils.findRequiredViewAsType(source, R.id.layout_course_time, "field 'layoutCourseTime'", LinearLayout.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.grid_tag = Utils.findRequiredViewAsType(source, R.id.grid_tag, "field 'grid_tag'", GridView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvCourseBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_bottom_title, "field 'tvCourseBottomTitle'", TextView.class);
    target.tvCourseBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_course_bottom_content, "field 'tvCourseBottomContent'", TextView.class);
    target.tvCourseCatalog = Utils.findRequiredViewAsType(source, R.id.tv_course_catalog, "field 'tvCourseCatalog'", TextView.class);
    target.layoutCourseCatalog = Utils.findRequiredViewAsType(source, R.id.layout_course_catalog, "field 'layoutCourseCatalog'", LinearLayout.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the fragment's references to the bound views, so the views can
    // be collected once nothing else holds them.
    target.tvCourseName = null;
    target.tvCourseTeacherName = null;
    target.tvCoursePrice = null;
    target.tvCourseIntro = null;
    target.layoutCourseTime = null;
    target.tvCourseTime = null;
    target.grid_tag = null;
    target.tvCourseType = null;
    target.tvCourseBottomTitle = null;
    target.tvCourseBottomContent = null;
    target.tvCourseCatalog = null;
    target.layoutCourseCatalog = null;
    target.tvOldPrice = null;

    this.target = null;
  }
}
