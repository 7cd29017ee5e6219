/*
 * Connects each @BindView field of JiHuaNianEditActivity to its view. The constructor looks up
 * every id in source and assigns the cast view straight into the target's fields, which is why
 * those fields cannot be private. unbind reverses this by nulling the same fields and dropping
 * target.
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

public class JiHuaNianEditActivity_ViewBinding<T extends JiHuaNianEditActivity> implements Unbinder {
  /**
   * Activity whose view fields are filled here; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public JiHuaNianEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another type, so the layout must contain all twelve ids.
    target.newShijianOk = Utils.findRequiredViewAsType(source, R.id.new_shijian_ok, "field 'newShijianOk'", TextView.class);
    target.newShijainTitle = Utils.findRequiredViewAsType(source, R.id.new_shijain_title, "field 'newShijainTitle'", ContainsEmojiEditText.class);
    target.newShijianKaishshijain = Utils.findRequiredViewAsType(source, R.id.new_shijian_kaishshijain, "field 'newShijianKaishshijain'", TextView.class);
    target.newShijianKaishshijainLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_kaishshijain_lay, "field 'newShijianKaishshijainLay'", LinearLayout.class);
    target.newShijianJiesushijian = Utils.findRequiredViewAsType(source, R.id.new_shijian_jiesushijian, "field 'newShijianJiesushijian'", TextView.class);
    target.newShijianJieshuhijainLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_jieshuhijain_lay, "field 'newShijianJieshuhijainLay'", LinearLayout.class);
    target.newShijianChongfu = Utils.findRequiredViewAsType(source, R.id.new_shijian_chongfu, "field 'newShijianChongfu'", TextView.class);
    target.newShijianChongfuLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_chongfu_lay, "field 'newShijianChongfuLay'", LinearLayout.class);
    target.newShijianTixing = Utils.findRequiredViewAsType(source, R.id.new_shijian_tixing, "field 'newShijianTixing'", TextView.class);
    target.newShijianTixingLay = Utils.findRequiredViewAsType(source, R.id.new_shijian_tixing_lay, "field 'newShijianTixingLay'", LinearLayout.class);
    target.newShijianBeizhu = Utils.findRequiredViewAsType(source, R.id.new_shijian_beizhu, "field 'newShijianBeizhu'", ContainsEmojiEditText.class);
    target.jihuaDel = Utils.findRequiredViewAsType(source, R.id.jihuaDel, "field 'jihuaDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity holds no references to its views, and any later use of these fields
    // throws NullPointerException.
    target.newShijianOk = null;
    target.newShijainTitle = null;
    target.newShijianKaishshijain = null;
    target.newShijianKaishshijainLay = null;
    target.newShijianJiesushijian = null;
    target.newShijianJieshuhijainLay = null;
    target.newShijianChongfu = null;
    target.newShijianChongfuLay = null;
    target.newShijianTixing = null;
    target.newShijianTixingLay = null;
    target.newShijianBeizhu = null;
    target.jihuaDel = null;

    this.target = null;
  }
}
