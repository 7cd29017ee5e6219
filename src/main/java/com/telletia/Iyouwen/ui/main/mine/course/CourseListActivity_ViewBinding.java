/*
 * Binds the course ListView and the header title of a CourseListActivity, looking both up in the
 * source view in that order. unbind() clears both fields and the target.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listCourse = Utils.findRequiredViewAsType(source, R.id.listCourse, "field 'listCourse'", ListView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, and calling unbind() again throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listCourse = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
