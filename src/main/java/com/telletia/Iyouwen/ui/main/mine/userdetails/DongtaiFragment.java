/*
 * Shows one page at a time of posts by the user whose id is in UserDetailsActivity.userId. The
 * page field is shared by the request, the footer and both reply callbacks: the footer raises it
 * and requests the next page, and an empty later page or a failed request lowers it again. Each
 * reply is URL-decoded, parsed as JSON and turned into a new adapter, so a new page replaces the
 * previous one instead of adding to it.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.DongTaiAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.DongTaiBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DongtaiFragment extends BaseFragment {
    @BindView(R.id.mlistview)
    ListViewForScrollView mlistview;
    List<DongTaiBean> dongTaiBeanList;
    /**
     * Zero-based index of the last page requested; only the footer increments it.
     */
    int page = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_userfans;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        httpGetDongTaiById(page);

    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        try {
            // The whole reply is URL-decoded before it is parsed. A JSONException is only printed
            // and leaves the list as it was.
            JSONObject object = new JSONObject(Finals.toURLDecoded(data));
            switch (requestTyep) {
                case 0:
                    JSONArray dataArray = object.getJSONArray("data");
                    dongTaiBeanList = new ArrayList<>();
                    // An empty page after the first rolls page back and returns before setAdapter,
                    // so the current items stay. For example, if page 2 comes back empty, page
                    // goes back to 1 and page 1 stays on screen. An empty first page still sets an
                    // empty adapter.
                    if (page != 0 && dataArray.length() == 0) {
                        page--;
                        ToastUtils.showSingleLongToast("没有更多数据了~");
                        return;
                    }
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each array element is read back as a JSON string and parsed into a bean
                        // by Gson.
                        DongTaiBean dongTaiBean = GsonUtils.getInstance().fromJson(dataArray.getString(i), DongTaiBean.class);
                        dongTaiBeanList.add(dongTaiBean);
                    }
                    mlistview.setAdapter(new DongTaiAdapter(dongTaiBeanList, getActivity()));

                    addFootView();

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Undoing the increment means the next footer tap asks for the same page again.
        if (requestTyep == 0 && page > 0) {
            page--;
        }
    }

    /**
     * 获取用户动态
     */
    private void httpGetDongTaiById(int page) {
        // The parameter shadows the field; callers pass the field's current value.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", UserDetailsActivity.userId)
                .add("pageindex", page + "")
                .add("pagesize", "10")
                .build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/otherBlogs", formBody);
    }

    /**
     * The footer is added at most once, and only when a page holds 6 or more items. With a page
     * size of 10, a page of 5 gets no footer and so offers no way to load more.
     */
    private void addFootView() {
        //添加ListView底部一个点击事件
        if (dongTaiBeanList.size() >= 6 && mlistview.getFooterViewsCount() == 0) {
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footerview, null);
            mlistview.addFooterView(footView);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page++;
                    httpGetDongTaiById(page);
                }
            });
        }
    }
}
