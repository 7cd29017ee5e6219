/*
 * Connects OrderListActivity's four annotated view fields to the views in its layout. The
 * constructor looks up each id under source, checks its type and stores it in the activity;
 * findRequiredViewAsType fails with the quoted field name when a view is missing. unbind nulls the
 * same fields and then the target.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.groupOrder = Utils.findRequiredViewAsType(source, R.id.group_order, "field 'groupOrder'", RadioGroup.class);
        target.listOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", ListView.class);
        target.refreshOrder = Utils.findRequiredViewAsType(source, R.id.refresh_order, "field 'refreshOrder'", PullToRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHeaderTitle = null;
        target.groupOrder = null;
        target.listOrder = null;
        target.refreshOrder = null;

        this.target = null;
    }
}
