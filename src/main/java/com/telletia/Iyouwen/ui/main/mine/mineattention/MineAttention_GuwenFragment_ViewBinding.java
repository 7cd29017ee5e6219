/*
 * Butter Knife binding that assigns the grid and the PullToRefreshView of
 * MineAttention_GuwenFragment from the fragment's root view; the lookup fails if either id is
 * missing or has the wrong type. unbind sets both fields and the target to null.
 */
package com.telletia.Iyouwen.ui.main.mine.mineattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

public class MineAttention_GuwenFragment_ViewBinding<T extends MineAttention_GuwenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineAttention_GuwenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.attention_guwen_grid = Utils.findRequiredViewAsType(source, R.id.attention_guwen_grid, "field 'attention_guwen_grid'", GridView.class);
    target.attention_lay_refreshView = Utils.findRequiredViewAsType(source, R.id.attention_lay_refreshView, "field 'attention_lay_refreshView'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attention_guwen_grid = null;
    target.attention_lay_refreshView = null;

    this.target = null;
  }
}
