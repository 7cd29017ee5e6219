/*
 * Connects MyCourseActivity to its layout. The constructor finds six views in the source root (a
 * radio group, two lists, a pull-to-refresh container, a header title and an image) and stores
 * each in the matching field. unbind sets all six fields back to null.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;
import com.telletia.Iyouwen.weight.xlistview.XListView2;

public class MyCourseActivity_ViewBinding<T extends MyCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must succeed: a missing id or a view of another class stops the constructor with
    // an exception whose message names the field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.listViewBackPlay = Utils.findRequiredViewAsType(source, R.id.listview_back_play, "field 'listViewBackPlay'", XListView2.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullToRefreshView.class);
    target.listCourse = Utils.findRequiredViewAsType(source, R.id.list_course, "field 'listCourse'", ListView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.imgMyCourse = Utils.findRequiredViewAsType(source, R.id.img_my_course, "field 'imgMyCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.listViewBackPlay = null;
    target.refreshView = null;
    target.listCourse = null;
    target.tvHeaderTitle = null;
    target.imgMyCourse = null;

    this.target = null;
  }
}
