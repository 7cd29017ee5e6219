/*
 * Binds the six work-info views of a SetUserInfoWorkActivity from a layout and releases them
 * again. The constructor resolves each resource id under source into its typed field: two EditText
 * inputs and four TextView items. unbind sets the same six fields and the held target to null.
 * Binding must come before unbinding, and unbind may run only once per instance.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetUserInfoWorkActivity_ViewBinding<T extends SetUserInfoWorkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetUserInfoWorkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.set_userinfo_gongsiname = Utils.findRequiredViewAsType(source, R.id.set_userinfo_gongsiname, "field 'set_userinfo_gongsiname'", EditText.class);
    target.set_userinfo_zhiwei = Utils.findRequiredViewAsType(source, R.id.set_userinfo_zhiwei, "field 'set_userinfo_zhiwei'", EditText.class);
    // set_userinfo_ok shares its id with the confirm button of the signature screen, but each
    // lookup is scoped to this activity's own source view.
    target.set_userinfo_ok = Utils.findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'set_userinfo_ok'", TextView.class);
    target.set_userinfo_suozaidi = Utils.findRequiredViewAsType(source, R.id.set_userinfo_suozaidi, "field 'set_userinfo_suozaidi'", TextView.class);
    target.setuserinfo_setworkkaishi = Utils.findRequiredViewAsType(source, R.id.setuserinfo_setworkkaishi, "field 'setuserinfo_setworkkaishi'", TextView.class);
    target.setuserinfo_setworkjiesu = Utils.findRequiredViewAsType(source, R.id.setuserinfo_setworkjiesu, "field 'setuserinfo_setworkjiesu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing rather than returning makes a repeated unbind show up as a lifecycle mismatch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.set_userinfo_gongsiname = null;
    target.set_userinfo_zhiwei = null;
    target.set_userinfo_ok = null;
    target.set_userinfo_suozaidi = null;
    target.setuserinfo_setworkkaishi = null;
    target.setuserinfo_setworkjiesu = null;

    this.target = null;
  }
}
