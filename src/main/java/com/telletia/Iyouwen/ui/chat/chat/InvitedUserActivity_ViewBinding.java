/*
 * Butter Knife view binding for InvitedUserActivity. It fills the activity's list view and invite
 * button from the inflated layout, and unbind clears both fields.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class InvitedUserActivity_ViewBinding<T extends InvitedUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvitedUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks the id or the view type does not match.
    target.yaoqingList = Utils.findRequiredViewAsType(source, R.id.yaoqingList, "field 'yaoqingList'", ListView.class);
    target.yaoqing = Utils.findRequiredViewAsType(source, R.id.yaoqing, "field 'yaoqing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yaoqingList = null;
    target.yaoqing = null;

    this.target = null;
  }
}
