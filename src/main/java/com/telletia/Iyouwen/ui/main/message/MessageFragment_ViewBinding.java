/*
 * Connects the five view fields of MessageFragment to views found by id in the given layout root,
 * and clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws when the
 * id is absent or the view has another type, naming the field in the message. unbind nulls every
 * field and the target reference, and a second call throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.msg_text_xiaoxi = Utils.findRequiredViewAsType(source, R.id.msg_text_xiaoxi, "field 'msg_text_xiaoxi'", TextView.class);
    target.msg_text_dongtai = Utils.findRequiredViewAsType(source, R.id.msg_text_dongtai, "field 'msg_text_dongtai'", TextView.class);
    target.suosou_test = Utils.findRequiredViewAsType(source, R.id.suosou_test, "field 'suosou_test'", ImageView.class);
    target.imageNewDongTai = Utils.findRequiredViewAsType(source, R.id.imageNewDongTai, "field 'imageNewDongTai'", ImageView.class);
    target.frameLayoutMsg = Utils.findRequiredViewAsType(source, R.id.frameLayoutMsg, "field 'frameLayoutMsg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msg_text_xiaoxi = null;
    target.msg_text_dongtai = null;
    target.suosou_test = null;
    target.imageNewDongTai = null;
    target.frameLayoutMsg = null;

    this.target = null;
  }
}
