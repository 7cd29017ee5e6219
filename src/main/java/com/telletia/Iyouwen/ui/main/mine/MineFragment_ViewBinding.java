/*
 * Wires the mine fragment's layout views into the fields of a MineFragment and clears them again.
 * The constructor looks up each view by its resource id inside the given root view and stores it
 * in the matching target field. unbind nulls the same seventeen fields and then drops the target,
 * so a binding can be unbound only once.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ListViewForScrollView;
import com.telletia.Iyouwen.weight.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value afterwards is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, and source must contain every id below; findRequiredViewAsType
   * throws, naming the field, when a view is missing or has another type.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mine_listview_data = Utils.findRequiredViewAsType(source, R.id.mine_listview_data, "field 'mine_listview_data'", ListViewForScrollView.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.im_user_sex = Utils.findRequiredViewAsType(source, R.id.im_user_sex, "field 'im_user_sex'", ImageView.class);
    target.mine_refresh = Utils.findRequiredViewAsType(source, R.id.mine_refresh, "field 'mine_refresh'", SwipeRefreshLayout.class);
    target.iv_mine_set = Utils.findRequiredViewAsType(source, R.id.iv_mine_set, "field 'iv_mine_set'", ImageView.class);
    target.mine_userinfo_layout = Utils.findRequiredViewAsType(source, R.id.mine_userinfo_layout, "field 'mine_userinfo_layout'", LinearLayout.class);
    target.mine_dongtai_lay = Utils.findRequiredViewAsType(source, R.id.mine_dongtai_lay, "field 'mine_dongtai_lay'", LinearLayout.class);
    target.mine_attention_lay = Utils.findRequiredViewAsType(source, R.id.mine_attention_lay, "field 'mine_attention_lay'", LinearLayout.class);
    target.mine_fans_lay = Utils.findRequiredViewAsType(source, R.id.mine_fans_lay, "field 'mine_fans_lay'", LinearLayout.class);
    target.mine_text_biji = Utils.findRequiredViewAsType(source, R.id.mine_text_biji, "field 'mine_text_biji'", TextView.class);
    target.mine_text_richenganpai = Utils.findRequiredViewAsType(source, R.id.mine_text_richenganpai, "field 'mine_text_richenganpai'", TextView.class);
    target.tv_compile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tv_compile'", TextView.class);
    target.setBack = Utils.findRequiredViewAsType(source, R.id.setBack, "field 'setBack'", LinearLayout.class);
    target.mine_text_kecheng = Utils.findRequiredViewAsType(source, R.id.mine_text_kecheng, "field 'mine_text_kecheng'", TextView.class);
    target.mine_text_dingdan = Utils.findRequiredViewAsType(source, R.id.mine_text_dingdan, "field 'mine_text_dingdan'", TextView.class);
    // This field's name differs from its id mine_text_guardian; the quoted string carries the
    // field name, so an error points to the Java field rather than the layout id.
    target.mineTextGuardian = Utils.findRequiredViewAsType(source, R.id.mine_text_guardian, "field 'mineTextGuardian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mine_listview_data = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.im_user_sex = null;
    target.mine_refresh = null;
    target.iv_mine_set = null;
    target.mine_userinfo_layout = null;
    target.mine_dongtai_lay = null;
    target.mine_attention_lay = null;
    target.mine_fans_lay = null;
    target.mine_text_biji = null;
    target.mine_text_richenganpai = null;
    target.tv_compile = null;
    target.setBack = null;
    target.mine_text_kecheng = null;
    target.mine_text_dingdan = null;
    target.mineTextGuardian = null;

    // Clearing target last lets the null check above catch repeat calls and releases the fragment
    // reference.
    this.target = null;
  }
}
