/*
 * Attaches QunAllStudentActivity's list, search field and layout fields to views found by id in
 * source, and clears them on unbind. Each lookup throws when its id is missing or the view has
 * another type.
 */
package com.telletia.Iyouwen.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class QunAllStudentActivity_ViewBinding<T extends QunAllStudentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QunAllStudentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myallstudentList = Utils.findRequiredViewAsType(source, R.id.myallstudentList, "field 'myallstudentList'", ListView.class);
    target.allMyStuEdit = Utils.findRequiredViewAsType(source, R.id.allMyStuEdit, "field 'allMyStuEdit'", EditText.class);
    target.chaunyonghuLay = Utils.findRequiredViewAsType(source, R.id.chaunyonghuLay, "field 'chaunyonghuLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myallstudentList = null;
    target.allMyStuEdit = null;
    target.chaunyonghuLay = null;

    this.target = null;
  }
}
