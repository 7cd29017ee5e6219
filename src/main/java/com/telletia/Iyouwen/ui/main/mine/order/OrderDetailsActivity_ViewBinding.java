/*
 * Wires OrderDetailsActivity's eighteen view fields to its layout. The constructor looks each one
 * up in source by id and checks its class, and unbind nulls every field and then target. The
 * lookups are independent of one another, so their order carries no meaning.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.CircleImageView;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // An absent id or a class mismatch stops construction with an exception naming the field;
    // fields assigned before that point keep their views.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", Button.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", Button.class);
    target.imgVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail, "field 'imgVideoThumbnail'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    // Looked up as a TextView, so a Button in the layout is also accepted, since Button extends
    // TextView.
    target.btCourseBiaoqian = Utils.findRequiredViewAsType(source, R.id.bt_course_biaoqian, "field 'btCourseBiaoqian'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.btExchangeCourse = Utils.findRequiredViewAsType(source, R.id.bt_exchangeCourse, "field 'btExchangeCourse'", Button.class);
    target.tvShouldPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_money, "field 'tvShouldPayMoney'", TextView.class);
    target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_name, "field 'tvCourseTeacherName'", TextView.class);
    // The lookup checks that the found view is an instance of the project's CircleImageView.
    target.tv_course_teacherPic = Utils.findRequiredViewAsType(source, R.id.tv_course_teacherPic, "field 'tv_course_teacherPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once it is cleared, a further unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be released while the activity object itself
    // lives on.
    target.tvOrderType = null;
    target.btLeft = null;
    target.btRight = null;
    target.imgVideoThumbnail = null;
    target.tvCourseName = null;
    target.btCourseBiaoqian = null;
    target.tvCourseType = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.btExchangeCourse = null;
    target.tvShouldPayMoney = null;
    target.tvYouhuiMoney = null;
    target.tvPayMoney = null;
    target.tvOrderNum = null;
    target.tvOrderCreateTime = null;
    target.tvHeaderTitle = null;
    target.tvCourseTeacherName = null;
    target.tv_course_teacherPic = null;

    // Cleared last, after the fields, so the guard above sees a null target on any later call.
    this.target = null;
  }
}
