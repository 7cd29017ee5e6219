/*
 * Butter Knife binding for `VideoPlaybackActivity`: the constructor fills each `@BindView` field
 * from the given root view, and `unbind` sets them back to null and releases the activity.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class VideoPlaybackActivity_ViewBinding<T extends VideoPlaybackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlaybackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.videoBack = Utils.findRequiredViewAsType(source, R.id.videoBack, "field 'videoBack'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'videoTitle'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.videoEdit = Utils.findRequiredViewAsType(source, R.id.videoEdit, "field 'videoEdit'", TextView.class);
    target.videoCancel = Utils.findRequiredViewAsType(source, R.id.videoCancel, "field 'videoCancel'", TextView.class);
    target.videoDel = Utils.findRequiredViewAsType(source, R.id.videoDel, "field 'videoDel'", TextView.class);
    target.videoDirectorys = Utils.findRequiredViewAsType(source, R.id.videoDirectorys, "field 'videoDirectorys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` call throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoBack = null;
    target.videoTitle = null;
    target.videoImage = null;
    target.videoEdit = null;
    target.videoCancel = null;
    target.videoDel = null;
    target.videoDirectorys = null;

    // Dropping the reference lets the activity be collected once the binding is no longer used.
    this.target = null;
  }
}
