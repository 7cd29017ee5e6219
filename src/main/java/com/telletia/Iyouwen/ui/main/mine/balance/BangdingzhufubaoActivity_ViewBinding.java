/*
 * Connects BangdingzhufubaoActivity's input field and confirm button to the views with matching
 * ids under source, and nulls them in unbind. A missing or mistyped view makes
 * findRequiredViewAsType throw.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class BangdingzhufubaoActivity_ViewBinding<T extends BangdingzhufubaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BangdingzhufubaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id must resolve to an EditText and the next one to a TextView, or binding fails.
    target.zhifubaozhanghao = Utils.findRequiredViewAsType(source, R.id.zhifubaozhanghao, "field 'zhifubaozhanghao'", EditText.class);
    target.bangdingZfbOk = Utils.findRequiredViewAsType(source, R.id.bangding_zfb_ok, "field 'bangdingZfbOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhifubaozhanghao = null;
    target.bangdingZfbOk = null;

    this.target = null;
  }
}
