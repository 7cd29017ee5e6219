/*
 * Binds a BalanceActivity's amount text, four row layouts, back image and action text, and nulls
 * them all in unbind(). Only fields are set. No click listeners are attached here, so taps on
 * these rows are handled, if at all, by the activity itself.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are filled in this order. If an id is missing, Utils throws, and every field
    // after it stays null.
    target.mJine = Utils.findRequiredViewAsType(source, R.id.m_jine, "field 'mJine'", TextView.class);
    target.balanceChongzhiLay = Utils.findRequiredViewAsType(source, R.id.balance_chongzhi_lay, "field 'balanceChongzhiLay'", LinearLayout.class);
    target.balanceTixianLay = Utils.findRequiredViewAsType(source, R.id.balance_tixian_lay, "field 'balanceTixianLay'", LinearLayout.class);
    target.balanceYouhuiquanLay = Utils.findRequiredViewAsType(source, R.id.balance_youhuiquan_lay, "field 'balanceYouhuiquanLay'", LinearLayout.class);
    target.balanceBangdingzhanghaoLay = Utils.findRequiredViewAsType(source, R.id.balance_bangdingzhanghao_lay, "field 'balanceBangdingzhanghaoLay'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.balanceCaozuo = Utils.findRequiredViewAsType(source, R.id.balance_caozuo, "field 'balanceCaozuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The target reference is cleared last, at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJine = null;
    target.balanceChongzhiLay = null;
    target.balanceTixianLay = null;
    target.balanceYouhuiquanLay = null;
    target.balanceBangdingzhanghaoLay = null;
    target.img_back = null;
    target.balanceCaozuo = null;

    this.target = null;
  }
}
