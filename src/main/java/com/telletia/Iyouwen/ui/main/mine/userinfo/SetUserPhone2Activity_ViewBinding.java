/*
 * Binds the four views of the phone verification step into a SetUserPhone2Activity and clears them
 * on unbind. The constructor resolves each id under source into its typed field. After unbind
 * those fields are null, so the activity's countdown callbacks check the button for null before
 * touching any views.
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

public class SetUserPhone2Activity_ViewBinding<T extends SetUserPhone2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public SetUserPhone2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.setuserTextPhoneOk = Utils.findRequiredViewAsType(source, R.id.setuser_text_phone_ok, "field 'setuserTextPhoneOk'", TextView.class);
    target.setuserEditPhone = Utils.findRequiredViewAsType(source, R.id.setuser_edit_phone, "field 'setuserEditPhone'", EditText.class);
    target.setuserEditYanzhengma = Utils.findRequiredViewAsType(source, R.id.setuser_edit_yanzhengma, "field 'setuserEditYanzhengma'", EditText.class);
    // A missing id or a mismatched type throws, naming the quoted field.
    target.setuserTextGetyangzhengma = Utils.findRequiredViewAsType(source, R.id.setuser_text_getyangzhengma, "field 'setuserTextGetyangzhengma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setuserTextPhoneOk = null;
    target.setuserEditPhone = null;
    target.setuserEditYanzhengma = null;
    target.setuserTextGetyangzhengma = null;

    this.target = null;
  }
}
