/*
 * Binds FindCommonClassTypeAdapter.ViewHolder to its layout: the constructor finds the image and
 * text views by id, checks their types and assigns them to the holder's fields. unbind clears
 * those fields and drops the holder, so each binding can be released only once.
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

public class FindCommonClassTypeAdapter$ViewHolder_ViewBinding<T extends FindCommonClassTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindCommonClassTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.findClassTypeImage = Utils.findRequiredViewAsType(source, R.id.findClassTypeImage, "field 'findClassTypeImage'", ImageView.class);
    target.findClassTypeText = Utils.findRequiredViewAsType(source, R.id.findClassTypeText, "field 'findClassTypeText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findClassTypeImage = null;
    target.findClassTypeText = null;

    this.target = null;
  }
}
