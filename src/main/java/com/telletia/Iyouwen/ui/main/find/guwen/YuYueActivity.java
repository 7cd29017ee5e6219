/*
 * Lists the bookable time slots of one teacher and books one after the user confirms it. initData
 * posts the teacher id from the intent to homepage/queryAppointtime as request 1, and the parsed
 * slots go to YuYueAdapter. Tapping a slot opens a dialog showing the date and time; confirming
 * posts the slot to homepage/appointTeatime as request 2. When the booking succeeds, initData runs
 * again, so the list shows the slots after the booking. setListener uses the adapter created in
 * initView, so initView has to run before it, and getIntents has to run before initData so that id
 * is set.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.widget.ListView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.YuYueAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.YuYueBean;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class YuYueActivity extends BaseActivity {

    private TextView tv_header_title;
    private ListView listView;
    private YuYueAdapter yuYueAdapter;
    private String id;
    private YuYueBean yuYueBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_yuyue;
    }

    @Override
    protected void getIntents() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        // The adapter reports the date, time and teacher id of the tapped slot, and the dialog
        // buttons use those values.
        yuYueAdapter.setOnTimeClickListener(new YuYueAdapter.onTimeClickListener() {
            @Override
            public void onClick(final String timedate, final String time, final String teacherid) {
                DialogUtils.getInstance().showDialog(YuYueActivity.this, "预约时间", timedate + " " + time, "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Cancel only closes the shared dialog, and nothing is sent.
                        DialogUtils.getInstance().dismissDialog();
                    }

                    @Override
                    public void onRightClick() {
                        // The dialog is closed before the request, so a slow response does not
                        // leave it open.
                        DialogUtils.getInstance().dismissDialog();
                        RequestBody requestBody = new FormBody.Builder()
                                .add("token", SPUtils.getString("userToken"))
                                .add("teacherid", teacherid)
                                .add("dtime", time)
                                .add("daydate", timedate)
                                .build();
                        // The no-dialog post is used here, and request type 2 tells onSuccess to
                        // reload instead of parse.
                        postAsynHttpNoDialog(2, Finals.HTTP_URL + "homepage/appointTeatime", requestBody);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        listView = (ListView) findViewById(R.id.listView);
        tv_header_title.setText("预约老师");
        yuYueAdapter = new YuYueAdapter();
        listView.setAdapter(yuYueAdapter);
    }

    @Override
    protected void initData() {
        // The teacher is sent as "id" here, while the booking request sends the same teacher as
        // "teacherid".
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "homepage/queryAppointtime", requestBody);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                yuYueBean = GsonUtils.getInstance().fromJson(data, YuYueBean.class);
                List<YuYueBean.DataBean> dataBeanList = yuYueBean.data;
                // An empty list still reaches the adapter below, so the old slots are cleared and
                // the toast explains why the list is empty.
                if (dataBeanList.size() == 0) {
                    ToastUtils.showToast("该顾问暂未开放预约时间");
                }
                yuYueAdapter.loadMessage(dataBeanList);
                break;
            case 2:
                // After a booking succeeds, the whole slot list is fetched again with request 1.
                initData();
                break;
        }
    }

    /**
     * Both requests fail silently here, so a failed booking leaves the list unchanged and shows no
     * message.
     */
    @Override
    protected void onFail(int requestTyep) {

    }
}
