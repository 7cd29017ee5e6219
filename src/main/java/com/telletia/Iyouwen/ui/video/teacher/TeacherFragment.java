/*
 * Shows a teacher's profile in a fragment whose four views are bound from
 * R.layout.fragment_teacher. The BaseFragment lifecycle hooks are all empty, so the views get
 * content only when a caller invokes refreshView. That method fills the name from NetEase IM user
 * data, the grade from the label list and the introduction as given, and loads the avatar through
 * Glide.
 */
package com.telletia.Iyouwen.ui.video.teacher;

import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.MyApplication;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.roundedimageview.RoundedImageView;

import java.util.List;

public class TeacherFragment extends BaseFragment{
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_grade)
    TextView tvTeacherGrade;
    @BindView(R.id.tv_teacher_intro)
    TextView tvTeacherIntro;
    @BindView(R.id.iv_teacher_icon)
    RoundedImageView ivTeacherIcon;

    @Override
    protected void initBundle() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {

    }


    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * The grade is written only when laber has exactly three entries, as the second entry followed
     * by the first, so ["a","b","c"] shows "ba". With any other size the grade view keeps its
     * earlier text. The id goes to NIMClientUtil, which fills tvTeacherName itself.
     */
    public void refreshView(String teacherName, List<String> laber, String teacherIntro, String teacherPic, String id){
        // 名字从云信用户资料中读取
        NIMClientUtil.getInstance().setUserData(getActivity(),NIMClientUtil.SETNAME,id,tvTeacherName);
        if (laber.size() == 3){
            tvTeacherGrade.setText(laber.get(1) + laber.get(0));
        }
        tvTeacherIntro.setText(teacherIntro);
        // The picture path is appended to Finals.IMAGE_URL, and the same mipmap shows while
        // loading and when loading fails.
        Glide.with(MyApplication.mContext).setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.iyouwen).error(R.mipmap.iyouwen))
                .load(Finals.IMAGE_URL+teacherPic).into(ivTeacherIcon);
    }

    @Override
    public String getFragmentName() {
        // Fixed label reported to BaseFragment as this fragment's name.
        return "顾问";
    }
}
