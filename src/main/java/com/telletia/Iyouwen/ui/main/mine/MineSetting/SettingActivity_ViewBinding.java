/*
 * Connects SettingActivity's six view fields to the views inside the inflated layout and later
 * clears them. The constructor looks up each id under source, and every view must exist and have
 * the field's type. unbind nulls every field and the target. A binding can be released only once:
 * a second unbind throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // class. The quoted field name is used in that error message.
    target.liner_setting_call = Utils.findRequiredViewAsType(source, R.id.liner_setting_call, "field 'liner_setting_call'", LinearLayout.class);
    target.liner_setting_del_cache = Utils.findRequiredViewAsType(source, R.id.liner_setting_del_cache, "field 'liner_setting_del_cache'", LinearLayout.class);
    target.liner_setting_exit = Utils.findRequiredViewAsType(source, R.id.liner_setting_exit, "field 'liner_setting_exit'", Button.class);
    target.liner_setting_setPay_pwd = Utils.findRequiredViewAsType(source, R.id.liner_setting_setPay_pwd, "field 'liner_setting_setPay_pwd'", LinearLayout.class);
    target.setting_layout_login_pwd = Utils.findRequiredViewAsType(source, R.id.setting_layout_login_pwd, "field 'setting_layout_login_pwd'", LinearLayout.class);
    target.liner_setting_banben = Utils.findRequiredViewAsType(source, R.id.liner_setting_banben, "field 'liner_setting_banben'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liner_setting_call = null;
    target.liner_setting_del_cache = null;
    target.liner_setting_exit = null;
    target.liner_setting_setPay_pwd = null;
    target.setting_layout_login_pwd = null;
    target.liner_setting_banben = null;

    // Clearing the target drops the reference to the activity and marks this binding as released.
    this.target = null;
  }
}
