/*
 * Shows a paged history of account operations, ten per page, with pull-to-refresh at both ends.
 * The page and requestType fields are shared between the refresh callbacks and getCaoZuojilu. A
 * header pull resets them to 0 and 0, and a footer pull advances the page and sets type 1.
 * getCaoZuojilu sends the current requestType, so a type 0 response replaces the adapter and a
 * type 1 response appends to it. A failed type 1 request rolls the page back.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.widget.ListView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CaozuojiluAdapter02;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CaozuojiluBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.PullToRefreshView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class CaozuojiluActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @BindView(R.id.cuozuo_list)
    ListView cuozuoList;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;

    private CaozuojiluBean caozuojiluBean;
    private CaozuojiluAdapter02 jiluAdapter;
    /**
     * Zero-based page index, sent as pageindex.
     */
    int page = 0;
    /**
     * Read by getCaoZuojilu as the request type. It must be set before each call, and it is 0 for
     * the load started in initData.
     */
    int requestType = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cuozuojilu;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getCaoZuojilu(page);
    }

    @Override
    protected void onSuccess(int type, String data) {
        // Both indicators are stopped on every response because either kind of pull may have
        // started this request.
        pullToRefreshView.onFooterRefreshComplete();
        pullToRefreshView.onHeaderRefreshComplete();
        // Parsed before the switch, so both cases read the same bean.
        caozuojiluBean = GsonUtils.getInstance().fromJson(data, CaozuojiluBean.class);
        switch (type) {
            case 0:
                if (caozuojiluBean.data != null) {
                    // An empty first page breaks out before the adapter is replaced, so the list
                    // keeps what it showed before.
                    if (caozuojiluBean.data.size() == 0) {
                        ToastUtils.showSingleLongToast("没有更多数据");
                        break;
                    }
                }
                jiluAdapter = new CaozuojiluAdapter02(caozuojiluBean.data);
                cuozuoList.setAdapter(jiluAdapter);
                break;
            case 1:
                // no adapter exists when the first page came back empty
                if (jiluAdapter != null) {
                    // For example, page 0 is loaded, a footer pull makes page 1 with type 1, and
                    // its rows are appended here.
                    jiluAdapter.onLoadMore(caozuojiluBean.data);
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        if (requestTyep == 1) {
            // Undoes the increment from onFooterRefresh. If page 1 fails, page returns to 0 and
            // the next footer pull asks for page 1 again.
            page--;
        }
        pullToRefreshView.onFooterRefreshComplete();
        pullToRefreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request is sent. onFail lowers it again if this load-more
        // fails.
        page++;
        requestType = 1;
        getCaoZuojilu(page);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        page = 0;
        requestType = 0;
        getCaoZuojilu(page);
    }

    private void getCaoZuojilu(int page) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("pageindex", page + "")
                .build();
        // Takes the type from the field, not from a parameter, so onSuccess and onFail see the
        // value set by the last refresh callback.
        postAsynHttp(requestType, Finals.HTTP_URL + "personal/queryDeal", formBody);
    }
}
