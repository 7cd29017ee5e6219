/*
 * Shows recommended chat groups fetched from the server, and links to group search and group
 * creation. initView posts one request for the first page, tagged with request type 1. onSuccess
 * parses that reply and hands its data list to the adapter that initData attached to the list
 * view. The adapter must therefore already exist when the reply is handled.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindGroupAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MoreGroupBean;
import com.telletia.Iyouwen.ui.main.find.MoreGroupActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Both buttons only start other activities; this screen keeps no result from them.
 */
public class FindGroupActivity extends BaseActivity {
    @BindView(R.id.newGroup)
    ImageView newGroup;
    @BindView(R.id.sousuoGroup)
    TextView sousuoGroup;
    @BindView(R.id.recommendGruopList)
    ListView recommendGruopList;

    FindGroupAdapter groupAdapter;
    /**
     * Keeps the most recently parsed reply; it is replaced on each successful type-1 response.
     */
    MoreGroupBean groupBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_findgruop;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        sousuoGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FindGroupActivity.this, MoreGroupActivity.class));
            }
        });
        newGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FindGroupActivity.this, NewGroupActivity.class));
            }
        });
    }

    @Override
    protected void initView() {
        // Asks for page 0 with 10 items per page, sending the token stored under "userToken".
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")//每页的条数
                .add("pageindex", "0")//当前页
                .build();
        // The 1 passed here is the request type that onSuccess switches on.
        postAsynHttp(1, Finals.HTTP_URL + "homepage/chatGroupQuery", body);
    }

    @Override
    protected void initData() {
        groupAdapter = new FindGroupAdapter();
        recommendGruopList.setAdapter(groupAdapter);
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                // Any request type other than 1 falls through the switch unhandled.
                groupBean = GsonUtils.getInstance().fromJson(data, MoreGroupBean.class);
                groupAdapter.onRefresh(groupBean.data);
                break;
        }
    }
}
