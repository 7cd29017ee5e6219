/*
 * Shows every category in a four-column grid. initData posts the stored user token to
 * common/querySelect as request type 1. onSuccess parses the reply into a ClassifyBean, drops its
 * last entry, and only then builds the adapter and the grid. Tapping a cell opens ClassifyActivity
 * with the tapped index, so the grid and that index both refer to the shortened list.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ConsultantAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ClassifyBean;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AllConsultantActivity extends BaseActivity implements ConsultantAdapter.OnItemClickListener {
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Both stay null until the first successful reply; onitemClck reads classifyBean, so taps are
     * only handled once the adapter exists.
     */
    private ConsultantAdapter mAdapter;
    private ClassifyBean classifyBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_consultant;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.iv_header_back)
    void backClick() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("全部分类");
    }

    @Override
    protected void initData() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "common/querySelect", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        classifyBean = GsonUtils.getInstance().fromJson(data, ClassifyBean.class);
        // Removes the final entry of the parsed list before anything displays it; with an empty
        // list, size() - 1 is -1 and remove throws.
        classifyBean.data.remove(classifyBean.data.size() - 1);
        mAdapter = new ConsultantAdapter(this, classifyBean.data);
        mAdapter.setOnItemClickListener(this);

        // Four columns per row in vertical orientation; for example, eight categories fill two
        // rows.
        final GridLayoutManager fullyGridLayoutManager = new GridLayoutManager(this, 4);
        fullyGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        fullyGridLayoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(fullyGridLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onitemClck(int position) {
        // indexOf returns the first element equal to the tapped one, which is position itself
        // unless an equal entry appears earlier in the list.
        int i = classifyBean.data.indexOf(classifyBean.data.get(position));
        Intent intent = new Intent(this, ClassifyActivity.class);
        intent.putExtra("position", i);
        startActivity(intent);
    }
}
