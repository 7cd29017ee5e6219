/*
 * Binds the views of a ChatActivity layout to its fields with Butter Knife. The constructor finds
 * each required view by id in the given root view and stores it on the target. unbind sets every
 * one of those fields back to null and drops the target, so bind and unbind pair once per target.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.AudioRecorderview.AudioRecorderButton;
import com.telletia.Iyouwen.weight.ChatListView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Stays set from the constructor until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread and after the layout holding all these ids is in place in source.
   */
  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class, so a layout change that drops one of these views breaks the whole screen at
    // bind time.
    target.chat_listview = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chat_listview'", ChatListView.class);
    target.chat_edit_inputmsg = Utils.findRequiredViewAsType(source, R.id.chat_edit_inputmsg, "field 'chat_edit_inputmsg'", EditText.class);
    target.chat_button_sendmsg = Utils.findRequiredViewAsType(source, R.id.chat_button_sendmsg, "field 'chat_button_sendmsg'", Button.class);
    target.chat_button_add = Utils.findRequiredViewAsType(source, R.id.chat_button_add, "field 'chat_button_add'", ImageView.class);
    target.chat_button_sendAudio = Utils.findRequiredViewAsType(source, R.id.chat_button_sendAudio, "field 'chat_button_sendAudio'", AudioRecorderButton.class);
    target.chat_liner_more = Utils.findRequiredViewAsType(source, R.id.chat_liner_more, "field 'chat_liner_more'", LinearLayout.class);
    target.chat_more_zb = Utils.findRequiredViewAsType(source, R.id.chat_more_zb, "field 'chat_more_zb'", TextView.class);
    target.chat_more_pz = Utils.findRequiredViewAsType(source, R.id.chat_more_pz, "field 'chat_more_pz'", TextView.class);
    target.chat_more_zp = Utils.findRequiredViewAsType(source, R.id.chat_more_zp, "field 'chat_more_zp'", TextView.class);
    target.chat_more_wz = Utils.findRequiredViewAsType(source, R.id.chat_more_wz, "field 'chat_more_wz'", TextView.class);
    target.chat_more_mp = Utils.findRequiredViewAsType(source, R.id.chat_more_mp, "field 'chat_more_mp'", TextView.class);
    target.chat_more_zsk = Utils.findRequiredViewAsType(source, R.id.chat_more_zsk, "field 'chat_more_zsk'", TextView.class);
    target.msg_chat_yuntotext = Utils.findRequiredViewAsType(source, R.id.msg_chat_yuntotext, "field 'msg_chat_yuntotext'", ImageView.class);
    target.chat_username = Utils.findRequiredViewAsType(source, R.id.chat_username, "field 'chat_username'", TextView.class);
    target.chat_image_xiangqing = Utils.findRequiredViewAsType(source, R.id.chat_image_xiangqing, "field 'chat_image_xiangqing'", ImageView.class);
    target.chat_frist_lay = Utils.findRequiredViewAsType(source, R.id.chat_frist_lay, "field 'chat_frist_lay'", LinearLayout.class);
    // Looked up without a class, so any view type under this id is accepted.
    target.shuruXian = Utils.findRequiredView(source, R.id.shuru_xian, "field 'shuruXian'");
    // The id name differs from the field name, so a layout edit to imageView2 affects this field.
    target.biaoqing_send = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'biaoqing_send'", ImageView.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    target.bianjiLinearLay = Utils.findRequiredViewAsType(source, R.id.bianjiLinearLay, "field 'bianjiLinearLay'", LinearLayout.class);
    target.zanweifu = Utils.findRequiredViewAsType(source, R.id.zanweifu, "field 'zanweifu'", Space.class);
    // The last field bound; a new field needs a lookup here and a matching null in unbind.
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after clearing, fails at once and never leaves fields half cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the activity from keeping views alive after unbinding.
    target.chat_listview = null;
    target.chat_edit_inputmsg = null;
    target.chat_button_sendmsg = null;
    target.chat_button_add = null;
    target.chat_button_sendAudio = null;
    target.chat_liner_more = null;
    target.chat_more_zb = null;
    target.chat_more_pz = null;
    target.chat_more_zp = null;
    target.chat_more_wz = null;
    target.chat_more_mp = null;
    target.chat_more_zsk = null;
    target.msg_chat_yuntotext = null;
    target.chat_username = null;
    target.chat_image_xiangqing = null;
    target.chat_frist_lay = null;
    target.shuruXian = null;
    target.biaoqing_send = null;
    target.emojicons = null;
    target.bianjiLinearLay = null;
    target.zanweifu = null;
    target.tvTeamNum = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
