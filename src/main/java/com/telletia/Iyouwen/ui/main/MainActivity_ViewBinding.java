/*
 * Binds MainActivity's bottom tab bar and related views to the layout. The constructor assigns
 * twelve required views from source to the target's fields: four tab RadioButtons with their
 * RadioGroup, the msgWeiDuNum TextView and six ImageViews. unbind nulls the same twelve fields and
 * then the target.
 */
package com.telletia.Iyouwen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is what the error reports. A layout change therefore shows up at bind time rather than
    // later as a null field.
    target.rbMessge = Utils.findRequiredViewAsType(source, R.id.rb_messge, "field 'rbMessge'", RadioButton.class);
    target.rbConsultant = Utils.findRequiredViewAsType(source, R.id.rb_consultant, "field 'rbConsultant'", RadioButton.class);
    target.rbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rgBottom'", RadioGroup.class);
    target.msgWeiDuNum = Utils.findRequiredViewAsType(source, R.id.msgWeiDuNum, "field 'msgWeiDuNum'", TextView.class);
    target.mainClassListImage = Utils.findRequiredViewAsType(source, R.id.mainClassListImage, "field 'mainClassListImage'", ImageView.class);
    target.imgGuWenAdd = Utils.findRequiredViewAsType(source, R.id.img_guwen_add, "field 'imgGuWenAdd'", ImageView.class);
    target.imgFind = Utils.findRequiredViewAsType(source, R.id.img_find, "field 'imgFind'", ImageView.class);
    target.img_classlist = Utils.findRequiredViewAsType(source, R.id.img_classlist, "field 'img_classlist'", ImageView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.imgMyXiaoHao = Utils.findRequiredViewAsType(source, R.id.img_my_xiaohao, "field 'imgMyXiaoHao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the activity keeps no references to its views after unbinding.
    target.rbMessge = null;
    target.rbConsultant = null;
    target.rbFind = null;
    target.rbMine = null;
    target.rgBottom = null;
    target.msgWeiDuNum = null;
    target.mainClassListImage = null;
    target.imgGuWenAdd = null;
    target.imgFind = null;
    target.img_classlist = null;
    target.imgMy = null;
    target.imgMyXiaoHao = null;

    this.target = null;
  }
}
