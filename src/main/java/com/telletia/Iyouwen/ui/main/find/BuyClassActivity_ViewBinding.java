/*
 * Binds each @BindView field of BuyClassActivity to its view by id and clears them all again on
 * unbind. The constructor looks up every id in the given source view and casts it to the field's
 * type. unbind nulls the same fields and drops the target, so it may be called only once.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class BuyClassActivity_ViewBinding<T extends BuyClassActivity> implements Unbinder {
    /**
     * Held until unbind, which uses it both to clear the fields and to detect a second unbind.
     */
    protected T target;

    /**
     * Must run on the UI thread; source is the view tree that contains every bound id.
     */
    @UiThread
    public BuyClassActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // source or the view is not of the given class, so each id here must exist in the layout.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.gadio_pay_type = Utils.findRequiredViewAsType(source, R.id.radio_pay_type, "field 'gadio_pay_type'", RadioGroup.class);
        target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);//老师名字
        target.bt_to_pay = Utils.findRequiredViewAsType(source, R.id.bt_to_pay, "field 'bt_to_pay'", Button.class);//确定支付
        target.img_class = Utils.findRequiredViewAsType(source, R.id.img_class, "field 'img_class'", ImageView.class);//课程图片
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);//课程名字
        target.tv_class_tag = Utils.findRequiredViewAsType(source, R.id.tv_class_tag, "field 'tv_class_tag'", TextView.class);//课程标签
        target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);//课程类型
        target.rela_time = Utils.findRequiredViewAsType(source, R.id.rela_time, "field 'rela_time'", RelativeLayout.class);//课程时间相对布局
        target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);//课程时间
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);//原价
        target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);//现价
        target.circleTeacherPic = Utils.findRequiredViewAsType(source, R.id.circle_buy_class_teacher_pic, "field 'circleTeacherPic'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this, so the fields here are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvPrice = null;
        target.gadio_pay_type = null;
        target.tv_header_title = null;
        target.tv_teacher_name = null;
        target.bt_to_pay = null;
        target.img_class = null;
        target.tv_class_name = null;
        target.tv_class_tag = null;
        target.tv_class_type = null;
        target.rela_time = null;
        target.tv_class_time = null;
        target.tv_old_price = null;
        target.tv_now_price = null;
        target.circleTeacherPic = null;

        // Dropping the target is what makes any later unbind fail the check above.
        this.target = null;
    }
}
