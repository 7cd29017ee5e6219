/*
 * Stores three views from a DelUserAdapter row onto its ViewHolder and clears them again. The
 * constructor looks up the picture, name and type views by id and fails if one is missing or of
 * the wrong type. unbind nulls those fields and then the target.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class DelUserAdapter$ViewHolder_ViewBinding<T extends DelUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DelUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.yaoqingrenPic = Utils.findRequiredViewAsType(source, R.id.yaoqingrenPic, "field 'yaoqingrenPic'", CircleImageView.class);
    target.yaoqingrenName = Utils.findRequiredViewAsType(source, R.id.yaoqingrenName, "field 'yaoqingrenName'", TextView.class);
    target.yaoqingrenType = Utils.findRequiredViewAsType(source, R.id.yaoqingrenType, "field 'yaoqingrenType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails fast instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yaoqingrenPic = null;
    target.yaoqingrenName = null;
    target.yaoqingrenType = null;

    this.target = null;
  }
}
