/*
 * Finds NewGroupActivity's six views by id under the source view, casts each to its field type and
 * stores it on the activity. unbind sets all six fields to null and then clears the target, so
 * only the first unbind succeeds and later calls throw. The fields stay valid from construction
 * until unbind.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class NewGroupActivity_ViewBinding<T extends NewGroupActivity> implements Unbinder {
  /**
   * Null after unbind; the null-check in unbind depends on this field.
   */
  protected T target;

  @UiThread
  public NewGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // NewGroupPic is looked up as CircleImageView, so the view with this id must be that type, or
    // lookup fails naming the field.
    target.NewGroupPic = Utils.findRequiredViewAsType(source, R.id.NewGroupPic, "field 'NewGroupPic'", CircleImageView.class);
    target.NewGroupNameEdit = Utils.findRequiredViewAsType(source, R.id.NewGroupNameEdit, "field 'NewGroupNameEdit'", EditText.class);
    target.IAgreedItImage = Utils.findRequiredViewAsType(source, R.id.IAgreedItImage, "field 'IAgreedItImage'", ImageView.class);
    // IAgreedItLay and NewGroupCommit are found here as LinearLayout and TextView; the activity
    // later enables and disables them around team creation.
    target.IAgreedItLay = Utils.findRequiredViewAsType(source, R.id.IAgreedItLay, "field 'IAgreedItLay'", LinearLayout.class);
    target.NewGroupCommit = Utils.findRequiredViewAsType(source, R.id.NewGroupCommit, "field 'NewGroupCommit'", TextView.class);
    target.IAgreedItText = Utils.findRequiredViewAsType(source, R.id.IAgreedItText, "field 'IAgreedItText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call made after a null target was bound, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NewGroupPic = null;
    target.NewGroupNameEdit = null;
    target.IAgreedItImage = null;
    target.IAgreedItLay = null;
    target.NewGroupCommit = null;
    target.IAgreedItText = null;

    // Dropping the reference last ensures every field above is cleared before the guard can trip.
    this.target = null;
  }
}
