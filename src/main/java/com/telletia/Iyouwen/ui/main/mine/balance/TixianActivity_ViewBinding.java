/*
 * Wires TixianActivity's nine annotated view fields to views found in an inflated layout, and sets
 * them back to null on unbind.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class TixianActivity_ViewBinding<T extends TixianActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null to detect a second call.
   */
  protected T target;

  @UiThread
  public TixianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the ID to exist under source and the view to be of the given class. The
    // quoted field name appears in the error raised when it does not.
    target.tixianWeixinImage = Utils.findRequiredViewAsType(source, R.id.tixian_weixin_image, "field 'tixianWeixinImage'", ImageView.class);
    target.tixianWeixinLay = Utils.findRequiredViewAsType(source, R.id.tixian_weixin_lay, "field 'tixianWeixinLay'", LinearLayout.class);
    target.tixianZhifubaoImage = Utils.findRequiredViewAsType(source, R.id.tixian_zhifubao_image, "field 'tixianZhifubaoImage'", ImageView.class);
    target.tixianZhifubaoLay = Utils.findRequiredViewAsType(source, R.id.tixian_zhifubao_lay, "field 'tixianZhifubaoLay'", LinearLayout.class);
    target.tixianJine = Utils.findRequiredViewAsType(source, R.id.tixian_jine, "field 'tixianJine'", EditText.class);
    target.tixianYue = Utils.findRequiredViewAsType(source, R.id.tixian_yue, "field 'tixianYue'", TextView.class);
    target.tixianNext = Utils.findRequiredViewAsType(source, R.id.tixian_next, "field 'tixianNext'", TextView.class);
    target.weixinName = Utils.findRequiredViewAsType(source, R.id.weixin_name, "field 'weixinName'", TextView.class);
    target.zhifubaoName = Utils.findRequiredViewAsType(source, R.id.zhifubao_name, "field 'zhifubaoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tixianWeixinImage = null;
    target.tixianWeixinLay = null;
    target.tixianZhifubaoImage = null;
    target.tixianZhifubaoLay = null;
    target.tixianJine = null;
    target.tixianYue = null;
    target.tixianNext = null;
    target.weixinName = null;
    target.zhifubaoName = null;

    // Clearing target last is what makes the check above fire on any later call.
    this.target = null;
  }
}
