package com.telletia.Iyouwen.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CourseVideoAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CourseVideoBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 课堂 (the main screen's class button): the user's live courses (personal/queryMyVideo,
 * queryType 1) in the course rows of the course list, from which a classroom is entered. Pull
 * down reloads; the close button leaves. Coming back from a course reloads too, since its state
 * (remaining lessons, room status) may have changed.
 */
public class ClassListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ListView classList;
    private ImageView closeImage;
    private SwipeRefreshLayout classListSwipeRefreshLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_classlist;
    }

    @Override
    protected void getIntents() {
        // Opened without extras; having been here, the main screen's "new" mark on 课堂 is no
        // longer needed.
        SPUtils.saveBoolean(SPUtils.img_classlist, true);
    }

    @Override
    protected void initView() {
        classList = (ListView) findViewById(R.id.classList);
        closeImage = (ImageView) findViewById(R.id.closeImage);
        classListSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.classListSwipeRefreshLayout);
    }

    @Override
    protected void setListener() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        classListSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "20")
                .add("pageindex", "0")
                .add("queryType", "1")
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "personal/queryMyVideo", body);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        classListSwipeRefreshLayout.setRefreshing(false);
        CourseVideoBean courseBean = GsonUtils.getInstance().fromJson(data, CourseVideoBean.class);
        List<CourseVideoBean.DataBean> courses = courseBean.data == null ? new ArrayList<CourseVideoBean.DataBean>() : courseBean.data;
        classList.setAdapter(new CourseVideoAdapter(courses));
        if (courses.size() == 0) {
            ToastUtils.showToast("暂无课程");
        }
    }

    @Override
    protected void onFail(int requestType) {
        classListSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            initData();
        }
    }
}
