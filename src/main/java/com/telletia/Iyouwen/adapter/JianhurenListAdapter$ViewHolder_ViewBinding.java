/*
 * Binds the four row views of a JianhurenListAdapter item into its ViewHolder and releases them
 * again. ButterKnife.bind in the holder's constructor reaches this class by its name, and the
 * constructor fills every field. unbind must come after that and may run only once.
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

public class JianhurenListAdapter$ViewHolder_ViewBinding<T extends JianhurenListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JianhurenListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given type.
        // findRequiredViewAsType throws when the id is absent or the view has another type, so the
        // row layout must contain all four ids.
        target.jianhurenUserPic = Utils.findRequiredViewAsType(source, R.id.jianhurenUserPic, "field 'jianhurenUserPic'", CircleImageView.class);
        target.jianhurenUserName = Utils.findRequiredViewAsType(source, R.id.jianhurenUserName, "field 'jianhurenUserName'", TextView.class);
        target.jianhurenUserPhone = Utils.findRequiredViewAsType(source, R.id.jianhurenUserPhone, "field 'jianhurenUserPhone'", TextView.class);
        target.jianhurenType = Utils.findRequiredViewAsType(source, R.id.jianhurenType, "field 'jianhurenType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.jianhurenUserPic = null;
        target.jianhurenUserName = null;
        target.jianhurenUserPhone = null;
        target.jianhurenType = null;

        this.target = null;
    }
}
