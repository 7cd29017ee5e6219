/*
 * Assigns and releases the eight view fields of HeightMoreClass. The constructor looks each id up
 * in source, casting to the field's type where the field has a specific one. unbind sets the same
 * eight fields and then target to null, so the two run once each and in that order.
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

public class HeightMoreClass_ViewBinding<T extends HeightMoreClass> implements Unbinder {
  protected T target;

  @UiThread
  public HeightMoreClass_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong class, so
    // layout edits surface here at bind time.
    target.moreClassList = Utils.findRequiredViewAsType(source, R.id.moreClassList, "field 'moreClassList'", ListView.class);
    target.activityBack = Utils.findRequiredViewAsType(source, R.id.activityBack, "field 'activityBack'", TextView.class);
    target.moreClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreClassRecyclerView, "field 'moreClassRecyclerView'", RecyclerView.class);
    target.moreClassNianji = Utils.findRequiredViewAsType(source, R.id.moreClassNianji, "field 'moreClassNianji'", TextView.class);
    target.acticityTitle = Utils.findRequiredViewAsType(source, R.id.acticityTitle, "field 'acticityTitle'", TextView.class);
    target.moreClassNianjiLinerlay = Utils.findRequiredViewAsType(source, R.id.moreClassNianjiLinerlay, "field 'moreClassNianjiLinerlay'", LinearLayout.class);
    target.moreClassNianjiRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreClassNianjiRecyclerView, "field 'moreClassNianjiRecyclerView'", RecyclerView.class);
    // moreClassNianjiZanwei is a plain View field, so it is fetched with findRequiredView and no
    // cast, and any view type under that id is accepted.
    target.moreClassNianjiZanwei = Utils.findRequiredView(source, R.id.moreClassNianjiZanwei, "field 'moreClassNianjiZanwei'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreClassList = null;
    target.activityBack = null;
    target.moreClassRecyclerView = null;
    target.moreClassNianji = null;
    target.acticityTitle = null;
    target.moreClassNianjiLinerlay = null;
    target.moreClassNianjiRecyclerView = null;
    target.moreClassNianjiZanwei = null;

    this.target = null;
  }
}
