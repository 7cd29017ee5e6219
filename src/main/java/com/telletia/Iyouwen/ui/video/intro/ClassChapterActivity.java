/*
 * Shows the chapter list of one course and opens a chapter for playback. The course id arrives as
 * the "videoid" extra. initData posts it with the saved user token to homepage/querySubVideo, and
 * onSuccess parses the reply into chapterBean and hands its data list to the adapter. A row click
 * then looks up that same list by position, so clicks index into the list the adapter was last
 * given.
 */
package com.telletia.Iyouwen.ui.video.intro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ClassChapterAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ClassChapterBean;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ClassChapterActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    private ClassChapterAdapter classChapterAdapter;

    private String videoid;
    /**
     * Set only in onSuccess, and the item click handler reads it, so it stays null until the first
     * reply arrives.
     */
    private ClassChapterBean chapterBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_class_zhangjie;
    }

    @Override
    protected void getIntents() {
        videoid = getIntent().getStringExtra("videoid");
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassChapterActivity.this, CoursePlayActivity.class);
                // The play path joins Finals.IMAGE_URL with the relative playurl taken from the
                // reply.
                intent.putExtra("path",
                        Finals.IMAGE_URL + chapterBean.data.get(position).playurl);
                intent.putExtra("videoName", chapterBean.data.get(position).title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("课程章节");
        classChapterAdapter = new ClassChapterAdapter();
        listView.setAdapter(classChapterAdapter);
    }

    @Override
    protected void initData() {
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("videoid", videoid)
                .build();
        // Request type 1 is handed back to onSuccess, which does not check it because this screen
        // sends only one kind of request.
        postAsynHttp(1, Finals.HTTP_URL + "homepage/querySubVideo", requestBody);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        chapterBean = GsonUtils.getInstance().fromJson(data, ClassChapterBean.class);
        List<ClassChapterBean.DataBean> beans = chapterBean.data;
        classChapterAdapter.onRefresh(beans);

    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
