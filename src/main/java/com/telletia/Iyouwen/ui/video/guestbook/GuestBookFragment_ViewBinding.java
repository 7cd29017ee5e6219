/*
 * Finds the guest-book input and send button in the given root view and stores them in the
 * fragment's fields, then clears both on unbind. The target is kept only until unbind, so calling
 * unbind twice throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.video.guestbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class GuestBookFragment_ViewBinding<T extends GuestBookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuestBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.edtGuestBook = Utils.findRequiredViewAsType(source, R.id.edt_guest_book, "field 'edtGuestBook'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtGuestBook = null;
    target.btnSend = null;

    this.target = null;
  }
}
