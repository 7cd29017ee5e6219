/*
 * Finds FindGroupActivity's three bound views by id under the source view and stores them on the
 * activity; unbind sets them back to null once and then refuses a second call.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class FindGroupActivity_ViewBinding<T extends FindGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has a different type.
    target.newGroup = Utils.findRequiredViewAsType(source, R.id.newGroup, "field 'newGroup'", ImageView.class);
    target.sousuoGroup = Utils.findRequiredViewAsType(source, R.id.sousuoGroup, "field 'sousuoGroup'", TextView.class);
    target.recommendGruopList = Utils.findRequiredViewAsType(source, R.id.recommendGruopList, "field 'recommendGruopList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target has been cleared, any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newGroup = null;
    target.sousuoGroup = null;
    target.recommendGruopList = null;

    this.target = null;
  }
}
