/*
 * Lists the users followed by MineAttentionActivity.userid, fetched from personal/followUsers 18
 * at a time, in a grid with pull-to-refresh. It reuses the fragment_attention_guwen layout and its
 * view ids. A header pull reloads page 0 and replaces the list; a footer pull requests the next
 * page and appends to it, with isAddMore telling onSuccess which case it is handling. It sends no
 * count broadcast, and tapping a cell opens UserDetailsActivity with the entry's id as "userId".
 */
package com.telletia.Iyouwen.ui.main.mine.mineattention;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.Attention_xuesherng_Adapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.AttentionXueshengBean;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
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
 * @描述 我的关注 学生页面
 */
public class MineAttention_XueshengFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{
    @BindView(R.id.attention_guwen_grid)
    GridView attention_guwen_grid;
    @BindView(R.id.attention_lay_refreshView)
    PullToRefreshView attention_lay_refreshView;
    /**
     * Created in initData just before the first request; onSuccess and onItemClick both use it.
     */
    List<AttentionXueshengBean> attentionXueshengBeens;

    /**
     * Zero-based page index. It moves up before a footer load and back down when that load fails
     * or returns nothing.
     */
    int page = 0;
    boolean isAddMore = false; // 是否是 加载更多操作,
    @Override
    public int getLayoutResId() {
        // Uses the same layout as the Guwen fragment, which is why the grid field is bound to the
        // attention_guwen_grid id.
        return R.layout.fragment_attention_guwen;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
        attention_lay_refreshView.setOnFooterRefreshListener(this);
        attention_lay_refreshView.setOnHeaderRefreshListener(this);
        attention_guwen_grid.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        attentionXueshengBeens=new ArrayList<>();
        // The first request always asks for page 0, matching the starting value of page.
        getAllGuwen(0);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        attention_lay_refreshView.onHeaderRefreshComplete();
        attention_lay_refreshView.onFooterRefreshComplete();
        switch (requestTyep){
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only the Ufollows array is read. If it is missing, getJSONArray throws and
                    // the catch leaves the list and the grid as they were.
                    JSONArray jsonArray = jsonObject.getJSONArray("Ufollows");
                    if (!isAddMore) {
                        // 如果是下拉刷新,清空数据
                        attentionXueshengBeens.clear();
                    }else {
                        // For example, if page 1 was the last one with data, a footer pull asks
                        // for page 2 and gets an empty array. page then returns to 1 and nothing
                        // is appended.
                        if (jsonArray.length() == 0) {
                            // 如果是 上拉加载更多, 返回无数据, 则回退页码
                            --page;
                            ToastUtils.showSingleLongToast("没有更多数据了~");
                        }
                    }
                    for (int i = 0; i <jsonArray.length(); i++) {
                        AttentionXueshengBean attentionXueshengBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i),AttentionXueshengBean.class);
                        attentionXueshengBeens.add(attentionXueshengBean);
                    }
                    // The scroll position is saved before the adapter is replaced and restored
                    // only when appending.
                    int firstVisible = attention_guwen_grid.getFirstVisiblePosition();
                    attention_guwen_grid.setAdapter(new Attention_xuesherng_Adapter(attentionXueshengBeens));
                    if (isAddMore) {
                        attention_guwen_grid.setSelection(firstVisible);
                    }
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
        // After a failed footer load from page 1, page goes back to 0; the page > 0 check keeps it
        // from going negative.
        if (isAddMore && page > 0) {
            // 上拉加载失败, 回退页码
            --page;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        startActivity(new Intent(getActivity(), UserDetailsActivity.class)
                .putExtra("userId", "" + attentionXueshengBeens.get(pos).getId()));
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
    /**
     * 获取关注的学生
     * @param index 页码
     */
    private void getAllGuwen(int index){
        // Same request shape as the Guwen fragment: the token from SPUtils, the host's static
        // userid, a fixed pagesize of 18 and the zero-based pageindex.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id",MineAttentionActivity.userid)
                .add("pagesize", "18")
                .add("pageindex", index + "")
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/followUsers", body);
    }

}
