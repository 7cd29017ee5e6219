/*
 * Shows one grade's class-hour usage for a single month, with paging and month stepping. The month
 * is kept in nowTime as a year-month string and the page in curPage. refreshData starts the month
 * at page 0 as request type 1. Scrolling to the end goes through SongOnScrollListener to
 * toLoadMore, which asks for page curPage as type 2. onSuccess parses either reply, shows the
 * month's used total and replaces or appends the adapter's rows depending on the type, while the
 * arrow buttons work out the neighbouring month from nowTime and reload through refreshData.
 */
package com.telletia.Iyouwen.ui.main.mine.class_count;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ClassCountADetailsdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ClassCountDetailsBean;
import com.telletia.Iyouwen.utils.DateUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;

/**
 * 课时消耗详情
 */
public class ClassCountDetailsActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.tv_class_month)
    TextView tvClassMonth;
    @BindView(R.id.img_last_month)
    ImageView imgLastMonth;
    @BindView(R.id.img_next_month)
    ImageView imgNextMonth;
    @BindView(R.id.tv_class_count_title)
    TextView tvClassCountTitle;
    @BindView(R.id.tv_month_all_class)
    TextView tvMonthAllClass;
    @BindView(R.id.tv_month_uses_class)
    TextView tvMonthUsesClass;
    @BindView(R.id.recycler_class_count_details)
    RecyclerView recyclerClassCountDetails;
    @BindView(R.id.refresh_class_count_details)
    SwipeRefreshLayout refreshClassCountDetails;

    private LinearLayoutManager linearLayoutManager;
    private ClassCountADetailsdapter countAdapter;

    /**
     * Zero-based page index sent as pageindex, with 10 rows asked for per page.
     */
    private int curPage = 0;

    /**
     * Year and month joined by a dash. onClick splits it on the dash and parses both parts as
     * integers, so it must keep that shape.
     */
    private String nowTime = "";

    private ClassCountDetailsBean detailsBean;
    private String gradecode;
    private String allsum;
    private String grade;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_class_count_details;
    }

    @Override
    protected void getIntents() {

        gradecode = getIntent().getStringExtra("gradecode");
        // Arrives as a String because the list screen converts the number before putting it in the
        // intent.
        allsum = getIntent().getStringExtra("allsum");
        grade = getIntent().getStringExtra("grade");


    }

    @Override
    protected void setListener() {

        imgLastMonth.setOnClickListener(this);
        imgNextMonth.setOnClickListener(this);
        refreshClassCountDetails.setOnRefreshListener(refresh);

    }

    private void refreshData(String time) {

        // Storing the month first means later load-more requests and arrow clicks work from the
        // month now shown.
        nowTime = time;
        // Restarting at page 0 keeps a later load-more from continuing the previous month's
        // paging.
        curPage = 0;

        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pageindex", 0+"")
                .add("pagesize", "10")
                .add("date",nowTime)
                .add("gradecode",gradecode)
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "personal/classlogDetail", body);
    }

    private void toLoadMore(String time) {

        nowTime = time;

        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pageindex", curPage + "")
                .add("pagesize", "10")
                .add("date",time)
                .add("gradecode",gradecode)
                .build();
        // Type 2 tells onSuccess to append the rows rather than replace them.
        postAsynHttp(2, Finals.HTTP_URL + "personal/classlogDetail", body);

    }


    @Override
    protected void initView() {

        // Set before the scroll listener is attached, so even the first load-more asks for the
        // current month.
        nowTime = DateUtils.getCourseTime();

        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        countAdapter = new ClassCountADetailsdapter(this);
        recyclerClassCountDetails.setLayoutManager(linearLayoutManager);
        recyclerClassCountDetails.setAdapter(countAdapter);
        recyclerClassCountDetails.addOnScrollListener(new SongOnScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreMessage(int position) {
                // The page comes from curPage rather than from the listener's position argument,
                // so a refresh that sets curPage back to 0 restarts the count.
                curPage++;
                toLoadMore(nowTime);
            }
        });

    }

    @Override
    protected void initData() {

        tvClassMonth.setText(DateUtils.getCourseTime());
        tvClassCountTitle.setText(grade);
        tvMonthAllClass.setText(allsum);

        // Starts the first load, page 0 of the current month.
        refresh.onRefresh();
    }

    @Override
    protected void onSuccess(int requestTyep, String result) {

        // Parsed before the switch so that first-page and next-page replies both update the
        // month's used total.
        detailsBean = GsonUtils.getInstance().fromJson(result,ClassCountDetailsBean.class);

        tvMonthUsesClass.setText(detailsBean.monthsum);

        switch (requestTyep) {
            case 1:

                refreshClassCountDetails.setRefreshing(false);

                // The flag given to the adapter is true only when the intent brought no gradecode.
                if (TextUtils.isEmpty(gradecode)){
                    countAdapter.onRefresh(detailsBean.data,true);
                }else {
                    countAdapter.onRefresh(detailsBean.data,false);
                }


                break;

            case 2:


                if (TextUtils.isEmpty(gradecode)){
                    countAdapter.onLoadMore(detailsBean.data,true);
                }else {
                    countAdapter.onLoadMore(detailsBean.data,false);
                }

                break;
        }
    }


    @Override
    protected void onFail(int requestTyep) {


        // The spinner is stopped and the list keeps its previous contents; a failed load-more
        // gives its page back so the next scroll asks for it again.
        refreshClassCountDetails.setRefreshing(false);
        // Example: a scroll moves curPage from 0 to 1, the request fails, and curPage returns to
        // 0. The check keeps it from going below 0.
        if (requestTyep == 2 && curPage > 0) {
            curPage--;
        }

    }



    SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // refreshData resets curPage as well, so a swipe reloads page 0 of the month held in
            // nowTime.
            curPage = 0;
            refreshData(nowTime);

        }
    };

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_last_month:
                String[] split = nowTime.split("-");
                int intYear = Integer.parseInt(split[0]);
                int intMonth = Integer.parseInt(split[1]);
                String lastMonth = "";

                // January wraps to December of the previous year; any other month just drops by
                // one, for example month 5 becomes 4.
                if (intMonth != 1) {

                    intMonth = intMonth - 1;

                    lastMonth = intYear + "-" + DateUtils.timeToBigDate(intMonth);
                } else {

                    intMonth = 12;
                    intYear -= 1;

                    lastMonth = intYear + "-" + DateUtils.timeToBigDate(intMonth);
                }

                tvClassMonth.setText(lastMonth);
                // refreshData also stores the new month in nowTime, which the next arrow click
                // starts from.
                refreshData(lastMonth);

                break;

            case R.id.img_next_month:

                // Forward stepping stops at the month getCourseTime returns. The string match only
                // holds if the text built with timeToBigDate has the same form.
                if(nowTime.equals(DateUtils.getCourseTime())){
                    Log.e("您已经到了本月了","不能再往下翻页了");
                }else {

                    String[] split1 = nowTime.split("-");

                    int intYear1 = Integer.parseInt(split1[0]);
                    int nextMonth = Integer.parseInt(split1[1]);
                    String nextMonthString = "";

                    // December wraps to January of the next year; any other month rises by one.
                    if (nextMonth != 12) {

                        nextMonth = nextMonth + 1;
                        nextMonthString = intYear1 + "-" + DateUtils.timeToBigDate(nextMonth);
                    } else {
                        nextMonth = 1;
                        intYear1 += 1;
                        nextMonthString = intYear1 + "-" + DateUtils.timeToBigDate(nextMonth);
                    }

                    tvClassMonth.setText(nextMonthString);
                    refreshData(nextMonthString);
                }
                break;
        }

    }
}
