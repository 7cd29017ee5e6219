/*
 * Assigns VideoAndImageActivity's nine view fields from views found by id in source, and nulls
 * them all on unbind. The fields are the cameraPreview frame, six ImageViews including fengmian,
 * and two LinearLayouts. The binding keeps its target until unbind, which clears it so that a
 * second call throws.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class VideoAndImageActivity_ViewBinding<T extends VideoAndImageActivity> implements Unbinder {
  protected T target;

  /**
   * Every id must be present in the layout with the listed type. Otherwise findRequiredViewAsType
   * throws, and the field description string appears in the message.
   */
  @UiThread
  public VideoAndImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", FrameLayout.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
    target.prepareBack = Utils.findRequiredViewAsType(source, R.id.prepareBack, "field 'prepareBack'", ImageView.class);
    target.prepareCamera = Utils.findRequiredViewAsType(source, R.id.prepareCamera, "field 'prepareCamera'", ImageView.class);
    target.prepareLay = Utils.findRequiredViewAsType(source, R.id.prepareLay, "field 'prepareLay'", LinearLayout.class);
    target.cameraBack = Utils.findRequiredViewAsType(source, R.id.cameraBack, "field 'cameraBack'", ImageView.class);
    target.cameraOk = Utils.findRequiredViewAsType(source, R.id.cameraOk, "field 'cameraOk'", ImageView.class);
    target.cameraingLay = Utils.findRequiredViewAsType(source, R.id.cameraingLay, "field 'cameraingLay'", LinearLayout.class);
    target.fengmian = Utils.findRequiredViewAsType(source, R.id.fengmian, "field 'fengmian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so the IllegalStateException stops a second release
    // of the same fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraPreview = null;
    target.switchCamera = null;
    target.prepareBack = null;
    target.prepareCamera = null;
    target.prepareLay = null;
    target.cameraBack = null;
    target.cameraOk = null;
    target.cameraingLay = null;
    target.fengmian = null;

    this.target = null;
  }
}
