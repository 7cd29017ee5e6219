/*
 * Connects ChatRoomInfoActivity's twelve view fields to the views of an inflated layout and
 * detaches them again. The constructor looks up each id in source and assigns the result straight
 * into the target's fields. unbind nulls every one of those fields and drops the target, so each
 * binding is used as bind once, unbind once.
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

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyGrideView;

public class ChatRoomInfoActivity_ViewBinding<T extends ChatRoomInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the view
   * has another type. The layout must therefore contain all twelve ids with matching view classes.
   */
  @UiThread
  public ChatRoomInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.chatroomUserPics = Utils.findRequiredViewAsType(source, R.id.chatroom_userPics, "field 'chatroomUserPics'", MyGrideView.class);
    target.QunNum = Utils.findRequiredViewAsType(source, R.id.QunNum, "field 'QunNum'", TextView.class);
    target.qunChengyuanLay = Utils.findRequiredViewAsType(source, R.id.qunChengyuanLay, "field 'qunChengyuanLay'", LinearLayout.class);
    target.Qunxiaoxidaqao = Utils.findRequiredViewAsType(source, R.id.Qunxiaoxidaqao, "field 'Qunxiaoxidaqao'", ImageView.class);
    target.QunId = Utils.findRequiredViewAsType(source, R.id.QunId, "field 'QunId'", TextView.class);
    target.QunName = Utils.findRequiredViewAsType(source, R.id.QunName, "field 'QunName'", TextView.class);
    target.QunNameLay = Utils.findRequiredViewAsType(source, R.id.QunNameLay, "field 'QunNameLay'", LinearLayout.class);
    target.QunIcon = Utils.findRequiredViewAsType(source, R.id.QunIcon, "field 'QunIcon'", CircleImageView.class);
    target.QunIconLay = Utils.findRequiredViewAsType(source, R.id.QunIconLay, "field 'QunIconLay'", LinearLayout.class);
    target.QunJianjie = Utils.findRequiredViewAsType(source, R.id.QunJianjie, "field 'QunJianjie'", TextView.class);
    target.jiesanqunText = Utils.findRequiredViewAsType(source, R.id.jiesanqunText, "field 'jiesanqunText'", TextView.class);
    target.bianjiJianjie = Utils.findRequiredViewAsType(source, R.id.bianjiJianjie, "field 'bianjiJianjie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatroomUserPics = null;
    target.QunNum = null;
    target.qunChengyuanLay = null;
    target.Qunxiaoxidaqao = null;
    target.QunId = null;
    target.QunName = null;
    target.QunNameLay = null;
    target.QunIcon = null;
    target.QunIconLay = null;
    target.QunJianjie = null;
    target.jiesanqunText = null;
    target.bianjiJianjie = null;

    this.target = null;
  }
}
