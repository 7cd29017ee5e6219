/*
 * Looks up views by resource id inside a source view and stores them in fields of a
 * CommonMoreClass target, then releases them on unbind. The constructor fills all eight fields at
 * once. unbind later nulls the same fields and the stored target, so it can succeed only once per
 * binding.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CommonMoreClass_ViewBinding<T extends CommonMoreClass> implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public CommonMoreClass_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if source lacks the id.
    target.moreClassList = Utils.findRequiredViewAsType(source, R.id.moreClassList, "field 'moreClassList'", ListView.class);
    target.activityBack = Utils.findRequiredViewAsType(source, R.id.activityBack, "field 'activityBack'", TextView.class);
    target.acticityTitle = Utils.findRequiredViewAsType(source, R.id.acticityTitle, "field 'acticityTitle'", TextView.class);
    target.moreClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreClassRecyclerView, "field 'moreClassRecyclerView'", RecyclerView.class);
    target.moreClassNianji = Utils.findRequiredViewAsType(source, R.id.moreClassNianji, "field 'moreClassNianji'", TextView.class);
    target.moreClassNianjiLinerlay = Utils.findRequiredViewAsType(source, R.id.moreClassNianjiLinerlay, "field 'moreClassNianjiLinerlay'", LinearLayout.class);
    target.moreClassNianjiRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreClassNianjiRecyclerView, "field 'moreClassNianjiRecyclerView'", RecyclerView.class);
    // Bound as a plain View, with no type cast.
    target.moreClassNianjiZanwei = Utils.findRequiredView(source, R.id.moreClassNianjiZanwei, "field 'moreClassNianjiZanwei'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreClassList = null;
    target.activityBack = null;
    target.acticityTitle = null;
    target.moreClassRecyclerView = null;
    target.moreClassNianji = null;
    target.moreClassNianjiLinerlay = null;
    target.moreClassNianjiRecyclerView = null;
    target.moreClassNianjiZanwei = null;

    // Clearing target makes any repeated unbind hit the exception above.
    this.target = null;
  }
}
