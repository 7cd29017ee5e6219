/*
 * Finds each of the seven views of a system-message row by id inside the given source view, and
 * stores them in the matching fields of a SystemMsgAdapter.ViewHolder. The constructor and unbind
 * are a pair. The binding holds the holder in target until unbind nulls every field and then the
 * reference itself.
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

public class SystemMsgAdapter$ViewHolder_ViewBinding<T extends SystemMsgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMsgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the view to exist under that id with the stated type; the quoted field
    // name is used in the error when it does not.
    target.SysMsgUserPic = Utils.findRequiredViewAsType(source, R.id.SysMsgUserPic, "field 'SysMsgUserPic'", CircleImageView.class);
    target.SysMsgUserName = Utils.findRequiredViewAsType(source, R.id.SysMsgUserName, "field 'SysMsgUserName'", TextView.class);
    target.SysMsgContent = Utils.findRequiredViewAsType(source, R.id.SysMsgContent, "field 'SysMsgContent'", TextView.class);
    target.SysMsgType = Utils.findRequiredViewAsType(source, R.id.SysMsgType, "field 'SysMsgType'", TextView.class);
    target.SysMsgJujue = Utils.findRequiredViewAsType(source, R.id.SysMsgJujue, "field 'SysMsgJujue'", TextView.class);
    target.SysMsgTongti = Utils.findRequiredViewAsType(source, R.id.SysMsgTongti, "field 'SysMsgTongti'", TextView.class);
    target.weichuliLay = Utils.findRequiredViewAsType(source, R.id.weichuliLay, "field 'weichuliLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once only: the guard relies on this.target being nulled at the end, so a
    // second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysMsgUserPic = null;
    target.SysMsgUserName = null;
    target.SysMsgContent = null;
    target.SysMsgType = null;
    target.SysMsgJujue = null;
    target.SysMsgTongti = null;
    target.weichuliLay = null;

    this.target = null;
  }
}
