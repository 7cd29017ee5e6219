/*
 * Binds PublicClassActivity's view fields to the inflated layout and later clears them. The
 * constructor finds each id in source through findRequiredViewAsType and stores the cast view in
 * target. unbind nulls every one of those fields and then its own target. Snake-case ids such as
 * iv_control_full_back map to camelCase fields, and the description string holds the field name
 * used in error messages.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.publicClass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.doodle.DoodleView;

public class PublicClassActivity_ViewBinding<T extends PublicClassActivity> implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  protected T target;

  /**
   * Call on the UI thread after the layout is inflated into source. A missing id, or a view of the
   * wrong class, throws IllegalStateException at that line; fields before it stay set and those
   * after it are not assigned.
   */
  @UiThread
  public PublicClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // doodleViewOfPubluic is cast to the app's DoodleView, so the layout must declare that class
    // for this id.
    target.doodleViewOfPubluic = Utils.findRequiredViewAsType(source, R.id.doodleViewOfPubluic, "field 'doodleViewOfPubluic'", DoodleView.class);
    target.avchatTeacher = Utils.findRequiredViewAsType(source, R.id.avchatTeacher, "field 'avchatTeacher'", FrameLayout.class);
    target.avchatStudent = Utils.findRequiredViewAsType(source, R.id.avchatStudent, "field 'avchatStudent'", FrameLayout.class);
    target.ivControlFullBack = Utils.findRequiredViewAsType(source, R.id.iv_control_full_back, "field 'ivControlFullBack'", ImageView.class);
    target.tvControlFullTitle = Utils.findRequiredViewAsType(source, R.id.tv_control_full_title, "field 'tvControlFullTitle'", TextView.class);
    target.tvControlFullUserNum = Utils.findRequiredViewAsType(source, R.id.tv_control_full_user_num, "field 'tvControlFullUserNum'", TextView.class);
    target.ivControlFullUserNum = Utils.findRequiredViewAsType(source, R.id.iv_control_full_user_num, "field 'ivControlFullUserNum'", ImageView.class);
    target.ivControlFullDown = Utils.findRequiredViewAsType(source, R.id.iv_control_full_down, "field 'ivControlFullDown'", ImageView.class);
    target.ivControlFullVideo = Utils.findRequiredViewAsType(source, R.id.iv_control_full_video, "field 'ivControlFullVideo'", ImageView.class);
    target.ivControlFullCamera = Utils.findRequiredViewAsType(source, R.id.iv_control_full_camera, "field 'ivControlFullCamera'", ImageView.class);
    target.ivControlFullSet = Utils.findRequiredViewAsType(source, R.id.iv_control_full_set, "field 'ivControlFullSet'", ImageView.class);
    target.ivControlFullShare = Utils.findRequiredViewAsType(source, R.id.iv_control_full_share, "field 'ivControlFullShare'", ImageView.class);
    target.layoutFullControlTop = Utils.findRequiredViewAsType(source, R.id.layout_full_control_top, "field 'layoutFullControlTop'", LinearLayout.class);
    target.tvControlLastTalk = Utils.findRequiredViewAsType(source, R.id.tv_control_last_talk, "field 'tvControlLastTalk'", TextView.class);
    target.ivControlFullHand = Utils.findRequiredViewAsType(source, R.id.iv_control_full_hand, "field 'ivControlFullHand'", ImageView.class);
    target.ivControlFullKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_control_full_keyboard, "field 'ivControlFullKeyboard'", ImageView.class);
    target.layoutFullControlBottom = Utils.findRequiredViewAsType(source, R.id.layout_full_control_bottom, "field 'layoutFullControlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.doodleViewOfPubluic = null;
    target.avchatTeacher = null;
    target.avchatStudent = null;
    target.ivControlFullBack = null;
    target.tvControlFullTitle = null;
    target.tvControlFullUserNum = null;
    target.ivControlFullUserNum = null;
    target.ivControlFullDown = null;
    target.ivControlFullVideo = null;
    target.ivControlFullCamera = null;
    target.ivControlFullSet = null;
    target.ivControlFullShare = null;
    target.layoutFullControlTop = null;
    target.tvControlLastTalk = null;
    target.ivControlFullHand = null;
    target.ivControlFullKeyboard = null;
    target.layoutFullControlBottom = null;

    // Clearing target releases the activity and arms the already-cleared check.
    this.target = null;
  }
}
