/*
 * Looks up ten views of the summary fragment's layout by resource id and stores them in the
 * fragment's fields. These include the video surface, a play image over a cover picture, and the
 * half-screen controls: a play/pause icon, a seek bar, time text and a full-screen button. The
 * constructor resolves every view at once, and unbind later sets the same fields back to null. The
 * two must run in that order, and unbind may run only once per binding.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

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
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

public class SummaryFragment_ViewBinding<T extends SummaryFragment> implements Unbinder {
  /**
   * Holds the fragment being bound until unbind sets it to null; a null here is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Must run on the main thread after the fragment's view exists. Each lookup throws, naming the
   * field in its message, if the id is missing from source or the view is not of the given class.
   */
  @UiThread
  public SummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.relaPaly = Utils.findRequiredViewAsType(source, R.id.rela_paly, "field 'relaPaly'", RelativeLayout.class);
    target.relaNoPalyer = Utils.findRequiredViewAsType(source, R.id.rela_no_palyer, "field 'relaNoPalyer'", LinearLayout.class);
    target.imgSummaryCover = Utils.findRequiredViewAsType(source, R.id.img_summary_cover, "field 'imgSummaryCover'", ImageView.class);
    target.imgSummaryPaly = Utils.findRequiredViewAsType(source, R.id.img_summary_paly, "field 'imgSummaryPaly'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.ivControlHalfPauseStart = Utils.findRequiredViewAsType(source, R.id.iv_control_half_pause_start, "field 'ivControlHalfPauseStart'", ImageView.class);
    target.sbControlHalf = Utils.findRequiredViewAsType(source, R.id.sb_control_half, "field 'sbControlHalf'", SeekBar.class);
    target.tvControlHalfTime = Utils.findRequiredViewAsType(source, R.id.tv_control_half_time, "field 'tvControlHalfTime'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ivControlHalfTofullScreen = Utils.findRequiredViewAsType(source, R.id.iv_control_half_tofull_screen, "field 'ivControlHalfTofullScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the fragment no longer holds its old views once the binding is
    // released, so its UI fields must not be used after unbind.
    target.relaPaly = null;
    target.relaNoPalyer = null;
    target.imgSummaryCover = null;
    target.imgSummaryPaly = null;
    target.videoView = null;
    target.ivControlHalfPauseStart = null;
    target.sbControlHalf = null;
    target.tvControlHalfTime = null;
    target.tv_line = null;
    target.ivControlHalfTofullScreen = null;

    this.target = null;
  }
}
