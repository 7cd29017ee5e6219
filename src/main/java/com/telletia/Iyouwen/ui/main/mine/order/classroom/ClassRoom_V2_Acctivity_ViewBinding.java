/*
 * Looks up eleven views of ClassRoom_V2_Acctivity by id, assigns them to its fields and sets those
 * fields back to null on unbind.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ClassRoom_V2_Acctivity_ViewBinding<T extends ClassRoom_V2_Acctivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
   * another class, so the activity's layout must contain all eleven ids.
   */
  @UiThread
  public ClassRoom_V2_Acctivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgClassroomBack = Utils.findRequiredViewAsType(source, R.id.img_classroom_back, "field 'imgClassroomBack'", ImageView.class);
    target.tvClassroomName = Utils.findRequiredViewAsType(source, R.id.tv_classroom_name, "field 'tvClassroomName'", TextView.class);
    target.imgClassroomSwicthCamera = Utils.findRequiredViewAsType(source, R.id.img_classroom_swicth_camera, "field 'imgClassroomSwicthCamera'", ImageView.class);
    target.imgClassroomSet = Utils.findRequiredViewAsType(source, R.id.img_classroom_set, "field 'imgClassroomSet'", ImageView.class);
    // The two video containers are bound as plain ViewGroup, so any layout class may be used for
    // them in the XML.
    target.masterVideoLayout = Utils.findRequiredViewAsType(source, R.id.master_video_layout, "field 'masterVideoLayout'", ViewGroup.class);
    // The field firstRightVideoLayout is bound to the id first_video_layout; the field name and
    // the id differ, so a rename of either must be matched here.
    target.firstRightVideoLayout = Utils.findRequiredViewAsType(source, R.id.first_video_layout, "field 'firstRightVideoLayout'", ViewGroup.class);
    target.linVideo = Utils.findRequiredViewAsType(source, R.id.lin_video, "field 'linVideo'", LinearLayout.class);
    target.radioGroupClassroomTab = Utils.findRequiredViewAsType(source, R.id.radio_group_classroom_tab, "field 'radioGroupClassroomTab'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Full-screen container, also bound as a ViewGroup.
    target.full_screen_layout = Utils.findRequiredViewAsType(source, R.id.full_screen_layout, "field 'full_screen_layout'", ViewGroup.class);
    target.relaGroup = Utils.findRequiredViewAsType(source, R.id.rela_group, "field 'relaGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClassroomBack = null;
    target.tvClassroomName = null;
    target.imgClassroomSwicthCamera = null;
    target.imgClassroomSet = null;
    target.masterVideoLayout = null;
    target.firstRightVideoLayout = null;
    target.linVideo = null;
    target.radioGroupClassroomTab = null;
    target.frameLayout = null;
    target.full_screen_layout = null;
    target.relaGroup = null;

    // Clearing target stops this binding from holding on to the activity after unbind.
    this.target = null;
  }
}
