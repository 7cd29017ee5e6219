/*
 * Butter Knife binding that looks up the four views of TeachingFeedbackSetActivity by id in the
 * given root view and assigns them to its fields; unbind sets those fields and the stored target
 * to null again.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class TeachingFeedbackSetActivity_ViewBinding<T extends TeachingFeedbackSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingFeedbackSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xiaoxiDaraoSet = Utils.findRequiredViewAsType(source, R.id.xiaoxiDaraoSet, "field 'xiaoxiDaraoSet'", ImageView.class);
    target.findJilu = Utils.findRequiredViewAsType(source, R.id.findJilu, "field 'findJilu'", TextView.class);
    // The field name and the id differ here: cleanJilu gets the view with id cleanJiluText, which
    // is the id the activity's onClick switches on.
    target.cleanJilu = Utils.findRequiredViewAsType(source, R.id.cleanJiluText, "field 'cleanJilu'", TextView.class);
    target.setBack = Utils.findRequiredViewAsType(source, R.id.setBack, "field 'setBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xiaoxiDaraoSet = null;
    target.findJilu = null;
    target.cleanJilu = null;
    target.setBack = null;

    this.target = null;
  }
}
