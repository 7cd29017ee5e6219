/*
 * Binds the three text views of a knowledge-point row into a ZhishidianAdapter.ViewHolder and
 * releases them on unbind. The constructor resolves each id in the row and casts it to TextView.
 * unbind nulls the fields and clears the target, so a second call throws.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ZhishidianAdapter$ViewHolder_ViewBinding<T extends ZhishidianAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZhishidianAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the row has no view with that id or the view is not a TextView. The quoted
    // name appears in the message.
    target.zhishidianTitle = Utils.findRequiredViewAsType(source, R.id.zhishidianTitle, "field 'zhishidianTitle'", TextView.class);
    target.zhishidianContent = Utils.findRequiredViewAsType(source, R.id.zhishidianContent, "field 'zhishidianContent'", TextView.class);
    target.zhishidianTime = Utils.findRequiredViewAsType(source, R.id.zhishidianTime, "field 'zhishidianTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhishidianTitle = null;
    target.zhishidianContent = null;
    target.zhishidianTime = null;

    this.target = null;
  }
}
