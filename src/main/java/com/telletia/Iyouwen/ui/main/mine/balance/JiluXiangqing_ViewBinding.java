/*
 * Binds the eighteen @BindView fields of a JiluXiangqing, text views and row containers alike, to
 * the views in source with the same IDs and types, and unbind sets those fields back to null. The
 * constructor must run on the UI thread because it reads the view tree. Each lookup fails at once
 * if its ID is missing from the layout or the view is not of the expected class, so a layout
 * change that drops or retypes a view breaks binding rather than leaving a null field for initData
 * to hit later.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

/**
 * The type parameter lets the binding assign the package-visible fields of JiluXiangqing or any
 * subclass of it.
 */
public class JiluXiangqing_ViewBinding<T extends JiluXiangqing> implements Unbinder {
    protected T target;

    @UiThread
    public JiluXiangqing_ViewBinding(T target, View source) {
        this.target = target;

        // The text views bound first are the ones initData fills from the record.
        target.jiluxiangqingJine = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_jine, "field 'jiluxiangqingJine'", TextView.class);
        target.jiluxiangqingLexing = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_lexing, "field 'jiluxiangqingLexing'", TextView.class);
        target.jiluxiangqingFangshi = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_fangshi, "field 'jiluxiangqingFangshi'", TextView.class);
        target.jiluxiangqingShijian = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_shijian, "field 'jiluxiangqingShijian'", TextView.class);
        target.jiluxiangqingDingdanhao = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_dingdanhao, "field 'jiluxiangqingDingdanhao'", TextView.class);
        target.jiluxiangqingGuwenName = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_guwen_name, "field 'jiluxiangqingGuwenName'", TextView.class);
        target.jiluxiangqingTime = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_time, "field 'jiluxiangqingTime'", TextView.class);
        target.jiluxiangqingTimePrice = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_time_price, "field 'jiluxiangqingTimePrice'", TextView.class);
        target.jiluxiangqingTotalPrice = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_total_price, "field 'jiluxiangqingTotalPrice'", TextView.class);
        // These LinearLayouts are the rows initData hides according to dtype.
        target.linJiluDetailsGuwenName = Utils.findRequiredViewAsType(source, R.id.lin_jilu_details_guwen_name, "field 'linJiluDetailsGuwenName'", LinearLayout.class);
        target.linJiluDetailsTime = Utils.findRequiredViewAsType(source, R.id.lin_jilu_details_time, "field 'linJiluDetailsTime'", LinearLayout.class);
        target.linJiluDetailsPerprice = Utils.findRequiredViewAsType(source, R.id.lin_jilu_details_perprice, "field 'linJiluDetailsPerprice'", LinearLayout.class);
        target.linJiluDetailsTotalPrice = Utils.findRequiredViewAsType(source, R.id.lin_jilu_details_total_price, "field 'linJiluDetailsTotalPrice'", LinearLayout.class);
        // The course-name, refund-chapter and total-price-type views are bound last. Their IDs mix
        // naming styles, so each lookup relies on the exact resource name.
        target.jiluxiangqingKechengName = Utils.findRequiredViewAsType(source, R.id.jiluxiangqing_kecheng_name, "field 'jiluxiangqingKechengName'", TextView.class);
        target.linJiluDetailsKechengName = Utils.findRequiredViewAsType(source, R.id.lin_jilu_details_kecheng_name, "field 'linJiluDetailsKechengName'", LinearLayout.class);
        target.jiluxiangqingTuikeZhangjie = Utils.findRequiredViewAsType(source, R.id.jiluxiangqingTuikeZhangjie, "field 'jiluxiangqingTuikeZhangjie'", TextView.class);
        target.linJiluDetailsTuikeZhangjie = Utils.findRequiredViewAsType(source, R.id.lin_jilu_details_TuikeZhangjie, "field 'linJiluDetailsTuikeZhangjie'", LinearLayout.class);
        target.linJiluDetailsTotalPriceType = Utils.findRequiredViewAsType(source, R.id.linJiluDetailsTotalPriceType, "field 'linJiluDetailsTotalPriceType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind works only once; with target already cleared, a later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.jiluxiangqingJine = null;
        target.jiluxiangqingLexing = null;
        target.jiluxiangqingFangshi = null;
        target.jiluxiangqingShijian = null;
        target.jiluxiangqingDingdanhao = null;
        target.jiluxiangqingGuwenName = null;
        target.jiluxiangqingTime = null;
        target.jiluxiangqingTimePrice = null;
        target.jiluxiangqingTotalPrice = null;
        target.linJiluDetailsGuwenName = null;
        target.linJiluDetailsTime = null;
        target.linJiluDetailsPerprice = null;
        target.linJiluDetailsTotalPrice = null;
        target.jiluxiangqingKechengName = null;
        target.linJiluDetailsKechengName = null;
        target.jiluxiangqingTuikeZhangjie = null;
        target.linJiluDetailsTuikeZhangjie = null;
        // The last row container cleared here is the one hidden only for dtype "3".
        target.linJiluDetailsTotalPriceType = null;

        // Dropping target ends this object's hold on the activity.
        this.target = null;
    }
}
