/*
 * Lists the students for one item, identified by the Intent extra id, ten per page from
 * homepage/queryStudentByid. Refresh and load-more set pagerIndex and requestType before calling
 * initData, which reads both to build the body and to tag the request. onSuccess parses the reply
 * once. Tag 1 then replaces the rows and ends the refresh, and tag 2 appends them and ends the
 * load-more. onFail only ends the matching gesture and, for tag 2, steps the page back.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.StudentListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.StudentListBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.xlistview.XListView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AllStudentActivity extends BaseActivity {

    private XListView listView;
    private String id;
    private StudentListBean studentBean;
    private TextView tv_header_title;
    private StudentListAdapter studentAdapter;
    private int pagerIndex = 0;
    /**
     * Tag that initData hands to postAsynHttp, so the listeners must set it first. It starts at 1,
     * so a load with no gesture behind it replaces the list.
     */
    private int requestType = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_student;
    }

    @Override
    protected void getIntents() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 with tag 1, so the reply replaces every page appended
                // so far.
                pagerIndex = 0;
                requestType = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so pageindex names the next page. With page 0
                // shown, load-more sends pageindex=1.
                pagerIndex++;
                requestType = 2;
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        listView = (XListView) findViewById(R.id.listView);
        tv_header_title.setText("全部学生");
        studentAdapter = new StudentListAdapter();
        listView.setAdapter(studentAdapter);
    }

    @Override
    protected void initData() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id",id)
                .add("pagesize","10")
                .add("pageindex",pagerIndex +"")
                .build();
        postAsynHttp(requestType, Finals.HTTP_URL + "homepage/queryStudentByid", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        studentBean = GsonUtils.getInstance().fromJson(data, StudentListBean.class);
        switch (requestType){
            case 1 :
                listView.stopRefresh();
                studentAdapter.onRefresh(studentBean.data);
                break;
            case 2 :
                listView.stopLoadMore();
                studentAdapter.onLoadMore(studentBean.data);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        switch (requestTyep){
            case 1 :
                listView.stopRefresh();
                break;
            case 2 :
                listView.stopLoadMore();
                // The failed page was not shown, so the next load-more asks for it again.
                pagerIndex--;
                break;
        }
    }
}
