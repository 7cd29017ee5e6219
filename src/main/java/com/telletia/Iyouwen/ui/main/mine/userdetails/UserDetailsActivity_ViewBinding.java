/*
 * Wires the views of a user-details screen into the fields of a UserDetailsActivity, following
 * Butter Knife's Unbinder contract. The constructor looks up twenty-one views by resource id in
 * the given root view and assigns each one to its matching field on the target. unbind later sets
 * each of those fields back to null and drops the target reference. The constructor runs once
 * before unbind, and unbind may run only once, because a second call finds no target and throws.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.mScrollView;

public class UserDetailsActivity_ViewBinding<T extends UserDetailsActivity> implements Unbinder {
   /**
    * The activity whose fields are filled in. It is non-null from construction until unbind clears
    * it, and unbind uses that null as its "already done" marker.
    */
   protected T target;

   /**
    * Runs on the UI thread with the root view of the activity's layout. Every lookup is required,
    * so a missing id or a view of the wrong class stops construction with an exception whose
    * message names the field given in the third argument.
    */
   @UiThread
   public UserDetailsActivity_ViewBinding(T target, View source) {
      this.target = target;
      // Fields are filled one after another, so if a later lookup throws, the fields assigned
      // before it stay set on the target.
      target.userdetailsImageGuanzhu = Utils.<ImageView>findRequiredViewAsType(source, R.id.userdetails_image_guanzhu, "field 'userdetailsImageGuanzhu'", ImageView.class);
      target.userdetailsImaheUserpic = Utils.<CircleImageView>findRequiredViewAsType(source, R.id.userdetails_imahe_userpic, "field 'userdetailsImaheUserpic'", CircleImageView.class);
      target.userdetailsImageChat = Utils.<ImageView>findRequiredViewAsType(source, R.id.userdetails_image_chat, "field 'userdetailsImageChat'", ImageView.class);
      target.userdetailsTextQianming = Utils.<TextView>findRequiredViewAsType(source, R.id.userdetails_text_qianming, "field 'userdetailsTextQianming'", TextView.class);
      target.userdetailsTextFensishu = Utils.<TextView>findRequiredViewAsType(source, R.id.userdetails_text_fensishu, "field 'userdetailsTextFensishu'", TextView.class);
      target.userdetailsLayFensshi = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.userdetails_lay_fensshi, "field 'userdetailsLayFensshi'", LinearLayout.class);
      target.userdetailsTextShangkeshichang = Utils.<TextView>findRequiredViewAsType(source, R.id.userdetails_text_shangkeshichang, "field 'userdetailsTextShangkeshichang'", TextView.class);
      target.userdetailsLayShangkeshichang = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.userdetails_lay_shangkeshichang, "field 'userdetailsLayShangkeshichang'", LinearLayout.class);
      target.userdetailsRadiobuttonKetang = Utils.<RadioButton>findRequiredViewAsType(source, R.id.userdetails_radiobutton_ketang, "field 'userdetailsRadiobuttonKetang'", RadioButton.class);
      target.userdetailsRadiobuttonGuanzhu = Utils.<RadioButton>findRequiredViewAsType(source, R.id.userdetails_radiobutton_guanzhu, "field 'userdetailsRadiobuttonGuanzhu'", RadioButton.class);
      target.userdetailsRadiobuttonDongtai = Utils.<RadioButton>findRequiredViewAsType(source, R.id.userdetails_radiobutton_dongtai, "field 'userdetailsRadiobuttonDongtai'", RadioButton.class);
      target.userdetailsRadioG = Utils.<RadioGroup>findRequiredViewAsType(source, R.id.userdetails_radio_g, "field 'userdetailsRadioG'", RadioGroup.class);
      target.userdetailsTextName = Utils.<TextView>findRequiredViewAsType(source, R.id.userdetails_text_name, "field 'userdetailsTextName'", TextView.class);
      target.userdetails_textId = Utils.<TextView>findRequiredViewAsType(source, R.id.userdetails_textId, "field 'userdetails_textId'", TextView.class);
      target.userdetailsImageFenxiang = Utils.<ImageView>findRequiredViewAsType(source, R.id.userdetails_image_fenxiang, "field 'userdetailsImageFenxiang'", ImageView.class);
      target.userdetaileFrame = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.userdetaile_frame, "field 'userdetaileFrame'", FrameLayout.class);
      target.userdetails_imahOnlinType = Utils.<ImageView>findRequiredViewAsType(source, R.id.userdetails_imahOnlinType, "field 'userdetails_imahOnlinType'", ImageView.class);
      target.userdetailBag = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.userdetailBag, "field 'userdetailBag'", LinearLayout.class);
      target.userDetailsTitle = Utils.<ImageView>findRequiredViewAsType(source, R.id.userDetailsTitle, "field 'userDetailsTitle'", ImageView.class);
      // This field is kept as a plain View, so the lookup checks only that the id exists and makes
      // no class check.
      target.userDetailsView = Utils.findRequiredView(source, R.id.userDetailsView, "field 'userDetailsView'");
      // The scroll container is the project's own mScrollView type, so the layout must declare
      // that class or a subclass at this id for the cast to pass.
      target.userDetailsScroll = Utils.<mScrollView>findRequiredViewAsType(source, R.id.userDetailsScroll, "field 'userDetailsScroll'", mScrollView.class);
   }

   /**
    * Subclasses that override this must call through, as CallSuper marks, so that these fields are
    * released too.
    */
   @CallSuper
   @Override
   public void unbind() {
      // Read into a local first so that the null check and all the clears act on the same
      // reference.
      T target = this.target;
      // Guards against a second call: after the first unbind the target is null, so any repeat
      // fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field means the activity no longer holds references to its views once
      // unbinding is done.
      target.userdetailsImageGuanzhu = null;
      target.userdetailsImaheUserpic = null;
      target.userdetailsImageChat = null;
      target.userdetailsTextQianming = null;
      target.userdetailsTextFensishu = null;
      target.userdetailsLayFensshi = null;
      target.userdetailsTextShangkeshichang = null;
      target.userdetailsLayShangkeshichang = null;
      target.userdetailsRadiobuttonKetang = null;
      target.userdetailsRadiobuttonGuanzhu = null;
      target.userdetailsRadiobuttonDongtai = null;
      target.userdetailsRadioG = null;
      target.userdetailsTextName = null;
      target.userdetails_textId = null;
      target.userdetailsImageFenxiang = null;
      target.userdetaileFrame = null;
      target.userdetails_imahOnlinType = null;
      target.userdetailBag = null;
      target.userDetailsTitle = null;
      target.userDetailsView = null;
      target.userDetailsScroll = null;

      // Clearing the reference last marks this binding as spent for the guard above.
      this.target = null;
   }
}
