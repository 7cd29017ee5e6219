/*
 * Binds RepositorySetActivity's two view fields by id and clears them on unbind. A missing view or
 * a wrong type makes the constructor fail, and calling unbind twice throws.
 */
package com.telletia.Iyouwen.ui.chat.repository;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class RepositorySetActivity_ViewBinding<T extends RepositorySetActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public RepositorySetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cleanZhishiKu = Utils.findRequiredViewAsType(source, R.id.cleanZhishiKu, "field 'cleanZhishiKu'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cleanZhishiKu = null;
    target.backImage = null;

    this.target = null;
  }
}
