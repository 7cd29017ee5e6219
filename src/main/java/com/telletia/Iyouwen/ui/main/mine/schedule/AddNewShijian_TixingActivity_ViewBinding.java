/*
 * Generated Butter Knife binder for the reminder chooser. The constructor resolves the ten option
 * views by id into the activity's fields. unbind nulls them and its own target, after which it
 * can't be used again.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AddNewShijian_TixingActivity_ViewBinding<T extends AddNewShijian_TixingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddNewShijian_TixingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view isn't a TextView. The
    // quoted field name appears in that error.
    target.shijianTixingTextWu = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_wu, "field 'shijianTixingTextWu'", TextView.class);
    target.shijianTixingTextShifa = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_shifa, "field 'shijianTixingTextShifa'", TextView.class);
    target.shijianTixingTextWufenzhong = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_wufenzhong, "field 'shijianTixingTextWufenzhong'", TextView.class);
    target.shijianTixingTextShiwufenzhong = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_shiwufenzhong, "field 'shijianTixingTextShiwufenzhong'", TextView.class);
    target.shijianTixingTextSanshifenzhong = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_sanshifenzhong, "field 'shijianTixingTextSanshifenzhong'", TextView.class);
    target.shijianTixingTextYixiaoshi = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_yixiaoshi, "field 'shijianTixingTextYixiaoshi'", TextView.class);
    target.shijianTixingTextLiangxiaoshi = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_liangxiaoshi, "field 'shijianTixingTextLiangxiaoshi'", TextView.class);
    target.shijianTixingTextYitianqian = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_yitianqian, "field 'shijianTixingTextYitianqian'", TextView.class);
    target.shijianTixingTextLiangtianqian = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_liangtianqian, "field 'shijianTixingTextLiangtianqian'", TextView.class);
    target.shijianTixingTextYizhouqian = Utils.findRequiredViewAsType(source, R.id.shijian_tixing_text_yizhouqian, "field 'shijianTixingTextYizhouqian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null only after an earlier call has
    // finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field, so the activity no longer holds its views once unbound.
    target.shijianTixingTextWu = null;
    target.shijianTixingTextShifa = null;
    target.shijianTixingTextWufenzhong = null;
    target.shijianTixingTextShiwufenzhong = null;
    target.shijianTixingTextSanshifenzhong = null;
    target.shijianTixingTextYixiaoshi = null;
    target.shijianTixingTextLiangxiaoshi = null;
    target.shijianTixingTextYitianqian = null;
    target.shijianTixingTextLiangtianqian = null;
    target.shijianTixingTextYizhouqian = null;

    // Nulling target last arms the guard above.
    this.target = null;
  }
}
