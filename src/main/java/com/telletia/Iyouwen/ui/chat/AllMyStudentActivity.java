/*
 * Loads the current user's students from the server into a list and lets the user tick or untick
 * rows. It also holds a request that adds students to a group chat. initView resets the selection
 * lists and sends request type 0. onSuccess then parses the reply and builds the adapter on the
 * same addList, so every toggle in onItemClick shows after a refresh. Request type 1 is the group
 * invite; its success shows a toast and closes the screen.
 */
package com.telletia.Iyouwen.ui.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.AllStudentAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.AllStudentBean;
import com.telletia.Iyouwen.bean.QunJianjieBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AllMyStudentActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.myallstudentList)
    ListView myallstudentList;
    QunJianjieBean qunJianjieBean;
    AllStudentBean allStudentBean;
    AllStudentAdapter allStudentAdapter;
    List<Integer> addList;  //选中的学生在列表中的位置
    List<String> ids;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_allmystudent;
    }

    @Override
    protected void getIntents() {
        // Comes from the intent extras and is null if the extra is absent, while LarenJinQun reads
        // its detail without a check.
        qunJianjieBean = (QunJianjieBean) getIntent().getSerializableExtra("qunJianjieBean");
    }

    @Override
    protected void setListener() {
        myallstudentList.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        addList = new ArrayList<>();
        ids = new ArrayList<>();
        getMyAllStudent();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap toggles the row: a position not in the list is added, and a position already in it
        // is removed.
        if(addList.indexOf(position)==-1)
        {
            addList.add(position);
        }else
        {
            // indexOf gives an index, so remove(int) drops that slot; remove(position) would
            // instead treat the row number as an index, e.g. row 5 with only two selections would
            // throw.
            addList.remove(addList.indexOf(position));
        }
        // The adapter holds this same addList, so a redraw is enough to show the new selection.
        allStudentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                allStudentBean= GsonUtils.getInstance().fromJson(data, AllStudentBean.class);
                // Passing addList itself, not a copy, is what links later taps to the rows' look.
                allStudentAdapter=new AllStudentAdapter(addList,allStudentBean);
                myallstudentList.setAdapter(allStudentAdapter);
                break;
            case 1:
                ToastUtils.showLongToast("邀请申请已发送给该用户,请等待~~");
                finish();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    //获取我的所有学生
    private void getMyAllStudent() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Type 0 here must match the first case in onSuccess.
        postAsynHttp(0, Finals.HTTP_URL + "customer/searchMyStu", formBody);
    }

    //拉学生进群
    private void LarenJinQun() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("tid", qunJianjieBean.getDetail().getTid())
                .add("members", ids.toString())
                .add("tname", qunJianjieBean.getDetail().getTname())
                .build();
        // Type 1 routes the reply to the toast-and-finish case in onSuccess.
        postAsynHttp(1, Finals.HTTP_URL + "customer/inChatgroup", formBody);
    }
}
