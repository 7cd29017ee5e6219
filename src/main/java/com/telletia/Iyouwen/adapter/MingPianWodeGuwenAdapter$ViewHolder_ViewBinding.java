/*
 * Binds the avatar, name, summary and overlay views of one row into
 * MingPianWodeGuwenAdapter.ViewHolder and clears them again. ButterKnife.bind in that holder's
 * constructor reaches this class by its name, and unbind may follow only once.
 */
package com.telletia.Iyouwen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class MingPianWodeGuwenAdapter$ViewHolder_ViewBinding<T extends MingPianWodeGuwenAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MingPianWodeGuwenAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must exist in the row with the stated type or findRequiredViewAsType throws; the
        // lookup goes by the R.id value, while the field names mostly use camel case in place of
        // the ids' underscores.
        target.childImageUserPic = Utils.findRequiredViewAsType(source, R.id.child_image_userPic, "field 'childImageUserPic'", CircleImageView.class);
        target.childTextUserName = Utils.findRequiredViewAsType(source, R.id.child_text_userName, "field 'childTextUserName'", TextView.class);
        target.childTextUserJianjie = Utils.findRequiredViewAsType(source, R.id.child_text_userJianjie, "field 'childTextUserJianjie'", TextView.class);
        target.child_image_mengban = Utils.findRequiredViewAsType(source, R.id.child_image_mengban, "field 'child_image_mengban'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.childImageUserPic = null;
        target.childTextUserName = null;
        target.childTextUserJianjie = null;
        target.child_image_mengban = null;

        this.target = null;
    }
}
