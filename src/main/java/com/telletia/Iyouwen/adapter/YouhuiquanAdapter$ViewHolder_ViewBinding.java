/*
 * Binds the five views of a coupon row into a YouhuiquanAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by id in the inflated row and casts it to its field's
 * type. unbind nulls those fields and then drops the target, so each binding can be unbound once.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class YouhuiquanAdapter$ViewHolder_ViewBinding<T extends YouhuiquanAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YouhuiquanAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.youhuiquanJine = Utils.findRequiredViewAsType(source, R.id.youhuiquan_jine, "field 'youhuiquanJine'", TextView.class);
    target.youhuiquanTitle = Utils.findRequiredViewAsType(source, R.id.youhuiquan_title, "field 'youhuiquanTitle'", TextView.class);
    target.youhuiquanContent = Utils.findRequiredViewAsType(source, R.id.youhuiquan_content, "field 'youhuiquanContent'", TextView.class);
    target.youhuiquanTime = Utils.findRequiredViewAsType(source, R.id.youhuiquan_time, "field 'youhuiquanTime'", TextView.class);
    target.youhuiquan_lay = Utils.findRequiredViewAsType(source, R.id.youhuiquan_lay, "field 'youhuiquan_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.youhuiquanJine = null;
    target.youhuiquanTitle = null;
    target.youhuiquanContent = null;
    target.youhuiquanTime = null;
    target.youhuiquan_lay = null;

    this.target = null;
  }
}
