/*
 * Lists the courses bought by the user whose id is in UserDetailsActivity.userId. initData sends
 * one request for page 0 with a page size of 10, and its reply, handled as request type 0, becomes
 * the list's adapter. Nothing here asks for later pages.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.UserBuyClassAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.OtherUserBuyClass;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BuyClassFragment extends BaseFragment {
    @BindView(R.id.my_ListViewForScrollView)
    ListViewForScrollView myListViewForScrollView;
    /**
     * Last parsed reply, whose course list backs the adapter.
     */
    OtherUserBuyClass otherUserBuyClass;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_buyclass;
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
        httpGetUserBuyAllClass(0);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        switch (requestTyep) {
            case 0:
                // Each reply builds a new adapter from the parsed course list and replaces
                // whatever the list was showing.
                otherUserBuyClass = GsonUtils.getInstance().fromJson(data, OtherUserBuyClass.class);
                myListViewForScrollView.setAdapter(new UserBuyClassAdapter(otherUserBuyClass.getCourses()));
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * 获得用户购买的所有课程
     */
    private void httpGetUserBuyAllClass(int page) {
        // page is sent as a string, so 0 becomes "0". The response always comes back as request
        // type 0.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", UserDetailsActivity.userId)
                .add("pageindex", page + "")
                .add("pagesize", "10")
                .build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/otherBuys", formBody);
    }
}
