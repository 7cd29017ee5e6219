/*
 * Butter Knife binding for the phone-entry screen. The constructor looks up each annotated view by
 * id in the source view and writes it into the matching package-private field of the activity;
 * unbind clears those fields again. findRequiredViewAsType fails when an id is absent or has the
 * wrong view type, and it uses the quoted field name in its error message.
 */
package com.telletia.Iyouwen.ui.author.login.textlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class TextLoginActivitry_ViewBinding<T extends TextLoginActivitry> implements Unbinder {
  protected T target;

  @UiThread
  public TextLoginActivitry_ViewBinding(T target, View source) {
    this.target = target;

    target.textLoginPhone = Utils.findRequiredViewAsType(source, R.id.textLoginPhone, "field 'textLoginPhone'", EditText.class);
    target.textLoginClearPhone = Utils.findRequiredViewAsType(source, R.id.textLoginClearPhone, "field 'textLoginClearPhone'", ImageView.class);
    target.textLoginPhoneYzm = Utils.findRequiredViewAsType(source, R.id.textLoginPhoneYzm, "field 'textLoginPhoneYzm'", TextView.class);
    target.textLoginBack = Utils.findRequiredViewAsType(source, R.id.textLoginBack, "field 'textLoginBack'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLoginPhone = null;
    target.textLoginClearPhone = null;
    target.textLoginPhoneYzm = null;
    target.textLoginBack = null;
    target.titleText = null;

    // Dropping the reference marks the binding as cleared, which is what the check above tests.
    this.target = null;
  }
}
