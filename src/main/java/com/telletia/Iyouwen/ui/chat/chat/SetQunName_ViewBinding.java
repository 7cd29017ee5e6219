/*
 * Binds the five SetQunName views from the given layout: the three labels, the confirm text view
 * and the edit box. It nulls them again on unbind.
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

public class SetQunName_ViewBinding<T extends SetQunName> implements Unbinder {
  protected T target;

  @UiThread
  public SetQunName_ViewBinding(T target, View source) {
    this.target = target;

    // Every view here is required: a missing id or a view of another type throws, and the message
    // names the field, such as 'setUserinfoContent'.
    target.setUserinfoSetName = Utils.findRequiredViewAsType(source, R.id.set_userinfo_setName, "field 'setUserinfoSetName'", TextView.class);
    target.setUserinfoOk = Utils.findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'setUserinfoOk'", TextView.class);
    target.setUserinfoSetName02 = Utils.findRequiredViewAsType(source, R.id.set_userinfo_setName02, "field 'setUserinfoSetName02'", TextView.class);
    target.setUserinfoContent = Utils.findRequiredViewAsType(source, R.id.set_userinfo_content, "field 'setUserinfoContent'", EditText.class);
    target.setUserinfoIntro = Utils.findRequiredViewAsType(source, R.id.set_userinfo_intro, "field 'setUserinfoIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; the first call clears target, so a later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setUserinfoSetName = null;
    target.setUserinfoOk = null;
    target.setUserinfoSetName02 = null;
    target.setUserinfoContent = null;
    target.setUserinfoIntro = null;

    this.target = null;
  }
}
