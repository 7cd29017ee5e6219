/*
 * Binds the search box, cancel text and result list of AllLuceneActivity to its fields by id. Any
 * id that is missing, or a view of another class, makes the constructor throw with the field name.
 * unbind nulls the three fields and rejects a second call.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AllLuceneActivity_ViewBinding<T extends AllLuceneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllLuceneActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same object and detect repeated unbinding.
    this.target = target;

    target.suosouEdit = Utils.findRequiredViewAsType(source, R.id.suosou_edit, "field 'suosouEdit'", EditText.class);
    target.suosouQuxiao = Utils.findRequiredViewAsType(source, R.id.suosou_quxiao, "field 'suosouQuxiao'", TextView.class);
    target.shousuoList = Utils.findRequiredViewAsType(source, R.id.shousuo_list, "field 'shousuoList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suosouEdit = null;
    target.suosouQuxiao = null;
    target.shousuoList = null;

    this.target = null;
  }
}
