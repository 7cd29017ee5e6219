/*
 * Binds the ChatFindRecordActivity input field, result list and no-result text by id with Butter
 * Knife. Each lookup must find a view of the stated type. unbind clears all three and fails if
 * called twice.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ChatFindRecordActivity_ViewBinding<T extends ChatFindRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFindRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.chat_record_edit_input = Utils.findRequiredViewAsType(source, R.id.chat_record_edit_input, "field 'chat_record_edit_input'", EditText.class);
    target.chat_record_listview = Utils.findRequiredViewAsType(source, R.id.chat_record_listview, "field 'chat_record_listview'", ListView.class);
    target.chat_record_text_meijieguo = Utils.findRequiredViewAsType(source, R.id.chat_record_text_meijieguo, "field 'chat_record_text_meijieguo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chat_record_edit_input = null;
    target.chat_record_listview = null;
    target.chat_record_text_meijieguo = null;

    // Cleared after the fields so the check above catches later calls.
    this.target = null;
  }
}
