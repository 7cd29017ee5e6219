/*
 * Butter Knife binding for `GuardianActivity`: the constructor assigns the title, frame, three
 * radio buttons, radio group and marker view from the root view, and `unbind` clears all of them
 * and the target.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class GuardianActivity_ViewBinding<T extends GuardianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuardianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.jianhurenTitle = Utils.findRequiredViewAsType(source, R.id.jianhurenTitle, "field 'jianhurenTitle'", TextView.class);
    target.jianhurenFrameLayout = Utils.findRequiredViewAsType(source, R.id.jianhurenFrameLayout, "field 'jianhurenFrameLayout'", FrameLayout.class);
    target.jianhurenRadioButton1 = Utils.findRequiredViewAsType(source, R.id.jianhurenRadioButton1, "field 'jianhurenRadioButton1'", RadioButton.class);
    target.jianhurenRadioButton2 = Utils.findRequiredViewAsType(source, R.id.jianhurenRadioButton2, "field 'jianhurenRadioButton2'", RadioButton.class);
    target.jianhurenRadioButton3 = Utils.findRequiredViewAsType(source, R.id.jianhurenRadioButton3, "field 'jianhurenRadioButton3'", RadioButton.class);
    target.jianhurenRadioGroup = Utils.findRequiredViewAsType(source, R.id.jianhurenRadioGroup, "field 'jianhurenRadioGroup'", RadioGroup.class);
    // `viewBiaoji` is a plain `View` field, so it is looked up with `findRequiredView` and no type
    // check.
    target.viewBiaoji = Utils.findRequiredView(source, R.id.viewBiaoji, "field 'viewBiaoji'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling `unbind` a second time fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jianhurenTitle = null;
    target.jianhurenFrameLayout = null;
    target.jianhurenRadioButton1 = null;
    target.jianhurenRadioButton2 = null;
    target.jianhurenRadioButton3 = null;
    target.jianhurenRadioGroup = null;
    target.viewBiaoji = null;

    // Clearing the target last lets the null check above detect any later `unbind`.
    this.target = null;
  }
}
