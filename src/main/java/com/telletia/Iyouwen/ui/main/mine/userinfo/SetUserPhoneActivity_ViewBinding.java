/*
 * Binds the phone display and next button into a SetUserPhoneActivity and releases them on unbind.
 * Each id is resolved once under source and stored in its typed field. unbind nulls both fields
 * and the held target, and throws if it is called a second time.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetUserPhoneActivity_ViewBinding<T extends SetUserPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetUserPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.setuserinfoTextShoujihao = Utils.findRequiredViewAsType(source, R.id.setuserinfo_text_shoujihao, "field 'setuserinfoTextShoujihao'", TextView.class);
    // Button.class is required here, so the view with this id must be a Button or a subclass of it
    // in the layout.
    target.setuserinfoButtonNext = Utils.findRequiredViewAsType(source, R.id.setuserinfo_button_next, "field 'setuserinfoButtonNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setuserinfoTextShoujihao = null;
    target.setuserinfoButtonNext = null;

    this.target = null;
  }
}
