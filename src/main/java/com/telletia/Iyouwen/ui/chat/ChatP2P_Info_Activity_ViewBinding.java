/*
 * Attaches the seven views of ChatP2P_Info_Activity to its fields by resource id and later
 * detaches them. The constructor finds each view under the source root and casts it to the field's
 * type, and unbind clears those fields and the target reference.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class ChatP2P_Info_Activity_ViewBinding<T extends ChatP2P_Info_Activity> implements Unbinder {
  /**
   * Activity whose fields are bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws with the quoted field description when a view with that id
   * is missing under source or has a different type, so the layout must contain all seven ids.
   */
  @UiThread
  public ChatP2P_Info_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.chat_info_p2p_userpic = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_userpic, "field 'chat_info_p2p_userpic'", CircleImageView.class);
    target.chat_info_p2p_username = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_username, "field 'chat_info_p2p_username'", TextView.class);
    target.chat_info_p2p_msgmiandarao = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_msgmiandarao, "field 'chat_info_p2p_msgmiandarao'", ImageView.class);
    target.chat_info_p2p_chakanjilu = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_chakanjilu, "field 'chat_info_p2p_chakanjilu'", TextView.class);
    target.chat_info_p2p_qingkongjilu = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_qingkongjilu, "field 'chat_info_p2p_qingkongjilu'", TextView.class);
    target.chatInfoP2pALIAS = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_ALIAS, "field 'chatInfoP2pALIAS'", TextView.class);
    target.chatInfoP2pUsername02 = Utils.findRequiredViewAsType(source, R.id.chat_info_p2p_username02, "field 'chatInfoP2pUsername02'", TextView.class);
  }

  /**
   * Sets each bound field and the target to null, so the binding no longer holds the activity's
   * views; a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chat_info_p2p_userpic = null;
    target.chat_info_p2p_username = null;
    target.chat_info_p2p_msgmiandarao = null;
    target.chat_info_p2p_chakanjilu = null;
    target.chat_info_p2p_qingkongjilu = null;
    target.chatInfoP2pALIAS = null;
    target.chatInfoP2pUsername02 = null;

    this.target = null;
  }
}
