/*
 * Looks up SettingPayActivity's two buttons by id, failing if either is missing or is not a
 * Button. unbind nulls both buttons and the target, and unbinding twice throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SettingPayActivity_ViewBinding<T extends SettingPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.setting_button_pwd_have = Utils.findRequiredViewAsType(source, R.id.setting_button_pwd_have, "field 'setting_button_pwd_have'", Button.class);
    target.setting_button_pwd_nohave = Utils.findRequiredViewAsType(source, R.id.setting_button_pwd_nohave, "field 'setting_button_pwd_nohave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting_button_pwd_have = null;
    target.setting_button_pwd_nohave = null;

    this.target = null;
  }
}
