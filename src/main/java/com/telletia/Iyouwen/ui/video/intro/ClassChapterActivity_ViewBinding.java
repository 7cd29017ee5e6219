/*
 * Finds the chapter list and header title in the given root view and stores them in the activity's
 * fields, then sets both back to null on unbind. Because the target is dropped in unbind, a second
 * call throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.video.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ClassChapterActivity_ViewBinding<T extends ClassChapterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassChapterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
