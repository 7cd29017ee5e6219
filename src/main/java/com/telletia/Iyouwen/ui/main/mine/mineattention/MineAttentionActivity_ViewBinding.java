/*
 * Butter Knife binding for MineAttentionActivity. The constructor finds each of the seven views by
 * id in the source view, checks its type and assigns it to the matching field; unbind clears the
 * same fields and the stored target.
 */
package com.telletia.Iyouwen.ui.main.mine.mineattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MineAttentionActivity_ViewBinding<T extends MineAttentionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.attention_radio_group = Utils.findRequiredViewAsType(source, R.id.attention_radio_group, "field 'attention_radio_group'", RadioGroup.class);
    target.attention_lay_guwen = Utils.findRequiredViewAsType(source, R.id.attention_lay_guwen, "field 'attention_lay_guwen'", LinearLayout.class);
    target.attention_lay_xuesheng = Utils.findRequiredViewAsType(source, R.id.attention_lay_xuesheng, "field 'attention_lay_xuesheng'", LinearLayout.class);
    target.attention_frameLayout = Utils.findRequiredViewAsType(source, R.id.attention_frameLayout, "field 'attention_frameLayout'", FrameLayout.class);
    // The id is title while the field is title_textview. Because the lookup is required, a layout
    // without this id makes binding fail when the activity is created.
    target.title_textview = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_textview'", TextView.class);
    target.radioGuwen = Utils.findRequiredViewAsType(source, R.id.radio_guwen, "field 'radioGuwen'", RadioButton.class);
    target.radioXuesheng = Utils.findRequiredViewAsType(source, R.id.radio_xuesheng, "field 'radioXuesheng'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views are set to null so the activity holds no references to them after unbinding.
    target.attention_radio_group = null;
    target.attention_lay_guwen = null;
    target.attention_lay_xuesheng = null;
    target.attention_frameLayout = null;
    target.title_textview = null;
    target.radioGuwen = null;
    target.radioXuesheng = null;

    this.target = null;
  }
}
