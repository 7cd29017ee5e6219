/*
 * Binds PlayShortVideoActivity's player views to its layout. The constructor finds four required
 * views in source (the VideoView, the downloadVideo and videoImage ImageViews, and the
 * ProgressBar) and assigns them to the target's fields. unbind sets all four fields and the stored
 * target back to null.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class PlayShortVideoActivity_ViewBinding<T extends PlayShortVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayShortVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.downloadVideo = Utils.findRequiredViewAsType(source, R.id.downloadVideo, "field 'downloadVideo'", ImageView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.videoProgressBar = Utils.findRequiredViewAsType(source, R.id.videoProgressBar, "field 'videoProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.downloadVideo = null;
    target.videoImage = null;
    target.videoProgressBar = null;

    this.target = null;
  }
}
