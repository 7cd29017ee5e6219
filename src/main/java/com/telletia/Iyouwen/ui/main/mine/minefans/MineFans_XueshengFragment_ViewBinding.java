/*
 * Binds the fragment's grid and pull-to-refresh view by id, throwing if either is absent or of
 * another type. unbind clears both fields and then the stored target. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.telletia.Iyouwen.ui.main.mine.minefans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

public class MineFans_XueshengFragment_ViewBinding<T extends MineFans_XueshengFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFans_XueshengFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The ids match those in MineFans_GuwenFragment_ViewBinding because both fragments inflate the
    // same layout.
    target.attention_guwen_grid = Utils.findRequiredViewAsType(source, R.id.attention_guwen_grid, "field 'attention_guwen_grid'", GridView.class);
    target.attention_lay_refreshView = Utils.findRequiredViewAsType(source, R.id.attention_lay_refreshView, "field 'attention_lay_refreshView'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attention_guwen_grid = null;
    target.attention_lay_refreshView = null;

    this.target = null;
  }
}
