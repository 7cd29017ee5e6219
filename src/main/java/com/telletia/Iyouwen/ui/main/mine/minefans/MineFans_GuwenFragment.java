/*
 * Loads the followed-teacher list page by page from personal/followedTeachers and shows it in a
 * grid with pull-to-refresh. A header pull resets to page 0 and replaces the list, and a footer
 * pull advances the page and appends to it. Each successful parse also broadcasts the response's
 * total on "com.Igewen.fansT", which MineFansActivity uses to label its tabs. Tapping an item
 * opens GuWenDetailsActivity with that item's id.
 */
package com.telletia.Iyouwen.ui.main.mine.minefans;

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
 * 我关注的老师列表
 */
public class MineFans_GuwenFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.attention_guwen_grid)
    GridView attention_guwen_grid;
    @BindView(R.id.attention_lay_refreshView)
    PullToRefreshView attention_lay_refreshView;

    /**
     * page is the last requested page index, starting at 0; num holds "total" from the latest
     * response.
     */
    int page = 0, num;
    /**
     * True while the pending request is a footer load, so onSuccess appends instead of replacing
     * and onFail rolls back page.
     */
    boolean isAddMore = false;

    List<AttentionGuWenBean> attentionGuWenBeanList;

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
        getAllGuwen(0);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        attention_lay_refreshView.onHeaderRefreshComplete();
        attention_lay_refreshView.onFooterRefreshComplete();
        switch (requestTyep) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    num = jsonObject.getInt("total");
                    // Header loads clear the list first. An empty footer page undoes the increment
                    // from onFooterRefresh, so the next pull asks for the same index. Example:
                    // page 2 returns nothing, page drops to 1, and the next pull requests 2 again.
                    if (!isAddMore) {
                        attentionGuWenBeanList.clear();
                    } else if (jsonArray.length() == 0) {
                        page--;
                        ToastUtils.showSingleLongToast("没有更多数据了~");
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AttentionGuWenBean attentionGuWenBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), AttentionGuWenBean.class);
                        attentionGuWenBeanList.add(attentionGuWenBean);
                    }
                    // The position is read before a new adapter replaces the old one and is
                    // restored only for appends, so the grid stays where it was instead of jumping
                    // to the top.
                    int firstVisible = attention_guwen_grid.getFirstVisiblePosition();
                    attention_guwen_grid.setAdapter(new Attention_Guwen_Adapter(attentionGuWenBeanList));
                    if (isAddMore) {
                        attention_guwen_grid.setSelection(firstVisible);
                    }

                    // Sent after every successful parse, for header and footer loads alike.
                    getActivity().sendBroadcast(new Intent("com.Igewen.fansT").putExtra("num", num));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // The page > 0 check keeps page from going below 0.
        if (isAddMore && page > 0) {
            page--;
        }
        attention_lay_refreshView.onHeaderRefreshComplete();
        attention_lay_refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        isAddMore = true;
        page = page + 1;
        getAllGuwen(page);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isAddMore = false;
        page = 0;
        getAllGuwen(page);
    }

    //获取关注的老师
    private void getAllGuwen(int pageindex) {
        // Page size is fixed at 18 and the index is sent as text. Request type 0 routes the reply
        // to case 0 in onSuccess.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "18")
                .add("pageindex", pageindex + "")
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/followedTeachers", formBody);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), GuWenDetailsActivity.class);
        // i indexes attentionGuWenBeanList directly, which lines up with the grid because the
        // adapter is built from that same list.
        intent.putExtra("id", "" + attentionGuWenBeanList.get(i).getId());
        startActivity(intent);
    }
}
