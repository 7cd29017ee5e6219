/*
 * Shows the summary tab of a course: its name, the teacher with a lesson count, the intro, the
 * current price and a struck-out old price, the tags, and a class-type label whose bottom rows
 * depend on that type. Lesson count, old price and type come from the arguments set by getInstance
 * and read in initBundle. Everything else is pushed in later through refreshView, which uses the
 * bound views and so must run after binding. The catalog link opens ClassChapterActivity with the
 * id of the last detail passed in.
 */
package com.telletia.Iyouwen.ui.video.intro;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.GuWenDetailsSummaryTagAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.VideoDetailsBean;

import java.util.List;

/**
 * description:简介
 */

public class IntroFragment extends BaseFragment {

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_teacher_name)
    TextView tvCourseTeacherName;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_intro)
    TextView tvCourseIntro;
    @BindView(R.id.layout_course_time)
    LinearLayout layoutCourseTime;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.grid_tag)
    GridView grid_tag;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_bottom_title)
    TextView tvCourseBottomTitle;
    @BindView(R.id.tv_course_bottom_content)
    TextView tvCourseBottomContent;
    @BindView(R.id.tv_course_catalog)
    TextView tvCourseCatalog;
    @BindView(R.id.layout_course_catalog)
    LinearLayout layoutCourseCatalog;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    /**
     * These values come from the arguments that getInstance stores, so each IntroFragment keeps
     * its own.
     */
    private int classType = -1;
    private GuWenDetailsSummaryTagAdapter tagAdapter;
    private String coursesum;
    private String beforeprice;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intro;
    }

    /**
     * Stores the arguments in the new fragment's arguments bundle, which initBundle reads.
     */
    public static IntroFragment getInstance(int type, String coursesumsss, String price) {
        // Passing the values through a Bundle keeps them when Android recreates the fragment from
        // its arguments.
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt("classType", type);
        args.putString("coursesum", coursesumsss);
        args.putString("beforeprice", price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle() {
        // A missing key yields -1, which matches none of refreshView's cases.
        classType = getArguments().getInt("classType", -1);
        coursesum = getArguments().getString("coursesum");
        beforeprice = getArguments().getString("beforeprice");
    }

    @Override
    protected void initView() {

    }

    public void refreshView(String courseTitle, String teacherName, String courseIntro,
                            final String priceString, List<String> list,
                            final VideoDetailsBean.DataBean.VideoDetailBean videoDetail) {
        tvCourseName.setText(courseTitle);//课程名称
        // With teacherName T and coursesum "12" this shows "T X12课时"; a null coursesum prints as
        // "null".
        tvCourseTeacherName.setText(teacherName + " X" + coursesum + "课时");//老师名称
        tvCourseIntro.setText(courseIntro);//课程介绍
        // Float.parseFloat throws on null or non-numeric text. A price of "0" shows 免费, while "12"
        // becomes 12.0 and shows "12.0个豆", because the float is printed rather than the original
        // string.
        float price = Float.parseFloat(priceString);
        tvCoursePrice.setText(price == 0 ? "免费" : price + "个豆");
        // Adds strike-through while keeping the paint's other flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // beforeprice is shown as given, without parsing, so a null argument prints as "null个豆".
        tvOldPrice.setText(beforeprice + "个豆");

        //标签
        tagAdapter = new GuWenDetailsSummaryTagAdapter();
        grid_tag.setAdapter(tagAdapter);
        tagAdapter.onRefresh(list);
        // Each case sets the visibility of both rows and the type label. Only cases 1, 2 and 4
        // read videoDetail for the bottom row. Any other value, such as the default -1, leaves the
        // layout's own visibility and texts unchanged.
        switch (classType) {
            case 0:
                layoutCourseTime.setVisibility(View.GONE);
                layoutCourseCatalog.setVisibility(View.VISIBLE);
                tvCourseType.setText("一对一");
                break;
            case 1:
                layoutCourseTime.setVisibility(View.VISIBLE);
                layoutCourseCatalog.setVisibility(View.GONE);
                tvCourseBottomTitle.setText("上课时间");
                tvCourseBottomContent.setText(videoDetail.starttime + "   时长:" + videoDetail.percoursetime + "min");
                tvCourseType.setText("公开课");
                break;
            case 2:
                layoutCourseTime.setVisibility(View.VISIBLE);
                layoutCourseCatalog.setVisibility(View.VISIBLE);
                tvCourseBottomTitle.setText("有效期");
                tvCourseBottomContent.setText("此视频自购买之日起" + videoDetail.indate + "个月之内有效");
                tvCourseType.setText("视频课");
                break;
            case 3:
                layoutCourseTime.setVisibility(View.GONE);
                layoutCourseCatalog.setVisibility(View.VISIBLE);
                tvCourseType.setText("小班课");
                break;
            case 4:
                layoutCourseTime.setVisibility(View.VISIBLE);
                layoutCourseCatalog.setVisibility(View.GONE);
                tvCourseBottomTitle.setText("有效期");
                tvCourseBottomContent.setText("此视频自购买之日起" + videoDetail.indate + "个月之内有效");
                tvCourseType.setText("顾问服务");
                break;
            //大班课
            case 5:
                layoutCourseTime.setVisibility(View.GONE);
                layoutCourseCatalog.setVisibility(View.VISIBLE);
                tvCourseType.setText("大班课");
                break;
        }
        //查看课程跳转的事件
        tvCourseCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ClassChapterActivity.class);
                intent.putExtra("videoid", videoDetail.id);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getFragmentName() {
        return "简介";
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
