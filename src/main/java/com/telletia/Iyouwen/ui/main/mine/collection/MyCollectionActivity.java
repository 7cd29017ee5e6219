/*
 * Shows the signed-in user's collected courses as a paged list, ten items per request, loaded from
 * the personal/queryCollect endpoint. A pull-down resets to page 0 and uses request type 1, whose
 * response replaces the adapter's contents. A pull-up moves to the next page and uses type 2,
 * whose response is appended. The shared fields pageindex and requestTypes must be set before
 * initData runs, because initData reads both. The switch in onSuccess matches the type codes
 * passed to postAsynHttp.
 */
package com.telletia.Iyouwen.ui.main.mine.collection;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CollectionAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CollectionBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.PullToRefreshView;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 说明:我的收藏
 */

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.listCollection)
    ListView listCollection;

    /**
     * Created once in initView and reused for every page: onRefresh swaps in a new list and onLoad
     * adds to the current one.
     */
    private CollectionAdapter collectionAdapter;
    private CollectionBean collectionBean;
    /**
     * Zero-based page number sent to the server. Pull-down and onActivityResult set it to 0, and
     * each pull-up adds 1.
     */
    private int pageindex = 0;
    /**
     * Type code for the next request: 1 means refresh and 2 means load more. It picks the branch
     * in onSuccess.
     */
    private int requestTypes = 1;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Both fields are reset before initData because initData builds the request from
                // them.
                pageindex = 0;
                requestTypes = 1;
                initData();

            }
        });

        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Starting from page 0, the first pull-up sends pageindex 1 and the second sends
                // 2.
                pageindex++;
                requestTypes = 2;
                initData();
            }
        });

    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("收藏");


        collectionAdapter = new CollectionAdapter();
        listCollection.setAdapter(collectionAdapter);
    }

    @Override
    protected void initData() {
        // The token comes from SPUtils under "userToken", and the page size is always 10.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("pageindex", pageindex + "")
                .build();

        postAsynHttp(requestTypes, Finals.HTTP_URL + "personal/queryCollect", requestBody);

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                refresh.onHeaderRefreshComplete();
                // The response body is parsed fresh for each page, and only the list in its data
                // field is used.
                collectionBean = GsonUtils.getInstance().fromJson(data, CollectionBean.class);
                List<CollectionBean.DataBean> data1 = collectionBean.data;
                collectionAdapter.onRefresh(data1);
                // Only the refresh path checks for an empty result; an empty page on load-more
                // adds nothing and shows no message.
                if (data1.size() == 0) {
                    ToastUtils.showToast("您还没有收藏课程.");
                }
                break;
            case 2:
                // The footer spinner is stopped before parsing, just as the header spinner is in
                // the refresh branch.
                refresh.onFooterRefreshComplete();
                collectionBean = GsonUtils.getInstance().fromJson(data, CollectionBean.class);
                List<CollectionBean.DataBean> datas = collectionBean.data;
                collectionAdapter.onLoad(datas);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Both spinners are ended whichever one was running. A failed load-more gives back its
        // page number, so the next pull-up asks for the same page again.
        refresh.onHeaderRefreshComplete();
        refresh.onFooterRefreshComplete();
        if (requestTyep == 2) {
            pageindex--;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 111 reloads without the progress dialog. Because it is type 1, the result
        // goes through the refresh branch and replaces the list with page 0, so pageindex starts
        // again from 0.
        if (requestCode == 111) {
            pageindex = 0;
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("pagesize", "10")
                    .add("pageindex", pageindex + "")
                    .build();
            postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/queryCollect", requestBody);
        }

    }


}
