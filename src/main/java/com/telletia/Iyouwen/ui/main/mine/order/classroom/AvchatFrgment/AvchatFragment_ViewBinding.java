/*
 * Binds AvchatFragment's message list, input field and send button to its fields from the root
 * view, and clears those fields again on unbind.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.AvchatFrgment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AvchatFragment_ViewBinding<T extends AvchatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AvchatFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, naming the field in the message.
    target.listAvcht = Utils.findRequiredViewAsType(source, R.id.list_avcht, "field 'listAvcht'", ListView.class);
    target.editAvchatMessage = Utils.findRequiredViewAsType(source, R.id.edit_avchat_message, "field 'editAvchatMessage'", EditText.class);
    target.tvAvchatSendmessage = Utils.findRequiredViewAsType(source, R.id.tv_avchat_sendmessage, "field 'tvAvchatSendmessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listAvcht = null;
    target.editAvchatMessage = null;
    target.tvAvchatSendmessage = null;

    this.target = null;
  }
}
