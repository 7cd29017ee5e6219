/*
 * Butter Knife binding for GuWenSeacherActivity: the constructor fills the activity's six
 * @BindView fields from the inflated view tree, and unbind sets them back to null. The stored
 * target reference is what limits unbind to a single successful call.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class GuWenSeacherActivity_ViewBinding<T extends GuWenSeacherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuWenSeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tv_history_clean = Utils.findRequiredViewAsType(source, R.id.tv_history_clean, "field 'tv_history_clean'", ImageView.class);
    target.gridHistory = Utils.findRequiredViewAsType(source, R.id.grid_history, "field 'gridHistory'", GridView.class);
    target.grid_guwen = Utils.findRequiredViewAsType(source, R.id.grid_guwen, "field 'grid_guwen'", GridView.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.tvCancel = null;
    target.tv_history_clean = null;
    target.gridHistory = null;
    target.grid_guwen = null;
    target.linHistory = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
