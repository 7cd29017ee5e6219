/*
 * Connects SearchGuardianActivity's search field, search text button and result list to their ids
 * in the source view, each cast to the field's type. unbind sets all three fields and the stored
 * target back to null. Because target is null after the first unbind, a second call throws
 * IllegalStateException instead of clearing the fields again.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class SearchGuardianActivity_ViewBinding<T extends SearchGuardianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchGuardianActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.suosouEdit = Utils.findRequiredViewAsType(source, R.id.suosou_edit, "field 'suosouEdit'", EditText.class);
    target.suosouText = Utils.findRequiredViewAsType(source, R.id.suosouText, "field 'suosouText'", TextView.class);
    target.shousuoList = Utils.findRequiredViewAsType(source, R.id.shousuoList, "field 'shousuoList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This is the only guard, so unbind must be called at most once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suosouEdit = null;
    target.suosouText = null;
    target.shousuoList = null;

    this.target = null;
  }
}
