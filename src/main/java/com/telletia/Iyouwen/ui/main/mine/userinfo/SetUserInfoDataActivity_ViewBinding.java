/*
 * Binds the five views of the single-field profile editor to SetUserInfoDataActivity's fields by
 * id through Butter Knife, and releases them again in unbind. The constructor must run before
 * unbind, and a second unbind throws because the target has already been cleared.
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

public class SetUserInfoDataActivity_ViewBinding<T extends SetUserInfoDataActivity> implements Unbinder {
   protected T target;

   @UiThread
   public SetUserInfoDataActivity_ViewBinding(T target, View source) {
      this.target = target;
      target.set_userinfo_setName = Utils.<TextView>findRequiredViewAsType(source, R.id.set_userinfo_setName, "field 'set_userinfo_setName'", TextView.class);
      target.set_userinfo_ok = Utils.<TextView>findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'set_userinfo_ok'", TextView.class);
      target.set_userinfo_setName02 = Utils.<TextView>findRequiredViewAsType(source, R.id.set_userinfo_setName02, "field 'set_userinfo_setName02'", TextView.class);
      target.set_userinfo_content = Utils.<EditText>findRequiredViewAsType(source, R.id.set_userinfo_content, "field 'set_userinfo_content'", EditText.class);
      target.set_userinfo_intro = Utils.<TextView>findRequiredViewAsType(source, R.id.set_userinfo_intro, "field 'set_userinfo_intro'", TextView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so repeat calls fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.set_userinfo_setName = null;
      target.set_userinfo_ok = null;
      target.set_userinfo_setName02 = null;
      target.set_userinfo_content = null;
      target.set_userinfo_intro = null;

      // Dropping the target arms the guard above for any later call.
      this.target = null;
   }
}
