/*
 * Shows a paged list of coupons fetched from the server and loads the next page each time the user
 * pulls the list footer. initData asks for page 0, and onFooterRefresh raises the shared page
 * counter before each request. onSuccess and onFail then either fill the list or roll the counter
 * back, so page names the last page that actually loaded.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.YouhuiquanAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.YouhuiQuanBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yhq_YshiyongFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener {
    @BindView(R.id.yhq_list)
    ListView yhqList;
    /**
     * Zero-based index of the page last requested; it starts at 0 as the int field default.
     */
    int page;
    @BindView(R.id.mPullToRefreshView)
    PullToRefreshView mPullToRefreshView;
    List<YouhuiQuanBean> youhuiQuanBeanList;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_yhqlist;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setEnablePullTorefresh(false);
    }

    @Override
    protected void initData() {
        youhuiQuanBeanList = new ArrayList<>();
        getAllYHQ(page);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Raised before sending, so onSuccess and onFail read the page that was just asked for.
        page++;
        getAllYHQ(page);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Called first so the footer indicator stops whatever the reply holds.
        mPullToRefreshView.onFooterRefreshComplete();
        switch (requestTyep) {
            case 0:
                try {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                    // An empty page after the first marks the end. For example, if page 3 returns
                    // nothing, page drops back to 2 and the next pull asks for 3 again. An empty
                    // page 0 falls through and shows an empty list.
                    if (page != 0 && jsonArray.length() == 0) {
                        ToastUtils.showSingleLongToast("没有更多数据");
                        page--;
                    } else {
                        // Page 0 replaces the list rather than appending to it.
                        if (page == 0) {
                            youhuiQuanBeanList.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            YouhuiQuanBean youhuiQuanBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), YouhuiQuanBean.class);
                            youhuiQuanBeanList.add(youhuiQuanBean);
                        }
                        YouhuiquanAdapter mQuanAdapter = new YouhuiquanAdapter(youhuiQuanBeanList);
                        // setAdapter resets the scroll, so the first visible row and its pixel
                        // offset are saved here and restored after, keeping the user in place as
                        // rows are added below.
                        int firstVisible = yhqList.getFirstVisiblePosition();
                        View firstChild = yhqList.getChildAt(0);
                        yhqList.setAdapter(mQuanAdapter);
                        yhqList.setSelectionFromTop(firstVisible, firstChild == null ? 0 : firstChild.getTop());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply undoes the increment as a failed request does, and page
                    // never goes below 0.
                    if (page > 0) {
                        page--;
                    }
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        mPullToRefreshView.onFooterRefreshComplete();
        if (page > 0) {
            page--;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void getAllYHQ(int page) {
        // Asks for 20 rows per page using the stored user token; the reply reaches onSuccess with
        // request type 0.
        RequestBody formBody = new FormBody.Builder().add("token", SPUtils.getString("userToken")).add("pageindex", page + "").add("pagesize", "20").add("isuse", "1").build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/queryCoupon", formBody);
    }
}
