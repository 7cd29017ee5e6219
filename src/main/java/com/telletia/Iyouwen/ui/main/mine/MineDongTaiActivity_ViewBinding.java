/*
 * Looks up sendDynamic and frameLayoutMsgMine in source by id and assigns them to the
 * MineDongTaiActivity fields. unbind nulls those fields and then the target, which marks the
 * binding as cleared.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MineDongTaiActivity_ViewBinding<T extends MineDongTaiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineDongTaiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sendDynamic = Utils.findRequiredViewAsType(source, R.id.sendDynamic, "field 'sendDynamic'", ImageView.class);
    target.frameLayoutMsgMine = Utils.findRequiredViewAsType(source, R.id.frameLayoutMsgMine, "field 'frameLayoutMsgMine'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // With target already null, a repeated unbind fails with IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendDynamic = null;
    target.frameLayoutMsgMine = null;

    this.target = null;
  }
}
