/*
 * Loads the teachers followed by MineAttentionActivity.userid from personal/followTeachers, 18 per
 * page, into a grid with pull-to-refresh. A header pull resets to page 0 and replaces the list; a
 * footer pull moves to the next page and appends to it. The isAddMore flag tells onSuccess which
 * of the two loads it is handling. Each successful response's total is broadcast so the host
 * activity can update its tab labels, and tapping a cell opens GuWenDetailsActivity for that
 * entry's id.
 */
package com.telletia.Iyouwen.ui.main.mine.mineattention;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.Attention_Guwen_Adapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.AttentionGuWenBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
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

/**
 * @描述 我的关注 顾问页面
 */
public class MineAttention_GuwenFragment extends BaseFragment
        implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{
    @BindView(R.id.attention_guwen_grid)
    GridView attention_guwen_grid;
    @BindView(R.id.attention_lay_refreshView)
    PullToRefreshView attention_lay_refreshView;

    /**
     * Holds every page loaded so far, in order; grid positions are used as indexes into it.
     */
    List<AttentionGuWenBean> attentionGuWenBeanList;
    /**
     * Zero-based index of the page last requested. It is raised before a footer load and lowered
     * again when that load fails or comes back empty.
     */
    int page = 0;//当前请求的页码
    /**
     * The "total" from the last response, passed on in the broadcast.
     */
    int num;
    boolean isAddMore = false; // 是否是 加载更多操作,
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attention_guwen;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        attentionGuWenBeanList = new ArrayList<>();
    }

    @Override
    protected void setListener() {
        attention_lay_refreshView.setOnFooterRefreshListener(this);
        attention_lay_refreshView.setOnHeaderRefreshListener(this);
        attention_guwen_grid.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getAllGuwen(page);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Both refresh indicators are stopped, whichever pull started the request.
        attention_lay_refreshView.onHeaderRefreshComplete();
        attention_lay_refreshView.onFooterRefreshComplete();
        switch (requestTyep){
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("Tfollows");
                    // If "Tfollows" or "total" is missing, the getter throws and the catch skips
                    // the rest, so the list and the grid stay as they were.
                    num=jsonObject.getInt("total");
                    if (!isAddMore) {
                        // 如果是下拉刷新,清空数据
                        attentionGuWenBeanList.clear();
                    }else {
                        // For example, a footer pull from page 2 requests page 3. If that returns
                        // an empty array, page drops back to 2, so the next pull asks for page 3
                        // again.
                        if (jsonArray.length() == 0) {
                            // 如果是 上拉加载更多, 返回无数据, 则回退页码
                            --page;
                            ToastUtils.showSingleLongToast("没有更多数据了~");
                        }
                    }
                    for (int i = 0; i <jsonArray.length(); i++) {
                        AttentionGuWenBean attentionGuWenBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i),AttentionGuWenBean.class);
                        attentionGuWenBeanList.add(attentionGuWenBean);
                    }
                    // A new adapter is set over the whole list. The first visible position is
                    // saved beforehand and restored only when appending, so a header refresh does
                    // not keep the old position.
                    int firstVisible = attention_guwen_grid.getFirstVisiblePosition();
                    attention_guwen_grid.setAdapter(new Attention_Guwen_Adapter(attentionGuWenBeanList));
                    if (isAddMore) {
                        attention_guwen_grid.setSelection(firstVisible);
                    }
                    // Sent on every success, including refreshes and empty pages;
                    // MineAttentionActivity's receiver listens for this action.
                    getActivity().sendBroadcast(new Intent("com.Igewen.guanzhuT").putExtra("num",num));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        attention_lay_refreshView.onHeaderRefreshComplete();
        attention_lay_refreshView.onFooterRefreshComplete();
        // The page > 0 check keeps the index from going below 0.
        if (isAddMore && page > 0) {
            // 上拉加载失败, 回退页码
            --page;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        isAddMore = true;
        ++ page;
        getAllGuwen(page);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isAddMore = false;
        page = 0;
        getAllGuwen(0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent = new Intent(getActivity(), GuWenDetailsActivity.class);
        // pos is used as an index into attentionGuWenBeanList, and the id is passed as a string
        // under "id".
        intent.putExtra("id", attentionGuWenBeanList.get(pos).getId() + "");
        startActivity(intent);
    }

    /**
     * 获取关注的老师
     * @param index 页码
     */
    private void getAllGuwen(int index){
        // userid is the static field set in the host activity's getIntents; pagesize is fixed at
        // 18 and pageindex is the zero-based page.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", MineAttentionActivity.userid)
                .add("pagesize", "18")
                .add("pageindex", index + "")
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/followTeachers", body);
    }

}
