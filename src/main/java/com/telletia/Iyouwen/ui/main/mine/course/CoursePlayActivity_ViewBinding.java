/*
 * Connects the course play screen's view fields to the matching views in a layout and later
 * disconnects them. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the activity. unbind then nulls all those fields and drops the activity
 * reference. It can succeed only once per binding: a second call finds no target and throws.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.BackImageView;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

/**
 * The generic bound lets the same binding serve CoursePlayActivity or any subclass of it, so each
 * field assignment stays typed without casts.
 */
public class CoursePlayActivity_ViewBinding<T extends CoursePlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoursePlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted field name is used only in that error message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.ivControlHalfPauseStart = Utils.findRequiredViewAsType(source, R.id.iv_control_half_pause_start, "field 'ivControlHalfPauseStart'", ImageView.class);
    target.sbControlHalf = Utils.findRequiredViewAsType(source, R.id.sb_control_half, "field 'sbControlHalf'", SeekBar.class);
    target.tvControlHalfTime = Utils.findRequiredViewAsType(source, R.id.tv_control_half_time, "field 'tvControlHalfTime'", TextView.class);
    target.ivControlHalfTofullScreen = Utils.findRequiredViewAsType(source, R.id.iv_control_half_tofull_screen, "field 'ivControlHalfTofullScreen'", ImageView.class);
    target.layoutHalfControlBottom = Utils.findRequiredViewAsType(source, R.id.layout_half_control_bottom, "field 'layoutHalfControlBottom'", LinearLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivHeaderBack = Utils.findRequiredViewAsType(source, R.id.iv_header_back, "field 'ivHeaderBack'", BackImageView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once this.target has been cleared at the end of a first unbind, any later call fails here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its view references, so the view hierarchy can be
    // collected even if the activity object lives on.
    target.videoView = null;
    target.ivControlHalfPauseStart = null;
    target.sbControlHalf = null;
    target.tvControlHalfTime = null;
    target.ivControlHalfTofullScreen = null;
    target.layoutHalfControlBottom = null;
    target.tvHeaderTitle = null;
    target.layoutHeader = null;
    target.ivHeaderBack = null;
    target.tv_line = null;

    // Clearing the target last both releases the activity and arms the already-cleared check
    // above.
    this.target = null;
  }
}
