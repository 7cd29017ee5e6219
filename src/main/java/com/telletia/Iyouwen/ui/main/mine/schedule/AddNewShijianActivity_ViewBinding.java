/*
 * Generated Butter Knife binder that fills the eleven view fields of the schedule-creation screen
 * from its layout and clears them on unbind.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ContainsEmojiEditText;

/**
 * Typed on the activity or a subclass, so one binder can fill the fields a subclass inherits.
 */
public class AddNewShijianActivity_ViewBinding<T extends AddNewShijianActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds a view by id and casts it. A missing id or a view of another class throws,
   * and the quoted field name appears in that error.
   */
  @UiThread
  public AddNewShijianActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newShijianOk = Utils.findRequiredViewAsType(source, R.id.new_shijian_ok, "field 'newShijianOk'", TextView.class);
    target.newShijainTitle = Utils.findRequiredViewAsType(source, R.id.new_shijain_title, "field 'newShijainTitle'", ContainsEmojiEditText.class);
    target.newShijianKaishshijain = Utils.findRequiredViewAsType(source, R.id.new_shijian_kaishshijain, "field 'newShijianKaishshijain'", TextView.class);
    target.newShijianJiesushijian = Utils.findRequiredViewAsType(source, R.id.new_shijian_jiesushijian, "field 'newShijianJiesushijian'", TextView.class);
    target.newShijianChongfu = Utils.findRequiredViewAsType(source, R.id.new_shijian_chongfu, "field 'newShijianChongfu'", TextView.class);
    target.newShijianTixing = Utils.findRequiredViewAsType(source, R.id.new_shijian_tixing, "field 'newShijianTixing'", TextView.class);
    target.newShijianBeizhu = Utils.findRequiredViewAsType(source, R.id.new_shijian_beizhu, "field 'newShijianBeizhu'", ContainsEmojiEditText.class);
    target.newShijianKaishshijainLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_kaishshijain_lay, "field 'newShijianKaishshijainLay'", LinearLayout.class);
    target.newShijianJieshuhijainLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_jieshuhijain_lay, "field 'newShijianJieshuhijainLay'", LinearLayout.class);
    target.newShijianChongfuLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_chongfu_lay, "field 'newShijianChongfuLay'", LinearLayout.class);
    target.newShijianTixingLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_tixing_lay, "field 'newShijianTixingLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.newShijianOk = null;
    target.newShijainTitle = null;
    target.newShijianKaishshijain = null;
    target.newShijianJiesushijian = null;
    target.newShijianChongfu = null;
    target.newShijianTixing = null;
    target.newShijianBeizhu = null;
    target.newShijianKaishshijainLay = null;
    target.newShijianJieshuhijainLay = null;
    target.newShijianChongfuLay = null;
    target.newShijianTixingLay = null;

    // Clearing target last arms the guard above.
    this.target = null;
  }
}
