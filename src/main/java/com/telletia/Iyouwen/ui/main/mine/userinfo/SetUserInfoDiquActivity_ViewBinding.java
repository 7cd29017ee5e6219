/*
 * Binds the four views of an address editor (an EditText, two TextViews and a LinearLayout) to
 * SetUserInfoDiquActivity fields by resource id. unbind sets the same four fields to null and
 * clears the target, so it may be called only once.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetUserInfoDiquActivity_ViewBinding<T extends SetUserInfoDiquActivity> implements Unbinder {
   protected T target;

   @UiThread
   public SetUserInfoDiquActivity_ViewBinding(T target, View source) {
      this.target = target;
      target.setInfo_edit_dizhi = Utils.<EditText>findRequiredViewAsType(source, R.id.setInfo_edit_dizhi, "field 'setInfo_edit_dizhi'", EditText.class);
      target.set_userinfo_ok = Utils.<TextView>findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'set_userinfo_ok'", TextView.class);
      target.nan_diqu = Utils.<TextView>findRequiredViewAsType(source, R.id.nan_diqu, "field 'nan_diqu'", TextView.class);
      target.userinfo_diquxuanze = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.userinfo_diquxuanze, "field 'userinfo_diquxuanze'", LinearLayout.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;
      // A second call stops here because target was nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.setInfo_edit_dizhi = null;
      target.set_userinfo_ok = null;
      target.nan_diqu = null;
      target.userinfo_diquxuanze = null;

      this.target = null;
   }
}
