/*
 * Binds the seven view fields of a CollectionAdapter.ViewHolder from one inflated row and clears
 * them again. The constructor stores the holder and fills each field with Butter Knife's required
 * lookup, which throws if the id is absent or the view has another class. unbind nulls the fields
 * and then target, so a second call throws.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class CollectionAdapter$ViewHolder_ViewBinding<T extends CollectionAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is what rejects a repeated
   * unbind.
   */
  protected T target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail, "field 'imgVideoThumbnail'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
    // The view with id grid_tag is bound as a plain TextView, so the layout must declare it as a
    // TextView or a subclass for this lookup to succeed.
    target.gridTag = Utils.findRequiredViewAsType(source, R.id.grid_tag, "field 'gridTag'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.lin_collection = Utils.findRequiredViewAsType(source, R.id.lin_collection, "field 'lin_collection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run, because target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgVideoThumbnail = null;
    target.tvVideoName = null;
    target.tv_class_type = null;
    target.gridTag = null;
    target.tvVideoSize = null;
    target.tvPrice = null;
    target.lin_collection = null;

    // Cleared after the fields so the check above catches any later call.
    this.target = null;
  }
}
