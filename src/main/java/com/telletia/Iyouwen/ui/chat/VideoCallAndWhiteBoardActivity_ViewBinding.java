/*
 * Binds the views of a VideoCallAndWhiteBoardActivity to its fields and later releases them. The
 * constructor finds each view by resource id inside the given root view and stores it, cast to the
 * field's type, on the target activity. unbind clears the same fields and drops the held target,
 * so it can succeed only once per binding object.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.doodle.DoodleView2;

/**
 * The type parameter lets the binding fill the fields of any subclass of the activity while
 * keeping the subclass type in target.
 */
public class VideoCallAndWhiteBoardActivity_ViewBinding<T extends VideoCallAndWhiteBoardActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public VideoCallAndWhiteBoardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has another class, the
    // call fails with an exception whose message carries the quoted field name. A layout that
    // drops any of these ids therefore breaks the screen at bind time, not later.
    target.avchatTeacher = Utils.findRequiredViewAsType(source, R.id.avchat_teacher, "field 'avchatTeacher'", AVChatSurfaceViewRenderer.class);
    target.avchatStudent = Utils.findRequiredViewAsType(source, R.id.avchat_student, "field 'avchatStudent'", AVChatSurfaceViewRenderer.class);
    target.doodleView = Utils.findRequiredViewAsType(source, R.id.doodleView, "field 'doodleView'", DoodleView2.class);
    target.imgSelectPanitColor = Utils.findRequiredViewAsType(source, R.id.img_select_panit_color, "field 'imgSelectPanitColor'", ImageView.class);
    target.imgBackWhiteBoard = Utils.findRequiredViewAsType(source, R.id.img_back_white_board, "field 'imgBackWhiteBoard'", ImageView.class);
    target.imgDeleteWhiteBoard = Utils.findRequiredViewAsType(source, R.id.img_delete_white_board, "field 'imgDeleteWhiteBoard'", ImageView.class);
    target.imgSwitchCamera = Utils.findRequiredViewAsType(source, R.id.img_switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    target.imgGuaduanPhone = Utils.findRequiredViewAsType(source, R.id.img_guaduan_phone, "field 'imgGuaduanPhone'", ImageView.class);
    target.blackColorImage = Utils.findRequiredViewAsType(source, R.id.black_color_image, "field 'blackColorImage'", ImageView.class);
    target.redColorImage = Utils.findRequiredViewAsType(source, R.id.red_color_image, "field 'redColorImage'", ImageView.class);
    target.yellowColorImage = Utils.findRequiredViewAsType(source, R.id.yellow_color_image, "field 'yellowColorImage'", ImageView.class);
    target.greenColorImage = Utils.findRequiredViewAsType(source, R.id.green_color_image, "field 'greenColorImage'", ImageView.class);
    target.blueColorImage = Utils.findRequiredViewAsType(source, R.id.blue_color_image, "field 'blueColorImage'", ImageView.class);
    target.purpleColorImage = Utils.findRequiredViewAsType(source, R.id.purple_color_image, "field 'purpleColorImage'", ImageView.class);
    // A third renderer, separate from the teacher and student renderers above, is bound from
    // avchat_full_screen.
    target.avchatFullScreen = Utils.findRequiredViewAsType(source, R.id.avchat_full_screen, "field 'avchatFullScreen'", AVChatSurfaceViewRenderer.class);
    target.palleteLayout = Utils.findRequiredViewAsType(source, R.id.palette_layout, "field 'palleteLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of passing silently over already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling every field the constructor set means the activity no longer holds references to its
    // views once they are released.
    target.avchatTeacher = null;
    target.avchatStudent = null;
    target.doodleView = null;
    target.imgSelectPanitColor = null;
    target.imgBackWhiteBoard = null;
    target.imgDeleteWhiteBoard = null;
    target.imgSwitchCamera = null;
    target.imgGuaduanPhone = null;
    target.blackColorImage = null;
    target.redColorImage = null;
    target.yellowColorImage = null;
    target.greenColorImage = null;
    target.blueColorImage = null;
    target.purpleColorImage = null;
    target.avchatFullScreen = null;
    target.palleteLayout = null;
    target.tvTime = null;

    // Clearing the held target makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
