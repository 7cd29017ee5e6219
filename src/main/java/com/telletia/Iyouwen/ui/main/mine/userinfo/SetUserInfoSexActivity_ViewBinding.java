/*
 * Binds the sex-selection views of a SetUserInfoSexActivity from its layout and releases them
 * later. The constructor looks up each view under the given source by resource id and stores it in
 * the matching target field. unbind clears those fields and the held target so the views can be
 * collected. The calls must come in that order, once each: a second unbind finds target null and
 * throws.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SetUserInfoSexActivity_ViewBinding<T extends SetUserInfoSexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetUserInfoSexActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is not of the given class, so a layout missing any of these seven views stops
    // binding here.
    target.setuserinfo_sex_nan = Utils.findRequiredViewAsType(source, R.id.setuserinfo_sex_nan, "field 'setuserinfo_sex_nan'", TextView.class);
    target.setuserinfo_sex_nv = Utils.findRequiredViewAsType(source, R.id.setuserinfo_sex_nv, "field 'setuserinfo_sex_nv'", TextView.class);
    target.set_userinfo_ok = Utils.findRequiredViewAsType(source, R.id.set_userinfo_ok, "field 'set_userinfo_ok'", TextView.class);
    target.nan_sex = Utils.findRequiredViewAsType(source, R.id.nan_sex, "field 'nan_sex'", ImageView.class);
    target.nv_sex = Utils.findRequiredViewAsType(source, R.id.nv_sex, "field 'nv_sex'", ImageView.class);
    target.setuserinfo_sex_nv_lay = Utils.findRequiredViewAsType(source, R.id.setuserinfo_sex_nv_lay, "field 'setuserinfo_sex_nv_lay'", LinearLayout.class);
    target.setuserinfo_sex_nan_lay = Utils.findRequiredViewAsType(source, R.id.setuserinfo_sex_nan_lay, "field 'setuserinfo_sex_nan_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that was already unbound, and failing loudly keeps a double
    // unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setuserinfo_sex_nan = null;
    target.setuserinfo_sex_nv = null;
    target.set_userinfo_ok = null;
    target.nan_sex = null;
    target.nv_sex = null;
    target.setuserinfo_sex_nv_lay = null;
    target.setuserinfo_sex_nan_lay = null;

    this.target = null;
  }
}
