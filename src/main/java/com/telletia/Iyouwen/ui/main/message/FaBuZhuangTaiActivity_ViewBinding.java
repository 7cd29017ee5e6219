/*
 * Connects the five view fields of FaBuZhuangTaiActivity to the views in an inflated layout, and
 * later disconnects them. The constructor looks up each view by id in source through
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the view is
 * missing or has another type. unbind sets the same fields back to null and drops its target, so
 * the activity must not use those views afterwards.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class FaBuZhuangTaiActivity_ViewBinding<T extends FaBuZhuangTaiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaBuZhuangTaiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fabu_text_fabu = Utils.findRequiredViewAsType(source, R.id.fabu_text_fabu, "field 'fabu_text_fabu'", TextView.class);
    target.fabu_text_weizi = Utils.findRequiredViewAsType(source, R.id.fabu_text_weizi, "field 'fabu_text_weizi'", TextView.class);
    target.fabu_edit_shuru = Utils.findRequiredViewAsType(source, R.id.fabu_edit_shuru, "field 'fabu_edit_shuru'", EditText.class);
    target.fabu_dongtai_grtid_images = Utils.findRequiredViewAsType(source, R.id.fabu_dongtai_grtid_images, "field 'fabu_dongtai_grtid_images'", GridView.class);
    target.fabudongtai_weizixuanzhe = Utils.findRequiredViewAsType(source, R.id.fabudongtai_weizixuanzhe, "field 'fabudongtai_weizixuanzhe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fabu_text_fabu = null;
    target.fabu_text_weizi = null;
    target.fabu_edit_shuru = null;
    target.fabu_dongtai_grtid_images = null;
    target.fabudongtai_weizixuanzhe = null;

    this.target = null;
  }
}
