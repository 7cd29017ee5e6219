/*
 * Fills and clears the four view fields of GewenInformationActivity. The constructor finds each id
 * in source and assigns the typed view, and unbind nulls the same fields and then target, so the
 * activity stops holding its views.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class GewenInformationActivity_ViewBinding<T extends GewenInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GewenInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class, so a mismatched
    // layout fails at bind time.
    target.activityBack = Utils.findRequiredViewAsType(source, R.id.activityBack, "field 'activityBack'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.activityWebView = Utils.findRequiredViewAsType(source, R.id.activityWebView, "field 'activityWebView'", WebView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityBack = null;
    target.activityTitle = null;
    target.activityWebView = null;
    target.image = null;

    this.target = null;
  }
}
