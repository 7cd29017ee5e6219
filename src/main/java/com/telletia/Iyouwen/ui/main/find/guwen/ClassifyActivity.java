/*
 * Shows a two-pane category picker: groups on the left and the selected group's sub-entries on the
 * right. initView posts the token to common/querySelect. onSuccess builds both adapters from the
 * reply, drops its last group, marks the group at the Intent position as selected and fills the
 * right pane from the first group with the value "0". After that, the right pane is refilled only
 * through the group adapter's onLeftChange callback, which passes the chosen group's paramvalue.
 * isMoreGuwen is passed unchanged to the child adapter.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindClassifyChildAdapter;
import com.telletia.Iyouwen.adapter.FindClassifyGroupAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ClassifyBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ClassifyActivity extends BaseActivity {


    private TextView tv_header_title;
    private ClassifyBean typeBean;
    private FindClassifyGroupAdapter groupAdapter;
    private FindClassifyChildAdapter childAdapter;
    private ListView listViewGroup,listViewRight;
    private int position;
    private boolean isMoreGuwen;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_classify;
    }

    @Override
    protected void getIntents() {
        // Defaults to 0 when the extra is missing.
        position = getIntent().getIntExtra("position",0);
        isMoreGuwen = getIntent().getBooleanExtra("isMoreGuwen",false);

        Log.e("全部分类里面=",position+"?????");

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        listViewGroup = (ListView) findViewById(R.id.listViewGroup);
        listViewRight = (ListView) findViewById(R.id.listViewRight);

        tv_header_title.setText("分类");

        RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken")).build();
        postAsynHttp(1, Finals.HTTP_URL + "common/querySelect", body);

    }

    @Override
    protected void initData() {

        // Item clicks only pass the index to setSelecet on the adapter created in onSuccess.
        listViewGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                groupAdapter.setSelecet(i);
            }
        });

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        typeBean = GsonUtils.getInstance().fromJson(data, ClassifyBean.class);
        // Drops the last group the server returns before anything is shown. The reply needs at
        // least two groups: with one, get(0) below finds nothing left, and with none the remove
        // index is -1.
        typeBean.data.remove(typeBean.data.size()-1);
        groupAdapter = new FindClassifyGroupAdapter(typeBean.data);
        listViewGroup.setAdapter(groupAdapter);
        groupAdapter.setSelecet(position);

        childAdapter = new FindClassifyChildAdapter(isMoreGuwen);
        listViewRight.setAdapter(childAdapter);
        childAdapter.onRefresh(typeBean.data.get(0).sub,"0");
        groupAdapter.setOnLeftChangeListener(new FindClassifyGroupAdapter.onLeftChangeListener() {
            @Override
            public void onLeftChange(int position,List<ClassifyBean.DataBean.SubBeanX> subBeanX) {
                // Reads paramvalue from typeBean.data at the reported position, so positions refer
                // to the list after its last entry was removed.
                childAdapter.onRefresh(subBeanX, typeBean.data.get(position).paramvalue);
            }
        });

    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
