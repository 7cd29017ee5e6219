/*
 * Generated Butter Knife binder that looks up the repeat chooser's four option views by id and
 * nulls them on unbind. A lookup fails with an error naming the field if its view is absent or not
 * a TextView.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AddNewShijian_ChongfyActivity_ViewBinding<T extends AddNewShijian_ChongfyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddNewShijian_ChongfyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.shijianTextYongbu = Utils.findRequiredViewAsType(source, R.id.shijian_text_yongbu, "field 'shijianTextYongbu'", TextView.class);
    target.shijianTextMeitian = Utils.findRequiredViewAsType(source, R.id.shijian_text_meitian, "field 'shijianTextMeitian'", TextView.class);
    target.shijianTextMeizhou = Utils.findRequiredViewAsType(source, R.id.shijian_text_meizhou, "field 'shijianTextMeizhou'", TextView.class);
    target.shijianTextMeiyue = Utils.findRequiredViewAsType(source, R.id.shijian_text_meiyue, "field 'shijianTextMeiyue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shijianTextYongbu = null;
    target.shijianTextMeitian = null;
    target.shijianTextMeizhou = null;
    target.shijianTextMeiyue = null;

    this.target = null;
  }
}
