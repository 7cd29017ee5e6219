/*
 * Binds each @BindView field of a ChongzhiActivity to its view in source, looking each view up by
 * ID and expected type, and clears those fields again in unbind.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

/**
 * The constructor fills the ten fields in one pass, and unbind sets the same ten back to null.
 */
public class ChongzhiActivity_ViewBinding<T extends ChongzhiActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChongzhiActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the ID is absent or the view has another type; the
        // quoted text names the field in that error.
        target.weixinName = Utils.findRequiredViewAsType(source, R.id.weixin_name, "field 'weixinName'", TextView.class);
        target.chongzhiWeixinImage = Utils.findRequiredViewAsType(source, R.id.chongzhi_weixin_image, "field 'chongzhiWeixinImage'", ImageView.class);
        target.chongzhiWeixinLay = Utils.findRequiredViewAsType(source, R.id.chongzhi_weixin_lay, "field 'chongzhiWeixinLay'", LinearLayout.class);
        target.zhifubaoName = Utils.findRequiredViewAsType(source, R.id.zhifubao_name, "field 'zhifubaoName'", TextView.class);
        target.chongzhiZhifubaoImage = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifubao_image, "field 'chongzhiZhifubaoImage'", ImageView.class);
        target.chongzhiZhifubaoLay = Utils.findRequiredViewAsType(source, R.id.chongzhi_zhifubao_lay, "field 'chongzhiZhifubaoLay'", LinearLayout.class);
        target.chongzhiJine = Utils.findRequiredViewAsType(source, R.id.chongzhi_jine, "field 'chongzhiJine'", EditText.class);
        target.chongzhiNext = Utils.findRequiredViewAsType(source, R.id.chongzhi_next, "field 'chongzhiNext'", TextView.class);
        target.tvQuickSelect = Utils.findRequiredViewAsType(source, R.id.tv_quick_select, "field 'tvQuickSelect'", TextView.class);
        target.recyclerQuickSelect = Utils.findRequiredViewAsType(source, R.id.recycler_quick_select, "field 'recyclerQuickSelect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws, so each binding may be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.weixinName = null;
        target.chongzhiWeixinImage = null;
        target.chongzhiWeixinLay = null;
        target.zhifubaoName = null;
        target.chongzhiZhifubaoImage = null;
        target.chongzhiZhifubaoLay = null;
        target.chongzhiJine = null;
        target.chongzhiNext = null;
        target.tvQuickSelect = null;
        target.recyclerQuickSelect = null;

        // Clearing target drops this binding's reference to the activity and arms the check above.
        this.target = null;
    }
}
