/*
 * Looks up eighteen views of the post detail screen by id and assigns them to
 * DongTaiDataActivity's fields. They include a list meant to sit inside a scroll view, a round
 * avatar, several text fields, a comment input, an image grid, an emoji container and action
 * images. The constructor resolves them all in one pass and fails on the first id that is absent
 * or has the wrong class. unbind nulls every one of the same eighteen fields and may be called
 * only once.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.ListViewForScrollView;
import com.telletia.Iyouwen.weight.MyGrideView;

public class DongTaiDataActivity_ViewBinding<T extends DongTaiDataActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; the null is the signal used to reject a
   * second unbind.
   */
  protected T target;

  /**
   * Must run on the main thread after the activity's content view is set, since every id is
   * searched under source.
   */
  @UiThread
  public DongTaiDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The class check uses the project's own view types, so the layout must declare a
    // ListViewForScrollView here, and likewise a CircleImageView and a MyGrideView below. A plain
    // ListView, ImageView or GridView in the layout would make binding throw.
    target.dongtaidata_listview = Utils.findRequiredViewAsType(source, R.id.dongtaidata_listview, "field 'dongtaidata_listview'", ListViewForScrollView.class);
    target.dongtaidata_image_userPic = Utils.findRequiredViewAsType(source, R.id.dongtaidata_image_userPic, "field 'dongtaidata_image_userPic'", CircleImageView.class);
    target.dongtaidata_text_name = Utils.findRequiredViewAsType(source, R.id.dongtaidata_text_name, "field 'dongtaidata_text_name'", TextView.class);
    target.dongtaidata_text_content = Utils.findRequiredViewAsType(source, R.id.dongtaidata_text_content, "field 'dongtaidata_text_content'", TextView.class);
    target.dongtaidata_text_weizi = Utils.findRequiredViewAsType(source, R.id.dongtaidata_text_weizi, "field 'dongtaidata_text_weizi'", TextView.class);
    target.dongtaidata_text_time = Utils.findRequiredViewAsType(source, R.id.dongtaidata_text_time, "field 'dongtaidata_text_time'", TextView.class);
    target.dongtaidata_text_ping_down = Utils.findRequiredViewAsType(source, R.id.dongtaidata_text_ping_down, "field 'dongtaidata_text_ping_down'", TextView.class);
    target.dongtaidata_text_send = Utils.findRequiredViewAsType(source, R.id.dongtaidata_text_send, "field 'dongtaidata_text_send'", TextView.class);
    target.dongtaidata_edit_input = Utils.findRequiredViewAsType(source, R.id.dongtaidata_edit_input, "field 'dongtaidata_edit_input'", EditText.class);
    target.dongtaidata_linear_main = Utils.findRequiredViewAsType(source, R.id.dongtaidata_linear_main, "field 'dongtaidata_linear_main'", LinearLayout.class);
    target.dongtaidata_grtid_images = Utils.findRequiredViewAsType(source, R.id.dongtaidata_grtid_images, "field 'dongtaidata_grtid_images'", MyGrideView.class);
    target.dongtai_del_image = Utils.findRequiredViewAsType(source, R.id.dongtai_del_image, "field 'dongtai_del_image'", ImageView.class);
    target.fabuTextFabu = Utils.findRequiredViewAsType(source, R.id.fabu_text_fabu, "field 'fabuTextFabu'", TextView.class);
    target.biaoqingShow = Utils.findRequiredViewAsType(source, R.id.biaoqing_show, "field 'biaoqingShow'", ImageView.class);
    // Only the container type is checked for the emoji area; whatever the layout places inside the
    // FrameLayout is not bound here.
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    // The layout element must be an ImageButton. An ImageView with the same id would fail the type
    // check even though it looks alike on screen.
    target.img_dongtai_action = Utils.findRequiredViewAsType(source, R.id.img_dongtai_action, "field 'img_dongtai_action'", ImageButton.class);
    target.tv_zan_humans = Utils.findRequiredViewAsType(source, R.id.tv_zan_humans, "field 'tv_zan_humans'", TextView.class);
    target.dongtaiImage = Utils.findRequiredViewAsType(source, R.id.dongtai_image, "field 'dongtaiImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared in the same order, so the activity stops
    // holding its views after unbind. Any later use of these fields would meet null.
    target.dongtaidata_listview = null;
    target.dongtaidata_image_userPic = null;
    target.dongtaidata_text_name = null;
    target.dongtaidata_text_content = null;
    target.dongtaidata_text_weizi = null;
    target.dongtaidata_text_time = null;
    target.dongtaidata_text_ping_down = null;
    target.dongtaidata_text_send = null;
    target.dongtaidata_edit_input = null;
    target.dongtaidata_linear_main = null;
    target.dongtaidata_grtid_images = null;
    target.dongtai_del_image = null;
    target.fabuTextFabu = null;
    target.biaoqingShow = null;
    target.emojicons = null;
    target.img_dongtai_action = null;
    target.tv_zan_humans = null;
    target.dongtaiImage = null;

    // Dropping the target last means a later unbind call hits the check above.
    this.target = null;
  }
}
