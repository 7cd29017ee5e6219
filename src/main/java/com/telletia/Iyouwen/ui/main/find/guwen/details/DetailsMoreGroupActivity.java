/*
 * Shows the chat groups created by one teacher in a pull-to-refresh list that loads 10 groups per
 * page. The teacher number comes from the "tnumber" extra. Refresh and load more both go through
 * initData, with pagerIndex and requestType set first. The response handlers use the request code
 * to decide whether to replace the list or add to it.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindGroupAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MoreGroupBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.xlistview.XListView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class DetailsMoreGroupActivity extends BaseActivity {

    private TextView tv_header_title;
    private XListView listView;
    private String tnumber;

    private FindGroupAdapter groupAdapter;
    private MoreGroupBean groupBean;
    /**
     * The zero-based page that initData asks for. Refresh resets it to 0, and each load more
     * raises it by one.
     */
    private int pagerIndex = 0;
    /**
     * Sent as the request code, so the response comes back to the right branch: 1 for refresh and
     * 2 for load more.
     */
    private int requestType = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guwen_details_more_group;
    }

    @Override
    protected void getIntents() {
        tnumber = getIntent().getStringExtra("tnumber");
    }

    @Override
    protected void setListener() {
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 0, whatever has been loaded so far.
                requestType = 1;
                pagerIndex = 0;
                initData();
            }

            @Override
            public void onLoadMore() {
                requestType = 2;
                // The index grows before the request is sent. A failed load more rolls it back, so
                // the next attempt asks for the same page again.
                pagerIndex++;
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        listView = (XListView) findViewById(R.id.listView);
        tv_header_title.setText("创建的群");
        groupAdapter = new FindGroupAdapter();
        listView.setAdapter(groupAdapter);
    }

    @Override
    protected void initData() {
        // Page size and index together pick the slice. For example, pageindex 2 with pagesize 10
        // asks for the third block of ten groups.
        RequestBody form = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("pageindex", (pagerIndex + ""))
                .add("tnumber", tnumber)
                .build();
        // This call is also made at startup, while requestType is still 1 and pagerIndex is 0, so
        // the first screen comes through the refresh branch.
        postAsynHttp(requestType, Finals.HTTP_URL + "homepage/queryChatGroupByid", form);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // The parameter hides the field of the same name, but both hold the same code.
        switch (requestType) {
            case 1:
                listView.stopRefresh();
                groupBean = GsonUtils.getInstance().fromJson(data, MoreGroupBean.class);
                // A refresh hands the whole page to the adapter's onRefresh, and a load more in
                // the next branch hands it to onLoad.
                groupAdapter.onRefresh(groupBean.data);
                break;
            case 2:
                listView.stopLoadMore();
                groupBean = GsonUtils.getInstance().fromJson(data, MoreGroupBean.class);
                groupAdapter.onLoad(groupBean.data);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // On failure the indicator is stopped and a failed load more rolls back the page index;
        // the list keeps what it already showed.
        switch (requestTyep) {
            case 1:
                listView.stopRefresh();
                break;
            case 2:
                listView.stopLoadMore();
                pagerIndex--;
                break;
        }
    }


}
