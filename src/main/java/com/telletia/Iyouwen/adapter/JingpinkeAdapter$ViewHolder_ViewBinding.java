/*
 * Binds the image and two text views of a JingpinkeAdapter row into its ViewHolder and clears them
 * on unbind. The constructor is reached through ButterKnife.bind and must run before unbind, which
 * may run only once.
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

public class JingpinkeAdapter$ViewHolder_ViewBinding<T extends JingpinkeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JingpinkeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the row or the view's type
        // differs, so the layout must hold all three ids.
        target.jingpinkeImage = Utils.findRequiredViewAsType(source, R.id.jingpinkeImage, "field 'jingpinkeImage'", ImageView.class);
        target.jingpinkeClassName = Utils.findRequiredViewAsType(source, R.id.jingpinkeClassName, "field 'jingpinkeClassName'", TextView.class);
        target.jingpinkeRenNum = Utils.findRequiredViewAsType(source, R.id.jingpinkeRenNum, "field 'jingpinkeRenNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.jingpinkeImage = null;
        target.jingpinkeClassName = null;
        target.jingpinkeRenNum = null;

        this.target = null;
    }
}
