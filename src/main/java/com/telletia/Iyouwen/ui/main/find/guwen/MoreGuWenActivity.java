/*
 * Shows a pull-to-refresh grid of teachers fetched from homepage/teacherQuery, and queries again
 * when the sort spinner changes, the grid is pulled down, or ClassifyActivity returns subject,
 * grade and stage filters. Each of these queries uses request type 1, so onSuccess replaces the
 * shown list and then registers one presence observer with NIMClient. Request type 2 appends to
 * the list instead of replacing it. A sort choice sets both the server sort key and a display type
 * handed to the adapter, and presence events reach the adapter only while that type is 1. The
 * observer is removed in onDestroy.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindGuWenAdapter02;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView.PullToRefreshBase;
import com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多顾问
 */
public class MoreGuWenActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Page number sent with each query; every query path here resets it to 0 first.
     */
    private int pageindex = 0;
    private FindGuWenAdapter02 guWenAdapter;
    private TextView tv_header_title;
    private PullToRefreshGridView grid_guwen;
    /**
     * Filter values from ClassifyActivity. They stay empty strings until a filter result arrives,
     * and they are sent as they are.
     */
    private String subject = "";
    private String grade = "";
    private String stage = "";
    private String sort = "";
    /**
     * Display mode passed to the adapter, 1 to 4 in the spinner's order; only mode 1 forwards
     * presence events.
     */
    private int type = 1;
    /**
     * Stays null until the first type-1 success; registerEventObserver uses it as a guard so that
     * only one observer is registered.
     */
    Observer<List<Event>> observerOnline;
    /**
     * Teachers from the latest response; type 1 clears it, and type 2 adds to it.
     */
    List<FindInformationBean.DataBean.TeachersBean> teachersBeanList;
    List<FindInformationBean.DataBean.TeachersBean> teachersBeanListAll;
    @BindView(R.id.spinner_paixu)
    Spinner spinner_paixu;
    private ArrayAdapter<String> paixuAdapter;
    private List<String> list;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_guwen;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        tv_shaixuan.setOnClickListener(this);
        grid_guwen.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // This pull-down query sends only token, page size, page index and sort; stage,
                // grade and subject are not added here.
                pageindex = 0;
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "100")
                        .add("pageindex", pageindex + "")
                        .add("sort", sort)
                        .build();
                postAsynHttp(1, Finals.HTTP_URL + "homepage/teacherQuery", requestBody);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up only ends the refresh animation, so no further page is requested.
                grid_guwen.onRefreshComplete();


            }


        });
        spinner_paixu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String stringpaixu = paixuAdapter.getItem(position);
                // The labels must match the strings added in initView exactly; a label with no
                // match leaves sort and type unchanged. For example, choosing "价格排序" gives sort
                // "price" and type 3.
                switch (stringpaixu) {
                    case "综合排序":
                        sort = "";
                        type = 1;
                        break;
                    case "上课时长":
                        sort = "coursetime";
                        type = 2;
                        break;
                    case "价格排序":
                        sort = "price";
                        type = 3;
                        break;
                    case "学生好评":
                        sort = "score";
                        type = 4;
                        break;
                }
                // Every new sort restarts at page 0 and sends all current filters, with a page
                // size of 100.
                pageindex = 0;
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "100")
                        .add("pageindex", pageindex + "")
                        .add("stage", stage)
                        .add("grade", grade)
                        .add("subject", subject)
                        .add("sort", sort)
                        .build();
                postAsynHttp(1, Finals.HTTP_URL + "homepage/teacherQuery", requestBody);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void initView() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        grid_guwen = (PullToRefreshGridView) findViewById(R.id.grid_guwen);
        // BOTH enables both the pull-down and pull-up gestures handled in setListener.
        grid_guwen.setMode(PullToRefreshBase.Mode.BOTH);
        tv_header_title.setText("优选顾问");
        guWenAdapter = new FindGuWenAdapter02();
        grid_guwen.setAdapter(guWenAdapter);
        // The order of this list sets the spinner positions that onItemSelected turns back into
        // labels. initData sends no request, so the first load comes from the spinner reporting
        // its initial selection.
        list = new ArrayList<>();
        list.add("综合排序");
        list.add("上课时长");
        list.add("价格排序");
        list.add("学生好评");
        paixuAdapter = new ArrayAdapter<String>(MoreGuWenActivity.this, R.layout.my_spinner, list);
        paixuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  //设置下拉列表的风格
        spinner_paixu.setAdapter(paixuAdapter);
        teachersBeanList = new ArrayList<>();
        // Both lists are created here, so onSuccess can clear and fill them without null checks.
        teachersBeanListAll = new ArrayList<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                // The refresh indicator is stopped before parsing, so it also stops when the JSON
                // is malformed.
                grid_guwen.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Clearing first means the grid shows only this response. If parsing fails
                    // partway, the teachers parsed so far are still passed to the adapter.
                    teachersBeanList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FindInformationBean.DataBean.TeachersBean teachersBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), FindInformationBean.DataBean.TeachersBean.class);
                        teachersBeanList.add(teachersBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                guWenAdapter.onRefresh(teachersBeanList, type);
                // The observer is registered only after data has loaded, so the events it forwards
                // have teachers to apply to.
                registerEventObserver();
                break;
            case 2:
                // This branch appends without clearing, so new entries follow the ones already
                // shown.
                grid_guwen.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FindInformationBean.DataBean.TeachersBean teachersBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), FindInformationBean.DataBean.TeachersBean.class);
                        teachersBeanList.add(teachersBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                guWenAdapter.onRefresh(teachersBeanList, type);
                break;
        }

    }

    @Override
    protected void onFail(int requestTyep) {
        // The indicator is stopped on any failure so the grid does not stay in its refreshing
        // state.
        grid_guwen.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only when its code is 101 and it has a non-empty subject. Otherwise the
        // filters stay as they were and only a log line is written.
        if (resultCode == 101 && data != null && !TextUtils.isEmpty(data.getStringExtra("subject"))) {
            subject = data.getStringExtra("subject");
            grade = data.getStringExtra("grade");
            stage = data.getStringExtra("stage");
            pageindex = 0;
            // A filter result restarts at page 0 and keeps the current sort. The page size here is
            // 10, while the spinner path uses 100.
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("pagesize", "10")
                    .add("pageindex", pageindex + "")
                    .add("stage", stage)
                    .add("grade", grade)
                    .add("subject", subject)
                    .add("sort", sort)
                    .build();
            postAsynHttp(1, Finals.HTTP_URL + "homepage/teacherQuery", requestBody);
        } else {
            Log.e("1111", "1111");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shaixuan:
                Intent intentzxx = new Intent(MoreGuWenActivity.this,
                        ClassifyActivity.class);
                // The extras tell ClassifyActivity which stage to start on and that it was opened
                // from this screen. The result is handled in onActivityResult, which checks only
                // the result code.
                intentzxx.putExtra("stage",0);
                intentzxx.putExtra("isMoreGuwen",true);
                startActivityForResult(intentzxx, 0);
                break;

        }
    }

    /***********
     * 监听所有用户的登录状态变化
     ******************/
    private void registerEventObserver() {
        //订阅用户的登录状态变化。
        if (observerOnline != null) {
            // The early return prevents a second registration on later refreshes.
            return;
        }
        observerOnline = new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                for (int i = 0; i < events.size(); i++) {
                    Log.e("登录状态更新", events.get(i).getPublisherAccount() + "------" + events.get(i).getEventType() + "-----" + events.get(i).getEventValue());
                }
                // Events are always logged, but they change the grid only in the comprehensive
                // sort mode (type 1).
                if (type == 1)
                    guWenAdapter.notifyDataSetChanged(events);
            }
        };
        // true subscribes observerOnline to event changes in the SDK.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, true);
    }

    @Override
    public void onDestroy() {
        // Passing false to the same call removes the observer that registerEventObserver added.
        super.onDestroy();
        //取消监听登录状态变化
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, false);
    }

}
