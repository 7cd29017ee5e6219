/*
 * Lists coupon records from personal/queryCoupon filtered with isuse "2", twenty per page.
 * initData loads page 0, and footer pulls load the pages after it. Each successful reply rebuilds
 * the adapter over all records held. The scroll position is restored only for later pages, so a
 * page-0 load starts at the top. The field page tracks the last page that returned data.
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

public class Yhq_YshixiaoFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener{
    @BindView(R.id.yhq_list)
    ListView yhqList;
    @BindView(R.id.mPullToRefreshView)
    PullToRefreshView mPullToRefreshView;
    List<YouhuiQuanBean> youhuiQuanBeanList;
    /**
     * Zero-based pageindex, advanced before each footer request and stepped back when the request
     * brings no records.
     */
    int page;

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
        // Pulling from the top is switched off, leaving footer pulls as the only trigger for more
        // requests.
        mPullToRefreshView.setEnablePullTorefresh(false);
    }

    @Override
    protected void initData() {
        youhuiQuanBeanList = new ArrayList<>();
        getAllYHQ(page);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Completing the footer refresh before parsing ensures it ends on every reply, including
        // early returns and malformed data.
        mPullToRefreshView.onFooterRefreshComplete();
        switch (requestType){

            case 0:
                try {
                    JSONObject jsonObject =new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty later page ends paging. For example, when pageindex 1 is empty,
                    // page goes back to 0 and the next pull requests 1 again.
                    if (page!=0 && jsonArray.length() == 0){
                        ToastUtils.showSingleLongToast("没有更多数据");
                        page--;
                        return;
                    }
                    // A page-0 reply replaces the list, and a later page appends to it.
                    if (page == 0) youhuiQuanBeanList.clear();
                    for (int i=0;i<jsonArray.length();i++){
                        YouhuiQuanBean youhuiQuanBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i),YouhuiQuanBean.class);
                        youhuiQuanBeanList.add(youhuiQuanBean);
                    }


                    //启动适配器
                    int firstPos = yhqList.getFirstVisiblePosition();
                    View firstChild = yhqList.getChildAt(0);
                    // Position and offset are taken before setAdapter, which returns the list to
                    // its first row. With no child on screen the offset is 0.
                    int firstTop = firstChild == null ? 0 : firstChild.getTop();
                    yhqList.setAdapter(new YouhuiquanAdapter(youhuiQuanBeanList));
                    // For page 0 the list is left at its top; for later pages the previous top row
                    // returns to its previous offset.
                    if (page != 0) yhqList.setSelectionFromTop(firstPos, firstTop);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply undoes the page advance so the next pull retries that
                    // index.
                    if (page > 0) page--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        mPullToRefreshView.onFooterRefreshComplete();
        // Only a page above 0 is rolled back, keeping the index from going negative.
        if (page > 0) page--;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The parameter shadows the field. The isuse value "2" is the only form field that differs
     * from the unfiltered coupon request.
     */
    private void getAllYHQ(int page) {
//添加数据
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pageindex", page + "")
                .add("isuse", "2")
                .add("pagesize", "20").build();
//        具体的请求
        postAsynHttp(0, Finals.HTTP_URL + "personal/queryCoupon", requestBody);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The field is stepped up before the request so that onSuccess and onFail roll back the
        // right index.
        page++;
        getAllYHQ(page);
    }
}
