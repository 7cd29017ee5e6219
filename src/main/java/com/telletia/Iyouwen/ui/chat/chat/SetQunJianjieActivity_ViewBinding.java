/*
 * Looks up SetQunJianjieActivity's confirm text view and edit box in the given layout, assigns
 * them to its fields, and clears both fields on unbind.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetQunJianjieActivity_ViewBinding<T extends SetQunJianjieActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetQunJianjieActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the expected type.
    target.setQunjianjieOk = Utils.findRequiredViewAsType(source, R.id.setQunjianjieOk, "field 'setQunjianjieOk'", TextView.class);
    target.setQunjianjieEdit = Utils.findRequiredViewAsType(source, R.id.setQunjianjieEdit, "field 'setQunjianjieEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setQunjianjieOk = null;
    target.setQunjianjieEdit = null;

    this.target = null;
  }
}
