/*
 * Connects the views in a ConsultantFragment's layout to that fragment's fields, and disconnects
 * them again. The constructor finds each id under the source view, casts it to the field's type
 * and stores it on the target. unbind then sets those same fields to null and drops the target.
 * After that, the binding is spent: calling unbind a second time throws instead of clearing
 * anything.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.expandlayout.ExpandableLayout;

public class ConsultantFragment_ViewBinding<T extends ConsultantFragment> implements Unbinder {
  /**
   * Holds the fragment while it is bound. unbind sets this to null, and the null-check at the
   * start of unbind relies on that.
   */
  protected T target;

  @UiThread
  public ConsultantFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is not under source or the view has another
    // type. The quoted "field '…'" text names the field in that error.
    target.guwenSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.guwenSwipeRefreshLayout, "field 'guwenSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.add_guwen = Utils.findRequiredViewAsType(source, R.id.add_guwen, "field 'add_guwen'", TextView.class);
    target.add_group = Utils.findRequiredViewAsType(source, R.id.add_group, "field 'add_group'", TextView.class);
    target.zhineng_guwen = Utils.findRequiredViewAsType(source, R.id.zhineng_guwen, "field 'zhineng_guwen'", TextView.class);
    target.chaxun_guwen = Utils.findRequiredViewAsType(source, R.id.chaxun_guwen, "field 'chaxun_guwen'", LinearLayout.class);
    // The field name differs from the id here (addHaoyou is bound to add_haoyou), so a search for
    // one name does not find the other.
    target.addHaoyou = Utils.findRequiredViewAsType(source, R.id.add_haoyou, "field 'addHaoyou'", TextView.class);
    target.MyGiwenExpandableLayout = Utils.findRequiredViewAsType(source, R.id.MyGiwenExpandableLayout, "field 'MyGiwenExpandableLayout'", ExpandableLayout.class);
    target.MyYuyueExpandableLayout = Utils.findRequiredViewAsType(source, R.id.MyYuyueExpandableLayout, "field 'MyYuyueExpandableLayout'", ExpandableLayout.class);
    target.MyGuanzhuExpandableLayout = Utils.findRequiredViewAsType(source, R.id.MyGuanzhuExpandableLayout, "field 'MyGuanzhuExpandableLayout'", ExpandableLayout.class);
    target.MyXiaozhuExpandableLayout = Utils.findRequiredViewAsType(source, R.id.MyXiaozhuExpandableLayout, "field 'MyXiaozhuExpandableLayout'", ExpandableLayout.class);
    target.MyZhinengExpandableLayout = Utils.findRequiredViewAsType(source, R.id.MyZhinengExpandableLayout, "field 'MyZhinengExpandableLayout'", ExpandableLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind. It also means unbind throws if the constructor was given a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guwenSwipeRefreshLayout = null;
    target.add_guwen = null;
    target.add_group = null;
    target.zhineng_guwen = null;
    target.chaxun_guwen = null;
    target.addHaoyou = null;
    target.MyGiwenExpandableLayout = null;
    target.MyYuyueExpandableLayout = null;
    target.MyGuanzhuExpandableLayout = null;
    target.MyXiaozhuExpandableLayout = null;
    target.MyZhinengExpandableLayout = null;

    // Clearing the target last is what makes the guard above fail on any later unbind.
    this.target = null;
  }
}
