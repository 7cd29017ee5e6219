/*
 * Shows a paged list of chat groups from homepage/chatGroupQuery, ten per page, optionally
 * filtered by a group name. Every request carries the stored userToken, pagesize 10 and the shared
 * pager as pageindex, and it adds tname only when searchInfo is non-empty. Requests tagged 1
 * replace the adapter's rows and end a pull-to-refresh. Requests tagged 2 append a page and end a
 * load-more. pager and searchInfo are shared by the search icon, the keyboard action, refresh and
 * load-more, so each of them shapes what the next load-more asks for.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class MoreGroupActivity extends BaseActivity {

    private XListView listView;
    private EditText edit_search;
    private FindGroupAdapter groupAdapter;
    private ImageView shousuoImage;
    private MoreGroupBean groupBean;
    /**
     * Zero-based page index sent as pageindex. Load-more raises it, refresh and the keyboard
     * search reset it to 0, and a failed load-more lowers it again.
     */
    private int pager=0;
    /**
     * Group name last submitted from the keyboard action; null or empty means no tname filter. It
     * is set only by the editor action and by refresh, never read from the box directly, so text
     * that is typed but not submitted has no effect.
     */
    private String searchInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_group;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // The search icon sends the query again with searchInfo as last submitted and pager as it
        // stands. It uses tag 1, so the result replaces the list rather than being appended.
        shousuoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(searchInfo)){
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize","10")
                            .add("pageindex",pager+"")
                            .add("tname",searchInfo)
                            .build();
                    postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
                }else {
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize","10")
                            .add("pageindex",pager+"")
                            .build();
                    postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
                }

            }
        });
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clearing the box also clears searchInfo. This request and later load-more calls
                // go without tname.
                edit_search.setText("");
                searchInfo = null;
                pager = 0;
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize","10")
                        .add("pageindex",pager+"")
                        .build();
                postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the body is built, so the request names the next page: after
                // a refresh pager goes from 0 to 1 and pageindex=1 is sent. onFail undoes this if
                // the request fails.
                pager++;
                if (!TextUtils.isEmpty(searchInfo)){
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize","10")
                            .add("pageindex",pager+"")
                            .add("tname",searchInfo)
                            .build();
                    // Tag 2 makes onSuccess append the page and makes onFail roll pager back.
                    postAsynHttpNoDialog(2, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
                }else {
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize","10")
                            .add("pageindex",pager+"")
                            .build();
                    postAsynHttpNoDialog(2, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
                }
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search restarts at page 0 and stores the text, so later load-more requests
                // keep the same tname filter.
                pager = 0;
                searchInfo = v.getText().toString();
                if (!TextUtils.isEmpty(searchInfo)){
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize","10")
                            .add("pageindex",pager+"")
                            .add("tname",searchInfo)
                            .build();
                    postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
                }else {
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize","10")
                            .add("pageindex",pager+"")
                            .build();
                    postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs. A request is sent on every call, whatever the actionId.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        listView = (XListView) findViewById(R.id.listView);
        edit_search = (EditText) findViewById(R.id.edit_search);
        shousuoImage = (ImageView) findViewById(R.id.shousuoImage);
        groupAdapter = new FindGroupAdapter();
        listView.setAdapter(groupAdapter);
    }

    @Override
    protected void initData() {

        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize","10")
                .add("pageindex",pager+"")
                .build();
        // The first page is loaded with postAsynHttp, while every later request in this class uses
        // postAsynHttpNoDialog.
        postAsynHttp(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                listView.stopRefresh();
                // Each response overwrites the groupBean field. Only its data list is passed on.
                groupBean = GsonUtils.getInstance().fromJson(data, MoreGroupBean.class);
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
        switch (requestTyep) {
            case 1:
                listView.stopRefresh();
                break;
            case 2:
                listView.stopLoadMore();
                // Undoes the increment from onLoadMore so the failed page is asked for again. For
                // example, pager 2 fails and drops back to 1, and the next load-more sends
                // pageindex=2 again.
                pager--;
                break;

        }
    }
}
