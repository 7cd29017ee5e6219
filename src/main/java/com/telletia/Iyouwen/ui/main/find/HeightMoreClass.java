/*
 * Lists courses with horizontal subject filters, a grade grid and a paged list that grows each
 * time the footer is tapped. Startup sends request 0 for the available subjects and grades; its
 * reply builds both filter adapters and sends the first request 1 for courses. Each filter choice
 * resets page to 0 and sends request 1 again. onSuccess and onFail for request 1 adjust page so it
 * stays at the last page that actually returned data. The shared state is page, subject and grade,
 * which getKEchengData reads on every call.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CommentListAdapter;
import com.telletia.Iyouwen.adapter.CommonMoreClassAdapter02;
import com.telletia.Iyouwen.adapter.CommonMoreClassNianjiAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ChangguikeMoreClassBean;
import com.telletia.Iyouwen.bean.MoreDataBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class HeightMoreClass extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.moreClassList)
    ListView moreClassList;
    @BindView(R.id.activityBack)
    TextView activityBack;
    @BindView(R.id.moreClassRecyclerView)
    RecyclerView moreClassRecyclerView;
    @BindView(R.id.moreClassNianji)
    TextView moreClassNianji;
    @BindView(R.id.acticityTitle)
    TextView acticityTitle;
    @BindView(R.id.moreClassNianjiLinerlay)
    LinearLayout moreClassNianjiLinerlay;
    @BindView(R.id.moreClassNianjiRecyclerView)
    RecyclerView moreClassNianjiRecyclerView;
    @BindView(R.id.moreClassNianjiZanwei)
    View moreClassNianjiZanwei;
    CommentListAdapter commentListAdapter;
    CommonMoreClassAdapter02 commonMoreClassAdapter;
    CommonMoreClassNianjiAdapter commonMoreClassNianjiAdapter;
    ChangguikeMoreClassBean changguikeMoreClassBean;
    MoreDataBean moreDataBean;
    String classType;
    /**
     * subject and grade hold the last chosen filter values and persist across page loads, so later
     * pages keep the same filters.
     */
    String subject = "";
    String grade = "";
    /**
     * Zero-based index sent as pageindex; it is raised before a footer load and lowered again when
     * that load fails or comes back empty.
     */
    int page = 0;
    View footView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_moreclass;
    }

    @Override
    protected void getIntents() {
        classType = getIntent().getStringExtra("classType");
    }

    @Override
    protected void setListener() {
        activityBack.setOnClickListener(this);
        moreClassNianji.setOnClickListener(this);
        moreClassNianjiZanwei.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        footView = LayoutInflater.from(this).inflate(R.layout.listview_footerview, null);

        // Only the filter request is sent here; the first course request waits for its reply in
        // onSuccess.
        getData();
        moreClassRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The grade panel is a grid of four columns.
        moreClassNianjiRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        commentListAdapter = new CommentListAdapter(this);
        moreClassList.setAdapter(commentListAdapter);
        moreClassList.addFooterView(footView);
        // Tapping the footer advances page before requesting, so with page at 2 the request sends
        // pageindex 3.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                getKEchengData();
            }
        });
    }

    @Override
    protected void initData() {
        acticityTitle.setText("精品课程");
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            // Request 0: the parsed filters are kept in a field because the listeners below look
            // up types and grades by the tapped position.
            case 0:
                changguikeMoreClassBean = GsonUtils.getInstance().fromJson(data, ChangguikeMoreClassBean.class);
                commonMoreClassAdapter = new CommonMoreClassAdapter02(this, changguikeMoreClassBean);
                moreClassRecyclerView.setAdapter(commonMoreClassAdapter);

                commonMoreClassNianjiAdapter = new CommonMoreClassNianjiAdapter(this, changguikeMoreClassBean);
                moreClassNianjiRecyclerView.setAdapter(commonMoreClassNianjiAdapter);

                // The first course page is requested only after the filters have arrived, using
                // whatever subject and grade currently hold.
                getKEchengData();

                commonMoreClassAdapter.setOnSelectListenerh(new CommonMoreClassAdapter02.OnSelectListenerh() {
                    @Override
                    public void onSelecth(int position) {
                        // Changing a filter starts again from the first page, and because page is
                        // 0 the reply replaces the list instead of appending to it.
                        page = 0;
                        subject = changguikeMoreClassBean.data.types.get(position).value;
                        getKEchengData();
                    }
                });
                commonMoreClassNianjiAdapter.setOnSelectListener02(new CommonMoreClassNianjiAdapter.OnSelectListener02() {
                    @Override
                    public void onSelect02(int position) {
                        page = 0;
                        grade = changguikeMoreClassBean.data.grades.get(position).value;
                        getKEchengData();
                        // Choosing a grade also closes the grade panel if it is open.
                        if (moreClassNianjiLinerlay.getVisibility() == View.VISIBLE) {
                            moreClassNianjiLinerlay.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case 1:
                moreDataBean = GsonUtils.getInstance().fromJson(data, MoreDataBean.class);
                // Page 0 replaces the list contents; later pages are appended.
                if (page == 0) {
                    commentListAdapter.notifyDataSetChanged(moreDataBean);
                } else {
                    // An empty later page undoes the increment: with page raised from 2 to 3 and
                    // no rows returned, page goes back to 2, so the next footer tap asks for 3
                    // again.
                    if (moreDataBean.data.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有数据了");
                    } else {
                        commentListAdapter.addMore(moreDataBean);
                    }
                }

                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Only a failed course request for a later page rolls page back; a failure at page 0, or a
        // failed request 0, leaves the state unchanged.
        if (requestTyep == 1 && page > 0) {
            page--;
        }
    }

    private void getData() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken")).build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "homepage/queryTypeGrade", formBody);
    }

    private void getKEchengData() {
        // pagesize is fixed at 20, while pageindex, videotype and grade are read from page,
        // subject and grade at call time.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken")).add("pagesize", "20")
                .add("pageindex", page + "").add("videotype", subject)
                .add("grade", grade).build();
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/queryVideo", formBody);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityBack:
                finish();
                break;
            case R.id.moreClassNianji:
                // The grade label toggles the panel open and closed.
                if (moreClassNianjiLinerlay.getVisibility() == View.GONE) {
                    moreClassNianjiLinerlay.setVisibility(View.VISIBLE);
                } else {
                    moreClassNianjiLinerlay.setVisibility(View.GONE);
                }

                break;
            case R.id.moreClassNianjiZanwei:
                // The view behind the panel can only close it, never open it.
                if (moreClassNianjiLinerlay.getVisibility() == View.VISIBLE) {
                    moreClassNianjiLinerlay.setVisibility(View.GONE);
                }
                break;
        }
    }
}
