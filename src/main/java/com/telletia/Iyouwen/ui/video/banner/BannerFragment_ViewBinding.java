/*
 * Finds the BGABanner with id banner in the given view and stores it in the fragment's banner
 * field. unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.video.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telletia.Iyouwen.R;

public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a BGABanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
