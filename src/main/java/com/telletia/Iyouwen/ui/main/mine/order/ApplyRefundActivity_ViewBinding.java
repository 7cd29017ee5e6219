/*
 * Binds the refund screen's seven view fields by id from a source view and clears them again on
 * unbind. The constructor must run before the activity touches any bound field; unbind sets them
 * back to null and may run only once.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given class,
   * naming the field in the message.
   */
  @UiThread
  public ApplyRefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.radioTuikuanYuanyin = Utils.findRequiredViewAsType(source, R.id.radio_tuikuan_yuanyin, "field 'radioTuikuanYuanyin'", RadioButton.class);
    target.selectYuanyin = Utils.findRequiredViewAsType(source, R.id.select_yuanyin, "field 'selectYuanyin'", RadioGroup.class);
    target.editOtherYuanyin = Utils.findRequiredViewAsType(source, R.id.edit_other_yuanyin, "field 'editOtherYuanyin'", EditText.class);
    target.tvTuikuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_money, "field 'tvTuikuanMoney'", TextView.class);
    target.btConfirmShenqing = Utils.findRequiredViewAsType(source, R.id.bt_confirm_shenqing, "field 'btConfirmShenqing'", Button.class);
    target.rela_group = Utils.findRequiredViewAsType(source, R.id.rela_group, "field 'rela_group'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeaderTitle = null;
    target.radioTuikuanYuanyin = null;
    target.selectYuanyin = null;
    target.editOtherYuanyin = null;
    target.tvTuikuanMoney = null;
    target.btConfirmShenqing = null;
    target.rela_group = null;

    // Dropping the reference to the activity marks this binding as cleared.
    this.target = null;
  }
}
