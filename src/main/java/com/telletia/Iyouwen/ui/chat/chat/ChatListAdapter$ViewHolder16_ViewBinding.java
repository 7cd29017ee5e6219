/*
 * Generated ButterKnife binding for ViewHolder16. The constructor finds four views in the row and
 * assigns them to the holder's fields, and unbind clears those fields again. Each binding instance
 * serves one holder and can be unbound only once.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class ChatListAdapter$ViewHolder16_ViewBinding <T extends ChatListAdapter.ViewHolder16> implements Unbinder {
    protected T target;

    @UiThread
    public ChatListAdapter$ViewHolder16_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the row or the view is not of
        // the requested class, so a layout change surfaces here at bind time.
        target.user_pic_in = Utils.findRequiredViewAsType(source, R.id.user_pic_in, "field 'user_pic_in'", CircleImageView.class);
        target.msg_class_conten = Utils.findRequiredViewAsType(source, R.id.msg_class_conten, "field 'msg_class_conten'", TextView.class);
        target.chatTime = Utils.findRequiredViewAsType(source, R.id.chatTime, "field 'chatTime'", TextView.class);
        target.item_classLay = Utils.findRequiredViewAsType(source, R.id.item_classLay, "field 'item_classLay'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.user_pic_in = null;
        target.msg_class_conten = null;
        target.chatTime = null;
        target.item_classLay = null;
        this.target = null;
    }
}
