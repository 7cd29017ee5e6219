/*
 * Finds the views of a GuWenDetailsActivity in the source view, assigns them to its fields, and
 * clears them again in unbind(). Each lookup goes through ButterKnife's Utils, which throws an
 * IllegalStateException naming the field when the id is missing or the view has another type.
 * Lookups run in the order written, so the first failure leaves every later field unset. No
 * listeners are attached here, so unbinding only has to null fields.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class GuWenDetailsActivity_ViewBinding<T extends GuWenDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuWenDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.userBg = Utils.findRequiredViewAsType(source, R.id.userBg, "field 'userBg'", ImageView.class);
    // The five radioButton views are stored before radioGroup. A missing group id therefore fails
    // only after all five buttons have been assigned.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButton4'", RadioButton.class);
    target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.radioButton5, "field 'radioButton5'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The Visi buttons and radioGroupVisi repeat the same pattern as a second set of five, with
    // the group again looked up last.
    target.radioButtonVisi1 = Utils.findRequiredViewAsType(source, R.id.radioButtonVisi1, "field 'radioButtonVisi1'", RadioButton.class);
    target.radioButtonVisi2 = Utils.findRequiredViewAsType(source, R.id.radioButtonVisi2, "field 'radioButtonVisi2'", RadioButton.class);
    target.radioButtonVisi3 = Utils.findRequiredViewAsType(source, R.id.radioButtonVisi3, "field 'radioButtonVisi3'", RadioButton.class);
    target.radioButtonVisi4 = Utils.findRequiredViewAsType(source, R.id.radioButtonVisi4, "field 'radioButtonVisi4'", RadioButton.class);
    target.radioButtonVisi5 = Utils.findRequiredViewAsType(source, R.id.radioButtonVisi5, "field 'radioButtonVisi5'", RadioButton.class);
    target.radioGroupVisi = Utils.findRequiredViewAsType(source, R.id.radioGroupVisi, "field 'radioGroupVisi'", RadioGroup.class);
    target.img_liaotian = Utils.findRequiredViewAsType(source, R.id.img_liaotian, "field 'img_liaotian'", ImageView.class);
    target.guwen_bg_img = Utils.findRequiredViewAsType(source, R.id.guwen_bg_img, "field 'guwen_bg_img'", RelativeLayout.class);
    target.userdetails_imahOnlinType = Utils.findRequiredViewAsType(source, R.id.userdetails_imahOnlinType, "field 'userdetails_imahOnlinType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local once lets the check and the nulling use the same value. A second
    // unbind() finds this.target already null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userBg = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.radioGroup = null;
    target.radioButtonVisi1 = null;
    target.radioButtonVisi2 = null;
    target.radioButtonVisi3 = null;
    target.radioButtonVisi4 = null;
    target.radioButtonVisi5 = null;
    target.radioGroupVisi = null;
    target.img_liaotian = null;
    target.guwen_bg_img = null;
    target.userdetails_imahOnlinType = null;

    // Clearing the target last marks this binding as spent, which is what the null check above
    // tests.
    this.target = null;
  }
}
