/*
 * Binds AttentionFragment's six view fields to views found by id in the source view: two count
 * labels, two "more" views and two grids. unbind sets them back to null.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.MyGrideView;

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given type, so the layout
    // must contain all six views. The quoted string names the field in that error.
    target.attentionTextGuowenNum = Utils.findRequiredViewAsType(source, R.id.attention_text_guowen_num, "field 'attentionTextGuowenNum'", TextView.class);
    target.attentionTextGuowenMore = Utils.findRequiredViewAsType(source, R.id.attention_text_guowen_more, "field 'attentionTextGuowenMore'", TextView.class);
    target.attentionGridGuowens = Utils.findRequiredViewAsType(source, R.id.attention_grid_guowens, "field 'attentionGridGuowens'", MyGrideView.class);
    target.attentionTextXieshengNum = Utils.findRequiredViewAsType(source, R.id.attention_text_xiesheng_num, "field 'attentionTextXieshengNum'", TextView.class);
    target.attentionTextXieshengMore = Utils.findRequiredViewAsType(source, R.id.attention_text_xiesheng_more, "field 'attentionTextXieshengMore'", TextView.class);
    target.attentionGridXueshengs = Utils.findRequiredViewAsType(source, R.id.attention_grid_xueshengs, "field 'attentionGridXueshengs'", MyGrideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attentionTextGuowenNum = null;
    target.attentionTextGuowenMore = null;
    target.attentionGridGuowens = null;
    target.attentionTextXieshengNum = null;
    target.attentionTextXieshengMore = null;
    target.attentionGridXueshengs = null;

    // Dropping target releases the fragment from this binding and makes the guard above trip on
    // any later call.
    this.target = null;
  }
}
