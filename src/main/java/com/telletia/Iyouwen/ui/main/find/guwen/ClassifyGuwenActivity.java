/*
 * Shows a paged grid of items filtered by the stage, grade and subject from the launching intent,
 * fetched 10 at a time from homepage/teacherQuery. The first load, pull-down refresh and a change
 * of sort button each send page 0 as request type 1, and that response goes to the adapter's
 * onRefresh. Pull-up sends the next page as request type 2, which goes to onLoad. The shared
 * pageindex and sort fields feed every request body, and onSuccess reads sort again to pick the
 * display mode it hands the adapter.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindGuWenAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MoreGuWenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView.PullToRefreshBase;
import com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView.PullToRefreshGridView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 确定分类之后的古文列表
 */

public class ClassifyGuwenActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshGridView grid_guwen;
    private MoreGuWenBean guWenBean;
    private FindGuWenAdapter guWenAdapter;
    /**
     * Zero-based page number sent with each request: refreshes and sort changes reset it to 0,
     * pull-up raises it by one first, and onFail lowers it again when a load-more fails.
     */
    private int pageindex = 0;
    private String stage;
    private String grade;
    /**
     * Sort key sent to the server, set from the radio group. The empty string is both the initial
     * value and the value for radio_zh.
     */
    private String sort = "";
    private String subject;
    private LinearLayout include_title_name, include_title_search;
    private RadioGroup radio_group;
    private ImageView img_search;
    private String subjectName;
    private TextView tv_header_title;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_classify_guwen;
    }

    @Override
    protected void getIntents() {
        // subjectName only sets the header title, while subject, grade and stage go into every
        // query body.
        subjectName = getIntent().getStringExtra("subjectName");
        subject = getIntent().getStringExtra("subject");
        grade = getIntent().getStringExtra("grade");
        stage = getIntent().getStringExtra("stage");
    }

    @Override
    protected void setListener() {
        grid_guwen.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A refresh restarts from page 0 and uses type 1, so onSuccess sends the response
                // to onRefresh rather than onLoad.
                pageindex = 0;
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "10")
                        .add("pageindex", pageindex + "")
                        .add("stage", stage)
                        .add("grade", grade)
                        .add("subject", subject)
                        .add("sort", sort)
                        .build();
                postAsynHttp(1, Finals.HTTP_URL + "homepage/teacherQuery", body);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Advance before building the body so the request asks for the next page. After
                // the first page pageindex is 0, so this sends 1.
                pageindex++;
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "10")
                        .add("pageindex", pageindex + "")
                        .add("stage", stage)
                        .add("grade", grade)
                        .add("subject", subject)
                        .add("sort", sort)
                        .build();
                postAsynHttp(2, Finals.HTTP_URL + "homepage/teacherQuery", body);
            }
        });
        // Changing the sort reloads from page 0 with the new key as a type-1 request.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves sort unchanged but still triggers the reload below.
                switch (checkedId) {
                    case R.id.radio_zh:
                        sort = "";
                        break;
                    case R.id.radio_time:
                        sort = "coursetime";
                        break;
                    case R.id.radio_price:
                        sort = "price";
                        break;
                    case R.id.radio_good:
                        sort = "score";
                        break;
                }
                pageindex = 0;
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "10")
                        .add("pageindex", pageindex + "")
                        .add("stage", stage)
                        .add("grade", grade)
                        .add("subject", subject)
                        .add("sort", sort)
                        .build();
                postAsynHttp(1, Finals.HTTP_URL + "homepage/teacherQuery", body);
            }
        });
    }

    @Override
    protected void initView() {
        tv_header_title = findViewById(R.id.tv_header_title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        grid_guwen = findViewById(R.id.grid_guwen);
        include_title_name = findViewById(R.id.include_title_name);
        include_title_search = findViewById(R.id.include_title_search);
        radio_group = findViewById(R.id.radio_group);
        img_search = findViewById(R.id.img_search);
        img_search.setOnClickListener(this);
        // BOTH turns on the pull-down and pull-up gestures, which fire the two callbacks
        // registered in setListener.
        grid_guwen.setMode(PullToRefreshBase.Mode.BOTH);
        // subjectName is read in getIntents, so that must have run before this for the title to
        // show.
        tv_header_title.setText(subjectName);
    }

    @Override
    protected void initData() {
        guWenAdapter = new FindGuWenAdapter();
        grid_guwen.setAdapter(guWenAdapter);
        // The first load uses the field defaults: page 0 and the empty sort key.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("pageindex", pageindex + "")
                .add("stage", stage)
                .add("grade", grade)
                .add("subject", subject)
                .add("sort", sort)
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "homepage/teacherQuery", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                // Ends the pull indicator whether or not any rows arrived.
                grid_guwen.onRefreshComplete();
                guWenBean = GsonUtils.getInstance().fromJson(data, MoreGuWenBean.class);
                // An empty page leaves the grid untouched. Otherwise the current sort picks the
                // adapter mode: empty gives 1, coursetime 2, price 3 and score 4.
                if (guWenBean.data.size() > 0)
                    switch (sort) {
                        case "":
                            guWenAdapter.onRefresh(guWenBean.data, 1);
                            break;
                        case "coursetime":
                            guWenAdapter.onRefresh(guWenBean.data, 2);
                            break;
                        case "price":
                            guWenAdapter.onRefresh(guWenBean.data, 3);
                            break;
                        case "score":
                            guWenAdapter.onRefresh(guWenBean.data, 4);
                            break;
                    }
                break;
            // Load-more response, using the same sort-to-mode mapping as type 1 but passing the
            // rows to onLoad.
            case 2:
                grid_guwen.onRefreshComplete();
                guWenBean = GsonUtils.getInstance().fromJson(data, MoreGuWenBean.class);
                if (guWenBean.data.size() > 0)
                    switch (sort) {
                        case "":
                            guWenAdapter.onLoad(guWenBean.data, 1);
                            break;
                        case "coursetime":
                            guWenAdapter.onLoad(guWenBean.data, 2);
                            break;
                        case "price":
                            guWenAdapter.onLoad(guWenBean.data, 3);
                            break;
                        case "score":
                            guWenAdapter.onLoad(guWenBean.data, 4);
                            break;
                    }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Clears the pull indicator on every failure. Only a failed load-more rolls pageindex
        // back, so the next pull-up asks for the same page again: 2 becomes 3 on pull-up, and the
        // failure returns it to 2. The > 0 check keeps it from going below zero.
        grid_guwen.onRefreshComplete();
        if (requestTyep == 2 && pageindex > 0)
            pageindex--;
    }

    /**
     * The search icon hides the title bar and shows the search bar, and cancel does the reverse.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                include_title_name.setVisibility(View.GONE);
                include_title_search.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                include_title_name.setVisibility(View.VISIBLE);
                include_title_search.setVisibility(View.GONE);
                break;
        }
    }

}
