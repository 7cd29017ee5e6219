/*
 * Fills the activity's six view fields from the inflated view tree and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws if the view is absent or
 * of another type. unbind nulls the same six fields and then the stored target.
 */
package com.telletia.Iyouwen.ui.main.mine.minefans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MineFansActivity_ViewBinding<T extends MineFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted string names the field in the error message raised when that lookup fails.
    target.attention_radio_group = Utils.findRequiredViewAsType(source, R.id.attention_radio_group, "field 'attention_radio_group'", RadioGroup.class);
    target.attention_lay_guwen = Utils.findRequiredViewAsType(source, R.id.attention_lay_guwen, "field 'attention_lay_guwen'", LinearLayout.class);
    target.attention_lay_xuesheng = Utils.findRequiredViewAsType(source, R.id.attention_lay_xuesheng, "field 'attention_lay_xuesheng'", LinearLayout.class);
    target.attention_frameLayout = Utils.findRequiredViewAsType(source, R.id.attention_frameLayout, "field 'attention_frameLayout'", FrameLayout.class);
    target.radioGuwen = Utils.findRequiredViewAsType(source, R.id.radio_guwen, "field 'radioGuwen'", RadioButton.class);
    target.radioXuesheng = Utils.findRequiredViewAsType(source, R.id.radio_xuesheng, "field 'radioXuesheng'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attention_radio_group = null;
    target.attention_lay_guwen = null;
    target.attention_lay_xuesheng = null;
    target.attention_frameLayout = null;
    target.radioGuwen = null;
    target.radioXuesheng = null;

    // Nulling target last is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
