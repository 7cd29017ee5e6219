/*
 * Connects OrderPingjiaActivity's six annotated view fields, the header title, header right text,
 * rating bar, review input, submit button and back arrow, to views found under source. Each lookup
 * uses findRequiredViewAsType, which fails naming the field when the id is missing or the view has
 * another type. unbind clears all six fields and then drops the target, so calling it again throws
 * IllegalStateException.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class OrderPingjiaActivity_ViewBinding<T extends OrderPingjiaActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderPingjiaActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
        target.iv_header_back = Utils.findRequiredViewAsType(source, R.id.iv_header_back, "field 'iv_header_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHeaderTitle = null;
        target.tvHeaderRight = null;
        target.ratingScore = null;
        target.editContent = null;
        target.btCommit = null;
        target.iv_header_back = null;

        // Clearing target last is what lets the null check above catch a repeated unbind.
        this.target = null;
    }
}
