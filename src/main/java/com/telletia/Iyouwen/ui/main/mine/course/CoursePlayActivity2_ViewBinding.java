/*
 * Connects CoursePlayActivity2 to its views. The constructor looks up each view by id in source,
 * casts it to the declared type and stores it in the matching field of the target. This covers
 * every one of the target's nine @BindView fields. unbind sets all nine fields back to null and
 * drops the target, so a second unbind throws instead of running twice.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.BackImageView;

public class CoursePlayActivity2_ViewBinding<T extends CoursePlayActivity2> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public CoursePlayActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another type. The
    // quoted field name appears in that error.
    target.ivControlHalfPauseStart = Utils.findRequiredViewAsType(source, R.id.iv_control_half_pause_start, "field 'ivControlHalfPauseStart'", ImageView.class);
    target.sbControlHalf = Utils.findRequiredViewAsType(source, R.id.sb_control_half, "field 'sbControlHalf'", SeekBar.class);
    target.tvControlHalfTime = Utils.findRequiredViewAsType(source, R.id.tv_control_half_time, "field 'tvControlHalfTime'", TextView.class);
    target.ivControlHalfTofullScreen = Utils.findRequiredViewAsType(source, R.id.iv_control_half_tofull_screen, "field 'ivControlHalfTofullScreen'", ImageView.class);
    target.layoutHalfControlBottom = Utils.findRequiredViewAsType(source, R.id.layout_half_control_bottom, "field 'layoutHalfControlBottom'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // layoutHeader is bound as a LinearLayout, so the header view in the layout must be of that
    // type.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.ivHeaderBack = Utils.findRequiredViewAsType(source, R.id.iv_header_back, "field 'ivHeaderBack'", BackImageView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivControlHalfPauseStart = null;
    target.sbControlHalf = null;
    target.tvControlHalfTime = null;
    target.ivControlHalfTofullScreen = null;
    target.layoutHalfControlBottom = null;
    target.tvHeaderTitle = null;
    target.layoutHeader = null;
    target.ivHeaderBack = null;
    target.tv_line = null;

    // The reference to the activity is dropped last, after its view fields are cleared.
    this.target = null;
  }
}
