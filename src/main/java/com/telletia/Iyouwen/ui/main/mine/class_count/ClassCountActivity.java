/*
 * Shows the signed-in user's class-hour records in a pull-to-refresh list and opens a detail
 * screen for the tapped entry. Every refresh goes through refreshListener to refreshData, whether
 * it comes from initView or from a swipe. refreshData posts the stored user token as request type
 * 1, and BaseActivity hands the reply back to onSuccess or onFail under that same number.
 * onSuccess parses the reply into classCountBean and gives its data list to the adapter. The click
 * listener reads that same list by position, so the bean and the adapter's rows must stay in step.
 */
package com.telletia.Iyouwen.ui.main.mine.class_count;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ClassCountAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ClassCountBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;

public class ClassCountActivity extends BaseActivity {
    /**
     * Created in initData; onSuccess fills it with each reply's rows, so it must exist before the
     * first reply arrives.
     */
    private ClassCountAdapter countAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the last parsed reply and stays null until the first successful load. Its data list is
     * the one shown by the adapter, so click positions index straight into it.
     */
    private ClassCountBean classCountBean;

    @BindView(R.id.progress_class_count)
    ProgressBar progressClassCount;
    @BindView(R.id.swipeRefresh_class_count)
    SwipeRefreshLayout swipeRefreshClassCount;
    @BindView(R.id.recycler_class_count)
    RecyclerView recyclerClassCount;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_class_count;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        swipeRefreshClassCount.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initView() {
        refreshListener.onRefresh();
    }

    private void refreshData(){
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Type 1 is the number that onSuccess and onFail switch on to recognise this reply.
        postAsynHttp(1,Finals.HTTP_URL + "personal/allClasslog",body);
    }


    @Override
    protected void initData() {

        tvHeaderTitle.setText("课时消耗");
        countAdapter = new ClassCountAdapter();
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerClassCount.setLayoutManager(linearLayoutManager);
        recyclerClassCount.setAdapter(countAdapter);
        countAdapter.setOnItemClickListener(onItemClick);


    }

    @Override
    protected void onSuccess(int requestTyep, String result) {
        switch (requestTyep) {
            case 1:

                // The spinner is stopped both here and in onFail, so a swipe never leaves it
                // running whichever way the request ends.
                swipeRefreshClassCount.setRefreshing(false);
                classCountBean = GsonUtils.getInstance().fromJson(result,ClassCountBean.class);
                countAdapter.onRefresh(classCountBean.data);

                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        if (requestTyep == 1) {
            swipeRefreshClassCount.setRefreshing(false);
        }
    }

    ClassCountAdapter.onItemClickListener onItemClick = new ClassCountAdapter.onItemClickListener() {
        @Override
        public void onItemClick(int position) {

            String gradecode = classCountBean.data.get(position).gradecode;
            // Appending an empty string turns allsum into a String, because the detail screen
            // reads every extra with getStringExtra.
            String allsum = classCountBean.data.get(position).allsum+"";
            String grade = classCountBean.data.get(position).grade;

            Intent intent = new Intent(ClassCountActivity.this,ClassCountDetailsActivity.class);
            // These three extra keys must match the ones ClassCountDetailsActivity.getIntents
            // reads.
            intent.putExtra("gradecode",gradecode);
            intent.putExtra("allsum",allsum);
            intent.putExtra("grade",grade);
            startActivity(intent);

        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            refreshData();

        }
    };

}
