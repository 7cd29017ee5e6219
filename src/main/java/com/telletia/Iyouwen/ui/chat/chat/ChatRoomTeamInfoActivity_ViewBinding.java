/*
 * Binds the activity's view fields to views in the inflated layout, and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails with a message naming the
 * field when the view is absent or of another type. unbind sets every field and the target back to
 * null, so a second call throws IllegalStateException. The ids and field names here must stay in
 * step with the @BindView fields of ChatRoomTeamInfoActivity.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyGrideView;

public class ChatRoomTeamInfoActivity_ViewBinding<T extends ChatRoomTeamInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it. A null value marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public ChatRoomTeamInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses the same id as the matching @BindView annotation. The quoted field name
    // only appears in the error message.
    target.chatroomUserPics = Utils.findRequiredViewAsType(source, R.id.chatroom_userPics, "field 'chatroomUserPics'", MyGrideView.class);
    target.QunNum = Utils.findRequiredViewAsType(source, R.id.QunNum, "field 'QunNum'", TextView.class);
    target.qunChengyuanLay = Utils.findRequiredViewAsType(source, R.id.qunChengyuanLay, "field 'qunChengyuanLay'", LinearLayout.class);
    target.QunShenghe = Utils.findRequiredViewAsType(source, R.id.QunShenghe, "field 'QunShenghe'", ImageView.class);
    target.Qunxiaoxidaqao = Utils.findRequiredViewAsType(source, R.id.Qunxiaoxidaqao, "field 'Qunxiaoxidaqao'", ImageView.class);
    target.QunId = Utils.findRequiredViewAsType(source, R.id.QunId, "field 'QunId'", TextView.class);
    target.QunName = Utils.findRequiredViewAsType(source, R.id.QunName, "field 'QunName'", TextView.class);
    target.QunNameLay = Utils.findRequiredViewAsType(source, R.id.QunNameLay, "field 'QunNameLay'", LinearLayout.class);
    target.QunIcon = Utils.findRequiredViewAsType(source, R.id.QunIcon, "field 'QunIcon'", CircleImageView.class);
    target.QunIconLay = Utils.findRequiredViewAsType(source, R.id.QunIconLay, "field 'QunIconLay'", LinearLayout.class);
    target.QunJianjie = Utils.findRequiredViewAsType(source, R.id.QunJianjie, "field 'QunJianjie'", TextView.class);
    target.jiesanqunText = Utils.findRequiredViewAsType(source, R.id.jiesanqunText, "field 'jiesanqunText'", TextView.class);
    target.bianjiJianjie = Utils.findRequiredViewAsType(source, R.id.bianjiJianjie, "field 'bianjiJianjie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. After the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatroomUserPics = null;
    target.QunNum = null;
    target.qunChengyuanLay = null;
    target.QunShenghe = null;
    target.Qunxiaoxidaqao = null;
    target.QunId = null;
    target.QunName = null;
    target.QunNameLay = null;
    target.QunIcon = null;
    target.QunIconLay = null;
    target.QunJianjie = null;
    target.jiesanqunText = null;
    target.bianjiJianjie = null;

    // Dropping the reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
