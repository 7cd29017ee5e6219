/*
 * Shows the chapter list of one video, chosen by the queryType and videoid extras. initData posts
 * them with the user's token to personal/querySubUrl under request type 1. A successful response
 * is parsed into a CourseChapterBean and shown through a new CourseChapterAdapter.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CourseChapterAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CourseChapterBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 说明:查询视频子地址列表
 */

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.listCourse)
    ListView listCourse;

    private CourseChapterAdapter chapterAdapter;
    private CourseChapterBean chapterBean;
    private String queryType = "";
    private String videoid = "";
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void getIntents() {
        // getStringExtra returns null when an extra is absent, which replaces the "" defaults.
        queryType = getIntent().getStringExtra("queryType");
        videoid = getIntent().getStringExtra("videoid");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("课程目录");
    }

    @Override
    protected void initData() {
        // The server's field names are all lower case ("querytype"), unlike the Java field names.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("querytype", queryType)
                .add("videoid", videoid)
                .build();

        postAsynHttp(1, Finals.HTTP_URL + "personal/querySubUrl", requestBody);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                chapterBean = GsonUtils.getInstance().fromJson(data, CourseChapterBean.class);
                // Each success builds a new adapter around the whole parsed bean instead of
                // updating an existing one.
                chapterAdapter = new CourseChapterAdapter(chapterBean);
                listCourse.setAdapter(chapterAdapter);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
