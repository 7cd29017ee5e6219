/*
 * Binds RepositoryActivity's view fields by id and clears them again. The constructor looks up
 * each view in source and assigns it to the matching field of target. The lookup fails at once if
 * a view is missing or of another type, so the layout must hold every id listed here. unbind nulls
 * each field and then target, and a second call throws because target is already null.
 */
package com.telletia.Iyouwen.ui.chat.repository;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telletia.Iyouwen.R;

public class RepositoryActivity_ViewBinding<T extends RepositoryActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  @UiThread
  public RepositoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.repositorySet = Utils.findRequiredViewAsType(source, R.id.repositorySet, "field 'repositorySet'", TextView.class);
    target.repositoryList = Utils.findRequiredViewAsType(source, R.id.repositoryList, "field 'repositoryList'", RecyclerView.class);
    target.moreLay = Utils.findRequiredViewAsType(source, R.id.moreLay, "field 'moreLay'", ImageView.class);
    target.sousuoEdit = Utils.findRequiredViewAsType(source, R.id.sousuoEdit, "field 'sousuoEdit'", EditText.class);
    target.sousuoText = Utils.findRequiredViewAsType(source, R.id.sousuoText, "field 'sousuoText'", TextView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mFlexboxLayout02 = Utils.findRequiredViewAsType(source, R.id.mFlexboxLayout02, "field 'mFlexboxLayout02'", FlexboxLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repositorySet = null;
    target.repositoryList = null;
    target.moreLay = null;
    target.sousuoEdit = null;
    target.sousuoText = null;
    target.mFlexboxLayout = null;
    target.mScrollView = null;
    target.mFlexboxLayout02 = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
