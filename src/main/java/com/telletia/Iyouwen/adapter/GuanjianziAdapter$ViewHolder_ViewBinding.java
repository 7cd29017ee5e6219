/*
 * Fills the seven view fields of a GuanjianziAdapter.ViewHolder from views looked up by id in one
 * row, and clears them on unbind. The constructor sets each field with
 * Utils.findRequiredViewAsType, which throws with a message naming the field if the id is missing
 * or the view has the wrong type. unbind then sets every field and the stored target to null.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class GuanjianziAdapter$ViewHolder_ViewBinding<T extends GuanjianziAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings are already
   * gone.
   */
  protected T target;

  @UiThread
  public GuanjianziAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.zhishidianTitle = Utils.findRequiredViewAsType(source, R.id.zhishidianTitle, "field 'zhishidianTitle'", TextView.class);
    target.zhishidianContent = Utils.findRequiredViewAsType(source, R.id.zhishidianContent, "field 'zhishidianContent'", TextView.class);
    target.zhishidianTime = Utils.findRequiredViewAsType(source, R.id.zhishidianTime, "field 'zhishidianTime'", TextView.class);
    target.noFristMsg = Utils.findRequiredViewAsType(source, R.id.noFristMsg, "field 'noFristMsg'", LinearLayout.class);
    target.fristMsg = Utils.findRequiredViewAsType(source, R.id.fristMsg, "field 'fristMsg'", LinearLayout.class);
    target.user_pic_in = Utils.findRequiredViewAsType(source, R.id.user_pic_in, "field 'user_pic_in'", CircleImageView.class);
    target.item_msg_text_text = Utils.findRequiredViewAsType(source, R.id.item_msg_text_text, "field 'item_msg_text_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, so a double release shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhishidianTitle = null;
    target.zhishidianContent = null;
    target.zhishidianTime = null;
    target.noFristMsg = null;
    target.fristMsg = null;
    target.user_pic_in = null;
    target.item_msg_text_text = null;

    // Dropping the target releases the holder once its view fields are cleared.
    this.target = null;
  }
}
