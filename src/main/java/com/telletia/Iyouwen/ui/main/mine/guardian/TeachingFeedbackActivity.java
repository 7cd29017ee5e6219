/*
 * Shows pages of feedback from personal/queryFeedback for the uid from the intent, ten rows per
 * page. onResume resets pageindex to 0 and requests page 0, adding the static time as a date
 * filter when it is non-empty. Each pull to refresh raises pageindex and asks for the next page. A
 * reply replaces the adapter's rows for page 0 and appends them for later pages, while an empty
 * page or a failure steps pageindex back. The settings button opens TeachingFeedbackSetActivity
 * for result 10010, and an ispush that comes back replaces the local one.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.TeachingFeedbackAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.JiaoxueFankuiBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 *
 * 教学反馈
 */

public class TeachingFeedbackActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.teachingFeedbackSet)
    TextView teachingFeedbackSet;

    @BindView(R.id.teachingFeedbackListView)
    ListView teachingFeedbackListView;

    @BindView(R.id.teachingFeedbackRefresh)
    SwipeRefreshLayout teachingFeedbackRefresh;

    TeachingFeedbackAdapter teachingFeedbackAdapter;

    /**
     * The page last asked for. It goes up on refresh, down on an empty page or a failure, and is
     * never below 0.
     */
    int pageindex = 0;

    String uid;
    String ispush;
    String gid;

    /**
     * Static and public, so every instance shares one value. getIntents resets it to "" on each
     * start, and a request carries a date only while it is non-empty.
     */
    public static String time = "";

    JiaoxueFankuiBean jiaoxueFankuiBeen;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_teaching_feedback;
    }

    @Override
    protected void getIntents() {

        // Each extra is copied only when present; a missing one leaves the field null, and null is
        // what later requests and the settings launch receive.
        if (getIntent().getStringExtra("uid") != null){
            uid = getIntent().getStringExtra("uid");
        }

        if (getIntent().getStringExtra("ispush") != null){
            ispush = getIntent().getStringExtra("ispush");

        }

        if (getIntent().getStringExtra("gid") != null){
            gid = getIntent().getStringExtra("gid");

        }

        // Clearing it here keeps a date left by an earlier instance from filtering this one.
        time = "";
    }

    @Override
    protected void setListener() {

        teachingFeedbackRefresh.setOnRefreshListener(this);
        //  设置反馈设置界面
        teachingFeedbackSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  跳转到反馈设置界面
                startActivityForResult(new Intent(TeachingFeedbackActivity.this,TeachingFeedbackSetActivity.class)
                        .putExtra("uid",uid)
                        .putExtra("gid",gid)
                        .putExtra("ispush",ispush),10010);
            }
        });
    }

    @Override
    protected void initView() {

        teachingFeedbackAdapter = new TeachingFeedbackAdapter(TeachingFeedbackActivity.this);
        teachingFeedbackListView.setAdapter(teachingFeedbackAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts again at page 0: after paging to page 3 and coming back from
        // settings, the next request is for page 0.
        pageindex = 0;
        if (time == null || time.length() == 0){
           getFeedbackList(pageindex);
        }else {
            // A fresh adapter on every resume drops the rows shown before. The request starts again
            // from page 0.
            teachingFeedbackAdapter = new TeachingFeedbackAdapter(TeachingFeedbackActivity.this);
            teachingFeedbackListView.setAdapter(teachingFeedbackAdapter);

            getFeedbackList(pageindex,time);
        }
        // The spinner is shown while the request runs; onSuccess and onFail each turn it off.
        teachingFeedbackRefresh.setRefreshing(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // The null check covers a reply that arrives after the views are unbound.
        if (teachingFeedbackRefresh != null && teachingFeedbackRefresh.isRefreshing()){
            teachingFeedbackRefresh.setRefreshing(false);
        }
        switch (requestType){
            case 0:
                // 教学反馈列表信息
                jiaoxueFankuiBeen = GsonUtils.getInstance().fromJson(data,JiaoxueFankuiBean.class);
                if (jiaoxueFankuiBeen.getData().size() == 0){
                    ToastUtils.showToast("暂无数据");
                    // An empty page steps back one, so the next pull asks for it again: an empty
                    // page 2 sets pageindex to 1, and the next refresh sends 2 again. At page 0 it
                    // stays 0.
                    if (pageindex != 0){
                        pageindex --;
                    }
                }else {
                    if (pageindex == 0){
                        teachingFeedbackAdapter.notifyDataSetChanged(jiaoxueFankuiBeen.getData());
                    }else {
                        teachingFeedbackAdapter.AddMore(jiaoxueFankuiBeen.getData());
                    }
                    // The position is the received page's size minus one, counted from the top of
                    // the whole list. After page 1 adds 10 rows to 10, it lands on position 9, the
                    // last row before the appended ones.
                    teachingFeedbackListView.setSelection(jiaoxueFankuiBeen.getData().size() - 1);
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        if (teachingFeedbackRefresh.isRefreshing()){
            teachingFeedbackRefresh.setRefreshing(false);
        }
        ToastUtils.showToast("检测网络链接");
        if (pageindex != 0){
            // Same step back as for an empty page, so a failed page is asked for again on the next
            // pull.
            pageindex--;
        }
    }

    @Override
    public void onRefresh() {
        // The refresh gesture loads the next page rather than reloading page 0.
        pageindex++;
        if (time == null || time.length() == 0){
            getFeedbackList(pageindex);
        }else {
            getFeedbackList(pageindex,time);
        }
    }

    // 反馈设置界面返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The new ispush is kept so that the next launch of the settings screen passes the updated
        // value.
        if (requestCode == 10010 && resultCode == RESULT_OK && data.getStringExtra("ispush")!=null) {
            ispush = data.getStringExtra("ispush");
            Log.e("返回的 ispush",ispush);
        }
    }

    /**
     * 教学反馈列表
     */
    private void getFeedbackList(int pageindex){
        //  拼接请求时候的参数
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("uid",uid)
                .add("pagesize","10")
                .add("pageindex",pageindex+"")
                .build();
        // Both overloads post request type 0 to the same endpoint with a page size of "10"; only
        // the date field differs.
        postAsynHttpNoDialog(0,Finals.HTTP_URL+"personal/queryFeedback", formBody);
    }

    /**
     * 按日期查询教学反馈列表
     */
    private void getFeedbackList(int pageindex,String date){
        //  拼接请求时候的参数
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("uid",uid)
                .add("pagesize","10")
                .add("pageindex",pageindex+"")
                .add("date", date)
                .build();
        postAsynHttpNoDialog(0,Finals.HTTP_URL+"personal/queryFeedback", formBody);
    }


}
