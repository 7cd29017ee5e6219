/*
 * Finds the discussion fragment's chat list, message input, send button and pull-to-refresh layout
 * in the given root view and stores them in its fields. unbind sets each field back to null. The
 * target is held only until unbind, so a second unbind call throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.video.discuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class DiscussFragment_ViewBinding<T extends DiscussFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscussFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view type fails with an exception
    // naming the field.
    target.recyclerChatList = Utils.findRequiredViewAsType(source, R.id.recycler_chat_list, "field 'recyclerChatList'", RecyclerView.class);
    target.edtSendMsg = Utils.findRequiredViewAsType(source, R.id.edt_send_msg, "field 'edtSendMsg'", EditText.class);
    target.btnSendMsg = Utils.findRequiredViewAsType(source, R.id.btn_send_msg, "field 'btnSendMsg'", Button.class);
    // The refresh layout's id is swipeRefresh, which differs from the field name; the layout must
    // keep that id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerChatList = null;
    target.edtSendMsg = null;
    target.btnSendMsg = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
