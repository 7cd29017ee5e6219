/*
 * Attaches the six views of ChatRoomAddActivity to its fields by resource id and detaches them in
 * unbind. After unbind the binding holds no reference to the activity.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class ChatRoomAddActivity_ViewBinding<T extends ChatRoomAddActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws with the quoted field description when a view with that id is missing under
   * source or has the wrong type.
   */
  @UiThread
  public ChatRoomAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.chatroomPic = Utils.findRequiredViewAsType(source, R.id.chatroom_pic, "field 'chatroomPic'", CircleImageView.class);
    target.chatroomName = Utils.findRequiredViewAsType(source, R.id.chatroom_name, "field 'chatroomName'", TextView.class);
    target.chatroomNum = Utils.findRequiredViewAsType(source, R.id.chatroom_num, "field 'chatroomNum'", TextView.class);
    target.chatroomQzName = Utils.findRequiredViewAsType(source, R.id.chatroom_qz_name, "field 'chatroomQzName'", TextView.class);
    target.chatroomJianjie = Utils.findRequiredViewAsType(source, R.id.chatroom_jianjie, "field 'chatroomJianjie'", TextView.class);
    target.chatroomAdd = Utils.findRequiredViewAsType(source, R.id.chatroom_add, "field 'chatroomAdd'", TextView.class);
  }

  /**
   * Sets all six fields and the target to null; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatroomPic = null;
    target.chatroomName = null;
    target.chatroomNum = null;
    target.chatroomQzName = null;
    target.chatroomJianjie = null;
    target.chatroomAdd = null;

    this.target = null;
  }
}
