/*
 * Binds views from a layout into fields of a UserInfoActivity and later clears them, following the
 * ButterKnife Unbinder contract. The constructor finds each view by resource id under the given
 * source view and assigns it, cast to the field's type, into the matching field. unbind then nulls
 * those same fields and drops the target reference. The calls must come in that order, and unbind
 * only once, because a second call finds target already null and throws.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

/**
 * The type parameter lets a binding for a subclass of UserInfoActivity reuse this class and still
 * assign fields declared on UserInfoActivity.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and a null value marks the bindings as
   * cleared; it is protected so a subclass binding can reach the same target.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view hierarchy and writes view fields.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    // Stored so that unbind can later reach the same fields it clears.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error message. For example, if the
    // layout lacked userinfo_userpic, construction would stop here and no later field would be
    // set.
    target.userinfo_userpic = Utils.findRequiredViewAsType(source, R.id.userinfo_userpic, "field 'userinfo_userpic'", CircleImageView.class);
    target.userinfo_userNiName = Utils.findRequiredViewAsType(source, R.id.userinfo_userNiName, "field 'userinfo_userNiName'", TextView.class);
    target.userinfo_userName = Utils.findRequiredViewAsType(source, R.id.userinfo_userName, "field 'userinfo_userName'", TextView.class);
    target.userinfo_userid = Utils.findRequiredViewAsType(source, R.id.userinfo_userid, "field 'userinfo_userid'", TextView.class);
    target.userinfo_usersex = Utils.findRequiredViewAsType(source, R.id.userinfo_usersex, "field 'userinfo_usersex'", TextView.class);
    target.userinfo_userdiqu = Utils.findRequiredViewAsType(source, R.id.userinfo_userdiqu, "field 'userinfo_userdiqu'", TextView.class);
    target.userinfo_qianming = Utils.findRequiredViewAsType(source, R.id.userinfo_qianming, "field 'userinfo_qianming'", TextView.class);
    target.userinfo_shengri = Utils.findRequiredViewAsType(source, R.id.userinfo_shengri, "field 'userinfo_shengri'", TextView.class);
    target.userinfo_youxiang = Utils.findRequiredViewAsType(source, R.id.userinfo_youxiang, "field 'userinfo_youxiang'", TextView.class);
    target.userinfo_phone = Utils.findRequiredViewAsType(source, R.id.userinfo_phone, "field 'userinfo_phone'", TextView.class);
    target.userinfo_qq = Utils.findRequiredViewAsType(source, R.id.userinfo_qq, "field 'userinfo_qq'", TextView.class);
    // From here on, rows are bound as LinearLayout, so the layout must declare these ids with a
    // LinearLayout-compatible widget or the typed lookup fails.
    target.userinfo_addwork = Utils.findRequiredViewAsType(source, R.id.userinfo_addwork, "field 'userinfo_addwork'", LinearLayout.class);
    target.userinfo_showwork = Utils.findRequiredViewAsType(source, R.id.userinfo_showwork, "field 'userinfo_showwork'", LinearLayout.class);
    target.userinfo_addedu = Utils.findRequiredViewAsType(source, R.id.userinfo_addedu, "field 'userinfo_addedu'", LinearLayout.class);
    target.userinfo_showedu = Utils.findRequiredViewAsType(source, R.id.userinfo_showedu, "field 'userinfo_showedu'", LinearLayout.class);
    target.userinfo_setnicheng = Utils.findRequiredViewAsType(source, R.id.userinfo_setnicheng, "field 'userinfo_setnicheng'", LinearLayout.class);
    target.userinfo_setname = Utils.findRequiredViewAsType(source, R.id.userinfo_setname, "field 'userinfo_setname'", LinearLayout.class);
    target.userinfo_setsex = Utils.findRequiredViewAsType(source, R.id.userinfo_setsex, "field 'userinfo_setsex'", LinearLayout.class);
    target.userinfo_setyouxiang = Utils.findRequiredViewAsType(source, R.id.userinfo_setyouxiang, "field 'userinfo_setyouxiang'", LinearLayout.class);
    target.userinfo_setqq = Utils.findRequiredViewAsType(source, R.id.userinfo_setqq, "field 'userinfo_setqq'", LinearLayout.class);
    target.userinfo_setphone = Utils.findRequiredViewAsType(source, R.id.userinfo_setphone, "field 'userinfo_setphone'", LinearLayout.class);
    target.userinfo_setdiqu = Utils.findRequiredViewAsType(source, R.id.userinfo_setdiqu, "field 'userinfo_setdiqu'", LinearLayout.class);
    target.userinfo_setqianming = Utils.findRequiredViewAsType(source, R.id.userinfo_setqianming, "field 'userinfo_setqianming'", LinearLayout.class);
    // This id must be a support-library SwipeRefreshLayout in the layout, matching the import
    // above rather than any other refresh widget class.
    target.userinfo_Refresh = Utils.findRequiredViewAsType(source, R.id.userinfo_Refresh, "field 'userinfo_Refresh'", SwipeRefreshLayout.class);
    target.userinfo_updatawork = Utils.findRequiredViewAsType(source, R.id.userinfo_updatawork, "field 'userinfo_updatawork'", LinearLayout.class);
    target.userinfo_gongsiname = Utils.findRequiredViewAsType(source, R.id.userinfo_gongsiname, "field 'userinfo_gongsiname'", TextView.class);
    target.userinfo_gongsizhiwei = Utils.findRequiredViewAsType(source, R.id.userinfo_gongsizhiwei, "field 'userinfo_gongsizhiwei'", TextView.class);
    target.userinfo_gongsitime = Utils.findRequiredViewAsType(source, R.id.userinfo_gongsitime, "field 'userinfo_gongsitime'", TextView.class);
    target.userinfo_gongsidiandian = Utils.findRequiredViewAsType(source, R.id.userinfo_gongsidiandian, "field 'userinfo_gongsidiandian'", TextView.class);
    target.userinfo_updataedu = Utils.findRequiredViewAsType(source, R.id.userinfo_updataedu, "field 'userinfo_updataedu'", LinearLayout.class);
    target.userinfo_xuexiaoleixing = Utils.findRequiredViewAsType(source, R.id.userinfo_xuexiaoleixing, "field 'userinfo_xuexiaoleixing'", TextView.class);
    target.userinfo_xuexiaoname = Utils.findRequiredViewAsType(source, R.id.userinfo_xuexiaoname, "field 'userinfo_xuexiaoname'", TextView.class);
    target.userinfo_yuanxi = Utils.findRequiredViewAsType(source, R.id.userinfo_yuanxi, "field 'userinfo_yuanxi'", TextView.class);
    target.userinfo_xuexiaodizhi = Utils.findRequiredViewAsType(source, R.id.userinfo_xuexiaodizhi, "field 'userinfo_xuexiaodizhi'", TextView.class);
    // Every field assigned in this constructor has a matching null assignment in unbind. A field
    // added here but not cleared there would keep its view referenced after unbind.
    target.userinfo_setshengri_lay = Utils.findRequiredViewAsType(source, R.id.userinfo_setshengri_lay, "field 'userinfo_setshengri_lay'", LinearLayout.class);
  }

  /**
   * CallSuper requires an overriding unbind in a subclass binding to call this one, so these
   * fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the bound views once the bindings
    // are no longer needed.
    target.userinfo_userpic = null;
    target.userinfo_userNiName = null;
    target.userinfo_userName = null;
    target.userinfo_userid = null;
    target.userinfo_usersex = null;
    target.userinfo_userdiqu = null;
    target.userinfo_qianming = null;
    target.userinfo_shengri = null;
    target.userinfo_youxiang = null;
    target.userinfo_phone = null;
    target.userinfo_qq = null;
    target.userinfo_addwork = null;
    target.userinfo_showwork = null;
    target.userinfo_addedu = null;
    target.userinfo_showedu = null;
    target.userinfo_setnicheng = null;
    target.userinfo_setname = null;
    target.userinfo_setsex = null;
    target.userinfo_setyouxiang = null;
    target.userinfo_setqq = null;
    target.userinfo_setphone = null;
    target.userinfo_setdiqu = null;
    target.userinfo_setqianming = null;
    target.userinfo_Refresh = null;
    target.userinfo_updatawork = null;
    target.userinfo_gongsiname = null;
    target.userinfo_gongsizhiwei = null;
    target.userinfo_gongsitime = null;
    target.userinfo_gongsidiandian = null;
    target.userinfo_updataedu = null;
    target.userinfo_xuexiaoleixing = null;
    target.userinfo_xuexiaoname = null;
    target.userinfo_yuanxi = null;
    target.userinfo_xuexiaodizhi = null;
    target.userinfo_setshengri_lay = null;

    // Cleared last so that any later call trips the guard above, and so this binding no longer
    // holds the activity.
    this.target = null;
  }
}
