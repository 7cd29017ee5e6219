/*
 * Butter Knife view binding for one grid cell of ChossImageRecyclerViewAdapter. MyViewHolder's
 * constructor calls ButterKnife.bind, which creates this class. The constructor finds the cell's
 * image, check mark, duration text, video overlay and clickable container in the inflated item
 * view and stores them in the holder. unbind sets all five holder fields back to null.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class ChossImageRecyclerViewAdapter$MyViewHolder_ViewBinding<T extends ChossImageRecyclerViewAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChossImageRecyclerViewAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when item_choss_image lacks the id or the view has a different type. This
    // makes a layout mismatch fail as soon as the holder is created.
    target.chooseImageVideoImage = Utils.findRequiredViewAsType(source, R.id.chooseImageVideoImage, "field 'chooseImageVideoImage'", ImageView.class);
    target.chooseImageVideoCheck = Utils.findRequiredViewAsType(source, R.id.chooseImageVideoCheck, "field 'chooseImageVideoCheck'", ImageView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.videoTime, "field 'videoTime'", TextView.class);
    target.videoLay = Utils.findRequiredViewAsType(source, R.id.videoLay, "field 'videoLay'", RelativeLayout.class);
    target.imageVideoLay = Utils.findRequiredViewAsType(source, R.id.imageVideoLay, "field 'imageVideoLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds, because target is cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseImageVideoImage = null;
    target.chooseImageVideoCheck = null;
    target.videoTime = null;
    target.videoLay = null;
    target.imageVideoLay = null;

    this.target = null;
  }
}
