/*
 * Binds the two TextViews of a ChatRoomChatlistAdapter.ViewHolder by finding them by id in the row
 * view, and clears them again on unbind.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ChatRoomChatlistAdapter$ViewHolder_ViewBinding<T extends ChatRoomChatlistAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatRoomChatlistAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView,
    // so a wrong layout fails when the holder is built.
    target.userNameChatRoom = Utils.findRequiredViewAsType(source, R.id.userNameChatRoom, "field 'userNameChatRoom'", TextView.class);
    target.contentChatRoom = Utils.findRequiredViewAsType(source, R.id.contentChatRoom, "field 'contentChatRoom'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameChatRoom = null;
    target.contentChatRoom = null;

    this.target = null;
  }
}
