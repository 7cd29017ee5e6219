/*
 * Binds SetUserInfoEduActivity's three EditTexts and two TextViews by resource id through Butter
 * Knife, and unbind sets those five fields back to null. Each binding serves one unbind; calling
 * it again throws because the target is already gone.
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

public class SetUserInfoEduActivity_ViewBinding<T extends SetUserInfoEduActivity> implements Unbinder {
   protected T target;

   @UiThread
   public SetUserInfoEduActivity_ViewBinding(T target, View source) {
      this.target = target;
      target.setuserinfo_xuanxiname = Utils.<EditText>findRequiredViewAsType(source, R.id.setuserinfo_xuanxiname, "field 'setuserinfo_xuanxiname'", EditText.class);
      target.setuserinfo_xuexiaoname = Utils.<EditText>findRequiredViewAsType(source, R.id.setuserinfo_xuexiaoname, "field 'setuserinfo_xuexiaoname'", EditText.class);
      target.setuserinfo_xuanxi = Utils.<EditText>findRequiredViewAsType(source, R.id.setuserinfo_xuanxi, "field 'setuserinfo_xuanxi'", EditText.class);
      target.ruxueshijain = Utils.<TextView>findRequiredViewAsType(source, R.id.ruxueshijain, "field 'ruxueshijain'", TextView.class);
      target.set_userinfo_ok = Utils.<TextView>findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'set_userinfo_ok'", TextView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;
      // A null target here means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.setuserinfo_xuanxiname = null;
      target.setuserinfo_xuexiaoname = null;
      target.setuserinfo_xuanxi = null;
      target.ruxueshijain = null;
      target.set_userinfo_ok = null;

      this.target = null;
   }
}
