/*
 * Butter Knife binding that assigns the grid and the PullToRefreshView of
 * MineAttention_XueshengFragment from its root view, using the ids of the shared Guwen layout;
 * unbind sets both fields and the target to null.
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

public class MineAttention_XueshengFragment_ViewBinding<T extends MineAttention_XueshengFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineAttention_XueshengFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.attention_guwen_grid = Utils.findRequiredViewAsType(source, R.id.attention_guwen_grid, "field 'attention_guwen_grid'", GridView.class);
    target.attention_lay_refreshView = Utils.findRequiredViewAsType(source, R.id.attention_lay_refreshView, "field 'attention_lay_refreshView'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind cleared target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attention_guwen_grid = null;
    target.attention_lay_refreshView = null;

    this.target = null;
  }
}
