/*
 * Binds the six views of the photo album layout into a MinePhotoAlbumActivity's fields and clears
 * them on unbind. The constructor finds each id inside source and casts it to the field's type,
 * failing if one is missing. unbind nulls the same fields and then the target, so a second call
 * throws IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.BackImageView;

public class MinePhotoAlbumActivity_ViewBinding<T extends MinePhotoAlbumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MinePhotoAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.photo_grid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photo_grid'", GridView.class);
    target.photo_text_quxaio = Utils.findRequiredViewAsType(source, R.id.photo_text_quxaio, "field 'photo_text_quxaio'", TextView.class);
    target.photo_text_bianji = Utils.findRequiredViewAsType(source, R.id.photo_text_bianji, "field 'photo_text_bianji'", TextView.class);
    target.photo_text_quanxuan = Utils.findRequiredViewAsType(source, R.id.photo_text_quanxuan, "field 'photo_text_quanxuan'", TextView.class);
    target.photo_back = Utils.findRequiredViewAsType(source, R.id.photo_back, "field 'photo_back'", BackImageView.class);
    target.mine_photo_del = Utils.findRequiredViewAsType(source, R.id.mine_photo_del, "field 'mine_photo_del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo_grid = null;
    target.photo_text_quxaio = null;
    target.photo_text_bianji = null;
    target.photo_text_quanxuan = null;
    target.photo_back = null;
    target.mine_photo_del = null;

    // Nulling target last is what lets the check above reject a repeat unbind.
    this.target = null;
  }
}
