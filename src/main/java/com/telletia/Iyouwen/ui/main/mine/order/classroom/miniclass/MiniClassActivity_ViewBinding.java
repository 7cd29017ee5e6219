/*
 * Connects MiniClassActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up each id in source with ButterKnife's findRequiredViewAsType and assigns the
 * cast view to the matching field of target. unbind sets those same fields, and then its own
 * target reference, to null. Both lists must stay in step with the activity's @BindView fields: a
 * field on one side but not the other is either never set or never released.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.miniclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.telletia.Iyouwen.R;

public class MiniClassActivity_ViewBinding<T extends MiniClassActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on it to detect a
   * second release.
   */
  protected T target;

  /**
   * Must run on the UI thread. Lookups run in declaration order. The first id that is absent from
   * source, or whose view is not of the requested class, throws IllegalStateException naming the
   * field from the description string; fields assigned before it stay assigned.
   */
  @UiThread
  public MiniClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.masterVideoLayoutMiniClass = Utils.findRequiredViewAsType(source, R.id.masterVideoLayoutMiniClass, "field 'masterVideoLayoutMiniClass'", AVChatSurfaceViewRenderer.class);
    target.firstVideoLayoutMiniClass = Utils.findRequiredViewAsType(source, R.id.firstVideoLayoutMiniClass, "field 'firstVideoLayoutMiniClass'", AVChatSurfaceViewRenderer.class);
    target.linVideoMiniClass = Utils.findRequiredViewAsType(source, R.id.linVideoMiniClass, "field 'linVideoMiniClass'", LinearLayout.class);
    target.imgClassRoomBack = Utils.findRequiredViewAsType(source, R.id.imgClassRoomBack, "field 'imgClassRoomBack'", ImageView.class);
    target.tvClassRoomName = Utils.findRequiredViewAsType(source, R.id.tvClassRoomName, "field 'tvClassRoomName'", TextView.class);
    target.imgClassRoomSwicthCamera = Utils.findRequiredViewAsType(source, R.id.imgClassRoomSwicthCamera, "field 'imgClassRoomSwicthCamera'", ImageView.class);
    target.imgClassRoomSet = Utils.findRequiredViewAsType(source, R.id.imgClassRoomSet, "field 'imgClassRoomSet'", ImageView.class);
    target.radioClassRoomRts = Utils.findRequiredViewAsType(source, R.id.radioClassRoomRts, "field 'radioClassRoomRts'", RadioButton.class);
    target.radioClassRoomAvchat = Utils.findRequiredViewAsType(source, R.id.radioClassRoomAvchat, "field 'radioClassRoomAvchat'", RadioButton.class);
    target.radioClassRoomMember = Utils.findRequiredViewAsType(source, R.id.radioClassRoomMember, "field 'radioClassRoomMember'", RadioButton.class);
    target.radioGroupClassRoomTab = Utils.findRequiredViewAsType(source, R.id.radioGroupClassRoomTab, "field 'radioGroupClassRoomTab'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.fullScreenLayout = Utils.findRequiredViewAsType(source, R.id.fullScreenLayout, "field 'fullScreenLayout'", FrameLayout.class);
    // rela_group is the only id here whose spelling differs from its field, relaGroup; the
    // description string carries the field name, not the id.
    target.relaGroup = Utils.findRequiredViewAsType(source, R.id.rela_group, "field 'relaGroup'", RelativeLayout.class);
    target.linearTeacherAndMe = Utils.findRequiredViewAsType(source, R.id.linearTeacherAndMe, "field 'linearTeacherAndMe'", LinearLayout.class);
    target.secondVideoLayoutMiniClass = Utils.findRequiredViewAsType(source, R.id.secondVideoLayoutMiniClass, "field 'secondVideoLayoutMiniClass'", AVChatSurfaceViewRenderer.class);
    target.thirdVideoLayoutMiniClass = Utils.findRequiredViewAsType(source, R.id.thirdVideoLayoutMiniClass, "field 'thirdVideoLayoutMiniClass'", AVChatSurfaceViewRenderer.class);
    target.linearOthers = Utils.findRequiredViewAsType(source, R.id.linearOthers, "field 'linearOthers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.masterVideoLayoutMiniClass = null;
    target.firstVideoLayoutMiniClass = null;
    target.linVideoMiniClass = null;
    target.imgClassRoomBack = null;
    target.tvClassRoomName = null;
    target.imgClassRoomSwicthCamera = null;
    target.imgClassRoomSet = null;
    target.radioClassRoomRts = null;
    target.radioClassRoomAvchat = null;
    target.radioClassRoomMember = null;
    target.radioGroupClassRoomTab = null;
    target.frameLayout = null;
    target.fullScreenLayout = null;
    target.relaGroup = null;
    target.linearTeacherAndMe = null;
    target.secondVideoLayoutMiniClass = null;
    target.thirdVideoLayoutMiniClass = null;
    target.linearOthers = null;

    // Dropping the reference lets the activity be collected and marks the binding as spent for the
    // check above.
    this.target = null;
  }
}
