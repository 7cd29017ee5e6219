/*
 * Loads the full news list from the server into a ListView and lets the user subscribe to or
 * unsubscribe from each item. initView creates the adapter, and setListener registers callbacks on
 * it, so initView must run first. initData posts request type 1, and onSuccess parses the reply
 * and hands its data list to the adapter. A subscribe or cancel click stores the row index in
 * position and posts type 2 or 3. The matching reply flips that row's isorder flag in the cached
 * informationBean and redraws the list.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.AllInformationAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.AllInformationBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 类描述: 全部资讯
 */
public class AllInformationActivity extends BaseActivity {

    private TextView tv_header_title;
    private ListView listView;
    private AllInformationAdapter adapter;
    private AllInformationBean informationBean;

    /**
     * Index of the row behind the latest subscribe or cancel click; only one index is kept, so
     * each type 2 or 3 reply updates the row clicked last.
     */
    private int position;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_information;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // Both callbacks send the same token and newsid form; they differ only in endpoint and
        // request type, which onSuccess uses to pick the new isorder value.
        adapter.setOnInformationClickListener(new AllInformationAdapter.onInformationListener() {
            @Override
            public void orderNews(int position, int newsId) {
                AllInformationActivity.this.position = position;

                Log.e("订阅position=", position + "---newsId=" +newsId);

                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("newsid", newsId + "")
                        .build();

                postAsynHttp(2, Finals.HTTP_URL + "personal/orderNews", body);

            }

            @Override
            public void cancleOrderNews(int position, int newsId) {
                AllInformationActivity.this.position = position;

                Log.e("取消订阅position=", position + "---newsId=" +newsId);

                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("newsid", newsId + "")
                        .build();

                postAsynHttp(3, Finals.HTTP_URL + "personal/cancleOrderNews", body);
            }
        });
    }

    @Override
    protected void initView() {

        tv_header_title = ((TextView) findViewById(R.id.tv_header_title));

        listView = ((ListView) findViewById(R.id.listView));
        adapter = new AllInformationAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        tv_header_title.setText("全部资讯");

        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();

        postAsynHttp(1, Finals.HTTP_URL + "homepage/newsQuery", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Request types: 1 is the list load, 2 is subscribe, 3 is cancel.
        switch (requestType){
            case 1:
                // Each list load replaces the cached bean; cases 2 and 3 index into its data list,
                // so they depend on a loaded list.
                informationBean = GsonUtils.getInstance().fromJson(data, AllInformationBean.class);
                adapter.onRefresh(informationBean.data);
                break;

            case 2:
                // The "1"/"0" string written here is the same isorder field the adapter reads, so
                // notifyDataSetChanged redraws the row in its new state without a reload.
                informationBean.data.get(position).isorder = "1";
                adapter.notifyDataSetChanged();
                break;

            case 3:
                informationBean.data.get(position).isorder = "0";
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only onSuccess writes isorder, so a failed subscribe or cancel leaves the row as it was.
     */
    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onPause() {
        // Sets RESULT_CANCELED on every pause, so a caller waiting for a result gets it when this
        // screen finishes.
        setResult(RESULT_CANCELED);
        super.onPause();
    }
}
