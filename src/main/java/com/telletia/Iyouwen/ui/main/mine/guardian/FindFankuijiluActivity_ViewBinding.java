/*
 * Butter Knife binding for `FindFankuijiluActivity`: the constructor looks up the time text, the
 * calendar and the expandable list by id and assigns them to the activity's fields, and `unbind`
 * clears them.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.telletia.Iyouwen.R;

public class FindFankuijiluActivity_ViewBinding<T extends FindFankuijiluActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindFankuijiluActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.findJiluTime = Utils.findRequiredViewAsType(source, R.id.findJiluTime, "field 'findJiluTime'", TextView.class);
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", CalendarDateView.class);
    // Throws if the layout has no view with this id or the view is not an `ExpandableListView`.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second `unbind`, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findJiluTime = null;
    target.calendarDateView = null;
    target.list = null;

    // Releases the activity reference after its fields are nulled.
    this.target = null;
  }
}
