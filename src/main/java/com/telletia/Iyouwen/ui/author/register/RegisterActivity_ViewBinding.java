/*
 * Binds the register screen's view fields from its layout and clears them again. The constructor
 * assigns each looked-up view to target; unbind nulls the same fields and then target, so it may
 * run only once.
 */
package com.telletia.Iyouwen.ui.author.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is of
    // another class.
    target.setUserSex = Utils.findRequiredViewAsType(source, R.id.setUserSex, "field 'setUserSex'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.cleanPhone = Utils.findRequiredViewAsType(source, R.id.cleanPhone, "field 'cleanPhone'", ImageView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.pwdVisible = Utils.findRequiredViewAsType(source, R.id.pwdVisible, "field 'pwdVisible'", ImageView.class);
    target.registerBack = Utils.findRequiredViewAsType(source, R.id.registerBack, "field 'registerBack'", TextView.class);
    target.yzmImage = Utils.findRequiredViewAsType(source, R.id.yzmImage, "field 'yzmImage'", ImageView.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzmEdit, "field 'yzmEdit'", EditText.class);
    target.yzmImageRefresh = Utils.findRequiredViewAsType(source, R.id.yzmImageRefresh, "field 'yzmImageRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds its views after unbind.
    target.setUserSex = null;
    target.edtName = null;
    target.edtPhone = null;
    target.cleanPhone = null;
    target.edtPassword = null;
    target.pwdVisible = null;
    target.registerBack = null;
    target.yzmImage = null;
    target.yzmEdit = null;
    target.yzmImageRefresh = null;

    this.target = null;
  }
}
