/*
 * Connects a CourseChapterAdapter.ViewHolder to its row view. The constructor finds four views by
 * id and stores them in the holder's fields, and unbind sets those fields back to null. Each
 * binding serves one target, and unbind may succeed only once.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CourseChapterAdapter$ViewHolder_ViewBinding<T extends CourseChapterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseChapterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvZizeng = Utils.findRequiredViewAsType(source, R.id.tv_zizeng, "field 'tvZizeng'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.linClassChapter = Utils.findRequiredViewAsType(source, R.id.lin_class_chapter, "field 'linClassChapter'", LinearLayout.class);
    target.yihuankeImage = Utils.findRequiredViewAsType(source, R.id.yihuankeImage, "field 'yihuankeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZizeng = null;
    target.tvClassName = null;
    target.linClassChapter = null;
    target.yihuankeImage = null;

    this.target = null;
  }
}
