/*
 * Looks up the year-plan screen's title text, list and calendar view in the given root view and
 * stores them in the activity's fields, then sets those fields back to null in unbind. The target
 * is held only between construction and unbind, so a second unbind call throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.telletia.Iyouwen.R;

public class NianJiHuaActivity_ViewBinding<T extends NianJiHuaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NianJiHuaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.scheduleTitle = Utils.findRequiredViewAsType(source, R.id.schedule_title, "field 'scheduleTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scheduleTitle = null;
    target.list = null;
    target.mCalendarDateView = null;

    this.target = null;
  }
}
