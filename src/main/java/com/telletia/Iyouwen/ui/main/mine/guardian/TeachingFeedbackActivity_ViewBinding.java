/*
 * Connects TeachingFeedbackActivity's settings text view, feedback list and refresh layout to
 * their ids in the source view. unbind sets all three fields and the stored target back to null.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class TeachingFeedbackActivity_ViewBinding<T extends TeachingFeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingFeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.teachingFeedbackSet = Utils.findRequiredViewAsType(source, R.id.teachingFeedbackSet, "field 'teachingFeedbackSet'", TextView.class);
    target.teachingFeedbackListView = Utils.findRequiredViewAsType(source, R.id.teachingFeedbackListView, "field 'teachingFeedbackListView'", ListView.class);
    // This is the layout that the activity's setListener registers as its OnRefreshListener, and
    // whose spinner onSuccess and onFail turn off.
    target.teachingFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.teachingFeedbackRefresh, "field 'teachingFeedbackRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws
    // rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teachingFeedbackSet = null;
    target.teachingFeedbackListView = null;
    target.teachingFeedbackRefresh = null;

    this.target = null;
  }
}
