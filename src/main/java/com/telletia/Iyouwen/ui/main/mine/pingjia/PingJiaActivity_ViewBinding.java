/*
 * Connects PingJiaActivity's view fields to the views in its layout and later lets them go. The
 * constructor finds each view by id under the given source view, checks its type and stores it
 * directly in the activity's field. unbind sets those same fields back to null and then drops the
 * target, so it can run only once per binder.
 */
package com.telletia.Iyouwen.ui.main.mine.pingjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.PullToRefreshView;

public class PingJiaActivity_ViewBinding<T extends PingJiaActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in. It stays set until unbind, and null means the bindings
     * are already cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from source or
     * the view has the wrong type, and the quoted field text names the field in that error.
     */
    @UiThread
    public PingJiaActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Writing straight into target's fields only works because PingJiaActivity declares them
        // without private and sits in the same package.
        target.getPingjia = Utils.findRequiredViewAsType(source, R.id.get_pingjia, "field 'getPingjia'", RadioButton.class);
        target.givePingjia = Utils.findRequiredViewAsType(source, R.id.give_pingjia, "field 'givePingjia'", RadioButton.class);
        target.pingjiaType = Utils.findRequiredViewAsType(source, R.id.pingjia_type, "field 'pingjiaType'", RadioGroup.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
        target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tvStartNum'", TextView.class);
        target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
        target.tvAllPingjia = Utils.findRequiredViewAsType(source, R.id.tv_all_pingjia, "field 'tvAllPingjia'", TextView.class);
        target.progress5 = Utils.findRequiredViewAsType(source, R.id.progress5, "field 'progress5'", ProgressBar.class);
        target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", ProgressBar.class);
        target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ProgressBar.class);
        target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
        target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
        target.radioPingjiaType = Utils.findRequiredViewAsType(source, R.id.radio_pingjia_type, "field 'radioPingjiaType'", RadioGroup.class);
        target.pingjiaAll = Utils.findRequiredViewAsType(source, R.id.pingjia_all, "field 'pingjiaAll'", RadioButton.class);
        target.pingjiaGood = Utils.findRequiredViewAsType(source, R.id.pingjia_good, "field 'pingjiaGood'", RadioButton.class);
        target.pingjiaZhong = Utils.findRequiredViewAsType(source, R.id.pingjia_zhong, "field 'pingjiaZhong'", RadioButton.class);
        target.pingjiaBad = Utils.findRequiredViewAsType(source, R.id.pingjia_bad, "field 'pingjiaBad'", RadioButton.class);
        target.linReply = Utils.findRequiredViewAsType(source, R.id.lin_reply, "field 'linReply'", LinearLayout.class);
        target.tvSendReply = Utils.findRequiredViewAsType(source, R.id.tv_send_reply, "field 'tvSendReply'", TextView.class);
        target.editReply = Utils.findRequiredViewAsType(source, R.id.edit_reply, "field 'editReply'", EditText.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the end of this method sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting every bound field to null means the activity no longer refers to these views, so
        // using them after unbind gives null.
        target.getPingjia = null;
        target.givePingjia = null;
        target.pingjiaType = null;
        target.listView = null;
        target.refresh = null;
        target.tvStartNum = null;
        target.ratingScore = null;
        target.tvAllPingjia = null;
        target.progress5 = null;
        target.progress4 = null;
        target.progress3 = null;
        target.progress2 = null;
        target.progress1 = null;
        target.radioPingjiaType = null;
        target.pingjiaAll = null;
        target.pingjiaGood = null;
        target.pingjiaZhong = null;
        target.pingjiaBad = null;
        target.linReply = null;
        target.tvSendReply = null;
        target.editReply = null;

        // Dropping the target is what makes the check at the top of this method reject any later
        // call.
        this.target = null;
    }
}
