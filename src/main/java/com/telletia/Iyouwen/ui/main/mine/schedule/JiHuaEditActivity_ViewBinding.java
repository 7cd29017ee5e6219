/*
 * Connects JiHuaEditActivity's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each of the twelve ids in the source view and assigns it, cast to
 * its declared type, to the matching field. unbind clears those same fields and then the stored
 * target, so it can succeed only once.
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

public class JiHuaEditActivity_ViewBinding<T extends JiHuaEditActivity> implements Unbinder {
  /**
   * The activity whose fields are bound; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public JiHuaEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class, and names the quoted field in its message.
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
    // A second call finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
