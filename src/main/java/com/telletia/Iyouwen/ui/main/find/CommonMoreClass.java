/*
 * Lists regular courses, filtered by subject and grade and loaded 20 per page. initView requests
 * the subject and grade lists (type 0). The reply builds a horizontal subject bar and a
 * four-column grade grid, then loads the first course page (type 1). Choosing a subject or grade
 * resets page to 0 and reloads. The list's footer asks for the next page. The shared fields
 * subject, grade and page form the query, and page is rolled back when a next page comes back
 * empty or fails.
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
import com.telletia.Iyouwen.adapter.CommonMoreClassAdapter;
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

/**
 * Implements both selection callbacks of the subject and grade adapters, plus clicks on the back,
 * grade toggle and backdrop views.
 */
public class CommonMoreClass extends BaseActivity implements View.OnClickListener, CommonMoreClassAdapter.OnSelectListener, CommonMoreClassNianjiAdapter.OnSelectListener02 {
    @BindView(R.id.activityBack)
    TextView activityBack;
    @BindView(R.id.acticityTitle)
    TextView acticityTitle;
    @BindView(R.id.moreClassRecyclerView)
    RecyclerView moreClassRecyclerView;
    @BindView(R.id.moreClassNianji)
    TextView moreClassNianji;
    @BindView(R.id.moreClassNianjiRecyclerView)
    RecyclerView moreClassNianjiRecyclerView;
    @BindView(R.id.moreClassNianjiLinerlay)
    LinearLayout moreClassNianjiLinerlay;
    @BindView(R.id.moreClassNianjiZanwei)
    View moreClassNianjiZanwei;
    @BindView(R.id.moreClassList)
    ListView moreClassList;

    ChangguikeMoreClassBean changguikeMoreClassBean;
    CommonMoreClassAdapter commonMoreClassAdapter;
    CommonMoreClassNianjiAdapter commonMoreClassNianjiAdapter;
    /**
     * Subject passed in by the caller; when non-empty, it becomes the initial value of subject for
     * the first course query.
     */
    String paramvalue;
    int position;

    CommentListAdapter commentListAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_moreclass;
    }

    @Override
    protected void getIntents() {
        paramvalue = getIntent().getStringExtra("paramvalue");
        // Index of the subject to highlight, defaulting to 0; the subject bar shows it at position
        // + 1.
        position = getIntent().getIntExtra("position", 0);
        if (paramvalue != null && paramvalue.length() != 0) {
            subject = paramvalue;
        }

    }

    @Override
    protected void setListener() {
        activityBack.setOnClickListener(this);
        moreClassNianji.setOnClickListener(this);
        moreClassNianjiZanwei.setOnClickListener(this);
    }

    View footView;

    @Override
    protected void initView() {
        // The footer acts as the "load more" button below the course list.
        footView = LayoutInflater.from(CommonMoreClass.this).inflate(R.layout.listview_footerview, null);

        // The request is asynchronous, so the adapters are attached in onSuccess, after the layout
        // managers below are set.
        getData();
        moreClassRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Grades are laid out four per row.
        moreClassNianjiRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        commentListAdapter = new CommentListAdapter(this);
        moreClassList.setAdapter(commentListAdapter);
        moreClassList.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // page is raised before the request; onSuccess and onFail lower it again if that
                // page brings no rows or fails.
                page++;
                getKEchengData();
            }
        });


    }


    @Override
    protected void initData() {
        acticityTitle.setText("常规课程");
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                changguikeMoreClassBean = GsonUtils.getInstance().fromJson(data, ChangguikeMoreClassBean.class);
                commonMoreClassAdapter = new CommonMoreClassAdapter(this, changguikeMoreClassBean);
                moreClassRecyclerView.setAdapter(commonMoreClassAdapter);
                // The highlighted and scrolled-to item is one past the passed index; for example,
                // position 2 highlights item 3.
                commonMoreClassAdapter.setIndex(position + 1);
                moreClassRecyclerView.scrollToPosition(position + 1);
                commonMoreClassNianjiAdapter = new CommonMoreClassNianjiAdapter(this, changguikeMoreClassBean);
                moreClassNianjiRecyclerView.setAdapter(commonMoreClassNianjiAdapter);
                // The first course page is fetched only after subjects and grades arrive, using
                // the subject from the intent (if any) and an empty grade.
                getKEchengData();
                // Listeners are set after the adapters exist, so no selection can fire before
                // changguikeMoreClassBean is loaded.
                commonMoreClassAdapter.setOnSelectListener(this);
                commonMoreClassNianjiAdapter.setOnSelectListener02(this);
                break;
            case 1:
                moreDataBean = GsonUtils.getInstance().fromJson(data, MoreDataBean.class);
                // A later page with rows is appended, while an empty one undoes the footer's
                // increment. For example, when page 2 comes back empty, page returns to 1 and a
                // toast shows.
                if (page != 0) {
                    if (moreDataBean.data.size() == 0) {
                        page--;
                        ToastUtils.showToast("没有数据了");
                    } else {
                        commentListAdapter.addMore(moreDataBean);
                    }
                } else {
                    // Page 0 replaces the whole list, which is what a subject or grade change
                    // needs.
                    commentListAdapter.notifyDataSetChanged(moreDataBean);
                }

                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Only a failed later course page rolls page back; a failed first page or subject/grade
        // load leaves it as it is.
        if (requestTyep == 1 && page != 0) {
            page--;
        }
    }

    /**
     * Current query state read by getKEchengData; empty strings are sent as-is when no subject or
     * grade has been chosen.
     */
    String subject = "";
    String grade = "";
    int page = 0;

    @Override
    public void onSelect(int position) {
        page = 0;
        // The index refers to the same subjects list the adapter was built from.
        subject = changguikeMoreClassBean.data.subjects.get(position).value;
        getKEchengData();
    }

    @Override
    public void onSelect02(int position) {
        page = 0;
        grade = changguikeMoreClassBean.data.grades.get(position).value;
        getKEchengData();
        // Choosing a grade also collapses the grade panel.
        if (moreClassNianjiLinerlay.getVisibility() == View.VISIBLE) {
            moreClassNianjiLinerlay.setVisibility(View.GONE);
        }
    }

    private void getData() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Loads without a progress dialog, as does the course query.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "homepage/querySubjectGrade", body);
    }

    private void getKEchengData() {
        // pageindex starts at 0 with a page size of 20, so page 1 asks for the second batch of 20.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "20")
                .add("subject", subject)
                .add("grade", grade)
                .add("pageindex", page + "")
                .build();

        postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/queryVideo", body);
    }

    MoreDataBean moreDataBean;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityBack:
                finish();
                break;
            case R.id.moreClassNianji:
                // The grade label toggles the panel open or closed.
                if (moreClassNianjiLinerlay.getVisibility() == View.GONE) {
                    moreClassNianjiLinerlay.setVisibility(View.VISIBLE);
                } else {
                    moreClassNianjiLinerlay.setVisibility(View.GONE);
                }
                break;
            case R.id.moreClassNianjiZanwei:
                // A tap on this view closes the panel if it is open and does nothing otherwise.
                if (moreClassNianjiLinerlay.getVisibility() == View.VISIBLE) {
                    moreClassNianjiLinerlay.setVisibility(View.GONE);
                }
                break;
        }
    }


}
