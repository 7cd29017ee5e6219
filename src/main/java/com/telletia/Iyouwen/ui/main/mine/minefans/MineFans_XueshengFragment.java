/*
 * Loads the followed-user list page by page from personal/followedUsers into a grid, reusing the
 * teacher fragment's layout. Paging works the same way: header pulls reset and replace, and footer
 * pulls append. Unlike the teacher fragment it sends no count broadcast, and it creates its list
 * in initData instead of initView. Tapping an item opens UserDetailsActivity with the item's id as
 * the "userId" extra.
 */
package com.telletia.Iyouwen.ui.main.mine.minefans;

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
 * 关注的用户列表的Fragment
 */
public class MineFans_XueshengFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.attention_guwen_grid)
    GridView attention_guwen_grid;
    @BindView(R.id.attention_lay_refreshView)
    PullToRefreshView attention_lay_refreshView;

    /**
     * Last requested page index. Footer pulls raise it before the request; failures and empty
     * footer pages lower it back.
     */
    int page = 0;
    boolean isAddMore = false;
    List<AttentionXueshengBean> attentionXueshengBeens;

    @Override
    public int getLayoutResId() {
        // Same layout as MineFans_GuwenFragment, which is why the bound ids carry the guwen names.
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
        // Created here, before the first request, so onSuccess has a list to clear or fill.
        attentionXueshengBeens = new ArrayList<>();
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
                    // Example: after pages 0 and 1 are shown with page at 1, a footer pull
                    // requests 2. An empty reply sets page back to 1 and shows the no-more-data
                    // toast.
                    if (!isAddMore) {
                        attentionXueshengBeens.clear();
                    } else if (jsonArray.length() == 0) {
                        page--;
                        ToastUtils.showSingleLongToast("没有更多数据了~");
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AttentionXueshengBean attentionXueshengBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), AttentionXueshengBean.class);
                        attentionXueshengBeens.add(attentionXueshengBean);
                    }
                    // Read before the adapter is replaced and restored only for appends, so a
                    // footer load keeps the scroll position.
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
        // Only footer loads raised page, so only they roll it back to its previous value.
        if (isAddMore) {
            page--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The id is turned into a string by concatenating it with an empty string before it is put
        // in the extra.
        startActivity(new Intent(getActivity(), UserDetailsActivity.class).putExtra("userId",attentionXueshengBeens.get(i).getId()+""));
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

    /**
     * Same form as the teacher request, with pagesize 18 and request type 0, but posted to
     * personal/followedUsers.
     */
    private void getAllGuwen(int pageindex) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "18")
                .add("pageindex", pageindex + "")
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/followedUsers", formBody);
    }

}
