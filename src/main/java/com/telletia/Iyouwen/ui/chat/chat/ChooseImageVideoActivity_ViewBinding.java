/*
 * Butter Knife view binding for ChooseImageVideoActivity. The constructor looks up the three
 * @BindView views in the inflated layout and stores them in the activity's fields; unbind sets
 * those fields back to null.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ChooseImageVideoActivity_ViewBinding<T extends ChooseImageVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseImageVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type. The string names the field in that error.
    target.chooseImageTitle = Utils.findRequiredViewAsType(source, R.id.chooseImageTitle, "field 'chooseImageTitle'", TextView.class);
    target.chossImageSend = Utils.findRequiredViewAsType(source, R.id.chossImageSend, "field 'chossImageSend'", TextView.class);
    target.chossImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.chossImageRecyclerView, "field 'chossImageRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseImageTitle = null;
    target.chossImageSend = null;
    target.chossImageRecyclerView = null;

    this.target = null;
  }
}
