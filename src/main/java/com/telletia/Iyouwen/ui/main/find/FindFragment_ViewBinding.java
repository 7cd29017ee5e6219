/*
 * Connects a FindFragment's view fields to the views of its layout, and later disconnects them.
 * The constructor looks up each id in the source view and writes the typed view into the matching
 * field of the target. unbind sets those same fields back to null and drops the held target. The
 * two calls are meant to be paired once each: construct once the layout exists, unbind when it is
 * torn down, and after that the fragment's view fields must not be used.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.MyGrideView;

/**
 * Typed on T so one binder serves FindFragment and any subclass of it; target is the only state
 * and also serves as the still-bound flag that unbind checks.
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws, naming the field, when source
    // lacks the id or the view is not of the given class, so a layout change that drops or retypes
    // a view fails here rather than at first use.
    target.moreQualityCourese = Utils.findRequiredViewAsType(source, R.id.moreQualityCourese, "field 'moreQualityCourese'", TextView.class);
    target.qualityCoureseGridView = Utils.findRequiredViewAsType(source, R.id.qualityCoureseGridView, "field 'qualityCoureseGridView'", MyGrideView.class);
    target.batchJingpinke = Utils.findRequiredViewAsType(source, R.id.batchJingpinke, "field 'batchJingpinke'", TextView.class);
    target.gewenTopNewImage = Utils.findRequiredViewAsType(source, R.id.gewenTopNewImage, "field 'gewenTopNewImage'", ImageView.class);
    target.moreCommonCourese = Utils.findRequiredViewAsType(source, R.id.moreCommonCourese, "field 'moreCommonCourese'", TextView.class);
    target.commonCoureseGridView = Utils.findRequiredViewAsType(source, R.id.commonCoureseGridView, "field 'commonCoureseGridView'", MyGrideView.class);
    target.batchCommonCourese = Utils.findRequiredViewAsType(source, R.id.batchCommonCourese, "field 'batchCommonCourese'", TextView.class);
    target.batchGuwen = Utils.findRequiredViewAsType(source, R.id.batchGuwen, "field 'batchGuwen'", TextView.class);
    target.commonCoureseRecyclerView = Utils.findRequiredViewAsType(source, R.id.commonCoureseRecyclerView, "field 'commonCoureseRecyclerView'", RecyclerView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.tv_select_city = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tv_select_city'", TextView.class);
    target.lin_searcher = Utils.findRequiredViewAsType(source, R.id.lin_searcher, "field 'lin_searcher'", LinearLayout.class);
    // The field findType is filled from the id find_type; since the names differ, renaming either
    // one means editing this line by hand.
    target.findType = Utils.findRequiredViewAsType(source, R.id.find_type, "field 'findType'", MyGrideView.class);
    target.spinner_paixu = Utils.findRequiredViewAsType(source, R.id.spinner_paixu, "field 'spinner_paixu'", Spinner.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreQualityCourese = null;
    target.qualityCoureseGridView = null;
    target.batchJingpinke = null;
    target.gewenTopNewImage = null;
    target.moreCommonCourese = null;
    target.commonCoureseGridView = null;
    target.batchCommonCourese = null;
    target.batchGuwen = null;
    target.commonCoureseRecyclerView = null;
    target.viewFlipper = null;
    target.tv_select_city = null;
    target.lin_searcher = null;
    target.findType = null;
    target.spinner_paixu = null;
    target.tv_shaixuan = null;
    target.topLay = null;

    // Clearing the reference last marks the binder as spent, so this object no longer keeps the
    // fragment reachable.
    this.target = null;
  }
}
