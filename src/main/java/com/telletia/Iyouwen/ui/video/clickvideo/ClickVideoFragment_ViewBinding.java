/*
 * Looks up every view the fragment needs in its inflated layout, stores each one in the matching
 * field of the target fragment, and clears those same fields on unbind. The constructor must run
 * on the UI thread once the layout exists. Unbind undoes the binding and may be called only once,
 * because a second call throws. The bound views are the video surface, the centre play button and
 * loading bar, two parallel control sets (full-screen and half-screen, each with play/pause
 * button, seek bar and time text), and a share panel with five option layouts and a cancel button.
 */
package com.telletia.Iyouwen.ui.video.clickvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

/**
 * Generic over the fragment type so that one binding serves ClickVideoFragment and any subclass of
 * it.
 */
public class ClickVideoFragment_ViewBinding<T extends ClickVideoFragment> implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that null as its
   * already-cleared marker.
   */
  protected T target;

  @UiThread
  public ClickVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, makes Utils throw an
    // exception naming the quoted field, so a layout lacking one of these ids fails here rather
    // than later when the field is used.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.ivControlCenterPlay = Utils.findRequiredViewAsType(source, R.id.iv_control_center_play, "field 'ivControlCenterPlay'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Full-screen control set, split into a top bar and a bottom bar; the presenter drives its
    // seek bar alongside the half-screen one.
    target.ivControlFullBack = Utils.findRequiredViewAsType(source, R.id.iv_control_full_back, "field 'ivControlFullBack'", ImageView.class);
    target.ivControlFullDown = Utils.findRequiredViewAsType(source, R.id.iv_control_full_down, "field 'ivControlFullDown'", ImageView.class);
    target.ivControlFullShare = Utils.findRequiredViewAsType(source, R.id.iv_control_full_share, "field 'ivControlFullShare'", ImageView.class);
    target.layoutFullControlTop = Utils.findRequiredViewAsType(source, R.id.layout_full_control_top, "field 'layoutFullControlTop'", LinearLayout.class);
    target.ivControlFullPauseStart = Utils.findRequiredViewAsType(source, R.id.iv_control_full_pause_start, "field 'ivControlFullPauseStart'", ImageView.class);
    target.sbControlFull = Utils.findRequiredViewAsType(source, R.id.sb_control_full, "field 'sbControlFull'", SeekBar.class);
    target.tvControlFullTime = Utils.findRequiredViewAsType(source, R.id.tv_control_full_time, "field 'tvControlFullTime'", TextView.class);
    target.ivControlFullTohalfScreen = Utils.findRequiredViewAsType(source, R.id.iv_control_full_tohalf_screen, "field 'ivControlFullTohalfScreen'", ImageView.class);
    target.layoutFullControlBottom = Utils.findRequiredViewAsType(source, R.id.layout_full_control_bottom, "field 'layoutFullControlBottom'", LinearLayout.class);
    // The half-screen set mirrors the full-screen bottom controls, and the presenter keeps both
    // seek bars at the same max and progress.
    target.layoutHalfControlTop = Utils.findRequiredViewAsType(source, R.id.layout_half_control_top, "field 'layoutHalfControlTop'", LinearLayout.class);
    target.ivControlHalfPauseStart = Utils.findRequiredViewAsType(source, R.id.iv_control_half_pause_start, "field 'ivControlHalfPauseStart'", ImageView.class);
    target.sbControlHalf = Utils.findRequiredViewAsType(source, R.id.sb_control_half, "field 'sbControlHalf'", SeekBar.class);
    target.tvControlHalfTime = Utils.findRequiredViewAsType(source, R.id.tv_control_half_time, "field 'tvControlHalfTime'", TextView.class);
    target.ivControlHalfTofullScreen = Utils.findRequiredViewAsType(source, R.id.iv_control_half_tofull_screen, "field 'ivControlHalfTofullScreen'", ImageView.class);
    target.layoutHalfControlBottom = Utils.findRequiredViewAsType(source, R.id.layout_half_control_bottom, "field 'layoutHalfControlBottom'", LinearLayout.class);
    // Share panel: five option layouts, the cancel button, and the enclosing layoutShare.
    target.layoutSharePengyouquan = Utils.findRequiredViewAsType(source, R.id.layout_share_pengyouquan, "field 'layoutSharePengyouquan'", LinearLayout.class);
    target.layoutShareWeixin = Utils.findRequiredViewAsType(source, R.id.layout_share_weixin, "field 'layoutShareWeixin'", LinearLayout.class);
    target.layoutShareKongjian = Utils.findRequiredViewAsType(source, R.id.layout_share_kongjian, "field 'layoutShareKongjian'", LinearLayout.class);
    target.layoutShareQq = Utils.findRequiredViewAsType(source, R.id.layout_share_qq, "field 'layoutShareQq'", LinearLayout.class);
    target.layoutShareWeibo = Utils.findRequiredViewAsType(source, R.id.layout_share_weibo, "field 'layoutShareWeibo'", LinearLayout.class);
    target.btnCancelShare = Utils.findRequiredViewAsType(source, R.id.btn_cancel_share, "field 'btnCancelShare'", Button.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and every clear below act on one reference.
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the view tree, so the views can be
    // collected once the layout is gone, even if the fragment object lives on.
    target.videoView = null;
    target.ivControlCenterPlay = null;
    target.pbLoading = null;
    target.ivControlFullBack = null;
    target.ivControlFullDown = null;
    target.ivControlFullShare = null;
    target.layoutFullControlTop = null;
    target.ivControlFullPauseStart = null;
    target.sbControlFull = null;
    target.tvControlFullTime = null;
    target.ivControlFullTohalfScreen = null;
    target.layoutFullControlBottom = null;
    target.layoutHalfControlTop = null;
    target.ivControlHalfPauseStart = null;
    target.sbControlHalf = null;
    target.tvControlHalfTime = null;
    target.ivControlHalfTofullScreen = null;
    target.layoutHalfControlBottom = null;
    target.layoutSharePengyouquan = null;
    target.layoutShareWeixin = null;
    target.layoutShareKongjian = null;
    target.layoutShareQq = null;
    target.layoutShareWeibo = null;
    target.btnCancelShare = null;
    target.layoutShare = null;

    // Cleared last, so any later unbind hits the check above.
    this.target = null;
  }
}
