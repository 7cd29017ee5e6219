/*
 * Lists the evaluations for one item, identified by the Intent extra id, ten per page from
 * homepage/teacherComment, along with the overall score. Refresh and load-more set pagerIndex and
 * requestType and then call initData, which reads both fields to build the body and to tag the
 * request. The tag comes back in onSuccess and onFail: 1 replaces the rows and ends the refresh,
 * and 2 appends them and ends the load-more. Every response, first page or later, also rewrites
 * the score text and the star rating.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.widget.RatingBar;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.GuWenMoreCommentListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CommentBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.xlistview.XListView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 全部评价
 */
public class AllCommentActivity extends BaseActivity {

    private XListView listView;
    private String id;
    private TextView tv_header_title;
    private GuWenMoreCommentListAdapter commentListAdapter;
    private TextView tv_score;
    private CommentBean commentBean;
    /**
     * Zero-based page index sent as pageindex.
     */
    private int pagerIndex = 0;
    private RatingBar rating_score;
    /**
     * Tag that initData passes to postAsynHttp, so the listeners set it before calling initData. A
     * call to initData from elsewhere uses the value left from the last call, which starts at 1.
     */
    private int requestType = 1;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_comment_list;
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
                pagerIndex = 0;
                requestType = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before initData so that pageindex names the next page, for example 0 to
                // 1. onFail steps it back if that request fails.
                pagerIndex++;
                requestType = 2;
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_score = (TextView) findViewById(R.id.tv_score);
        listView = (XListView) findViewById(R.id.listView);
        rating_score = (RatingBar) findViewById(R.id.rating_score);
        tv_header_title.setText("全部评价");
        commentListAdapter = new GuWenMoreCommentListAdapter();
        listView.setAdapter(commentListAdapter);
    }

    @Override
    protected void initData() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id",id)
                .add("pagesize","10")
                .add("pageindex",pagerIndex +"")
                .build();
        postAsynHttp(requestType, Finals.HTTP_URL + "homepage/teacherComment", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Parsed once before the switch, so both tags share one parse.
        commentBean = GsonUtils.getInstance().fromJson(data, CommentBean.class);
        switch (requestType){
            case 1 :
                listView.stopRefresh();
                // The score is shown with the suffix 分 and, cast to float, also sets the star
                // rating.
                tv_score.setText(commentBean.score + "分");
                rating_score.setRating((float) commentBean.score);
                commentListAdapter.onRefresh(commentBean.data);
                break;
            case 2 :
                listView.stopLoadMore();
                tv_score.setText(commentBean.score + "分");
                rating_score.setRating((float) commentBean.score);
                commentListAdapter.onLoadMore(commentBean.data);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Uses the requestTyep parameter, which holds the type of the request that failed.
        switch (requestTyep){
            case 1 :
                listView.stopRefresh();
                break;
            case 2 :
                listView.stopLoadMore();
                // The guard keeps pagerIndex at 0 or above. A failed request for page 1 goes back
                // to 0, and 0 stays 0.
                if (pagerIndex > 0) {
                    pagerIndex--;
                }
                break;
        }
    }
}
