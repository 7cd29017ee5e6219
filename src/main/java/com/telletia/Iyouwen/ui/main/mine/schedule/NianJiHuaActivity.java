/*
 * Shows a month calendar and a paged list of schedule entries for the date held in riqi.
 * getRichengAnpai posts the date and page number as request 0. onSuccess parses the reply into
 * nianJihuaBeans, clearing the list when page is 0 and appending otherwise, and adds a footer that
 * loads the next page when the first page comes back full. Choosing a day resets page to 0 and
 * reloads; tapping an entry opens JiHuaNianEditActivity, and a RESULT_OK reply from it also
 * reloads from page 0. page is stepped back whenever a later page fails or comes back empty.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CaledarTopViewChangeListener;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarTopView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.google.gson.Gson;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.NianjihuaAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.NianJihuaBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NianJiHuaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.schedule_title)
    TextView         scheduleTitle;
    @BindView(R.id.list)
    ListView         list;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    String riqi;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_niajihua;
    }

    @Override
    protected void getIntents() {
        // Date used by the first query, which initData sends before any day is tapped.
        riqi = getIntent().getStringExtra("riqi");
    }


    View footerView;

    @Override
    protected void setListener() {
        // footerView is created in initView, so initView must run before this. Each tap asks for
        // the next page; onSuccess or onFail steps page back if that page brings nothing.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                getRichengAnpai(page);
            }
        });
        list.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        nianJihuaBeans = new ArrayList<>();
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footerview, null);
    }

    @Override
    protected void initData() {
        getRichengAnpai(page);
        initView02();
    }

    List<NianJihuaBean> nianJihuaBeans;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(parent.getContext(), JiHuaNianEditActivity.class);
        // Passes the whole entry as the Serializable "data" extra that JiHuaNianEditActivity
        // reads. Request code 1010 is not checked on return: any RESULT_OK reply with data reloads
        // the list.
        intent.putExtra("data", nianJihuaBeans.get(position));
        startActivityForResult(intent, 1010);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                try {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                    // Page 0 replaces the list and later pages append. An empty later page undoes
                    // the footer's increment, so the next tap asks for the same page again.
                    if (page == 0) {
                        nianJihuaBeans.clear();
                    }
                    if (page == 0) {
                        if (jsonArray.length() == 0) {
                            ToastUtils.showSingleLongToast("您暂无日程安排~");
                        }
                    } else {
                        if (jsonArray.length() == 0) {
                            page--;
                            ToastUtils.showSingleLongToast("没有更多数据了~");
                        }
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        NianJihuaBean nianJihuaBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), NianJihuaBean.class);
                        nianJihuaBeans.add(nianJihuaBean);
                    }
                    // The footer is removed on every first-page load and added back only when that
                    // page filled the page size of 20; later pages leave it in place. For example,
                    // 20 entries on page 0 add the footer, and a tap that returns 7 more gives 27
                    // entries with the footer still shown.
                    list.setAdapter(new NianjihuaAdapter(nianJihuaBeans));
                    if (page == 0) {
                        list.removeFooterView(footerView);
                    }
                    if (nianJihuaBeans.size()>=20){
                        if (page == 0) {
                            list.addFooterView(footerView);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the reply cannot be parsed, a later page is undone the same way as an
                    // empty one.
                    if (page > 0) {
                        page--;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Clears the shown list at once, then reloads from page 0 so that edits and deletes
            // appear.
            nianJihuaBeans.clear();
            list.setAdapter(new NianjihuaAdapter(nianJihuaBeans));
            page = 0;
            getRichengAnpai(page);
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Only failures of the list query step page back, and page never goes below 0.
        if (requestTyep == 0 && page > 0) {
            page--;
        }
    }


    /**
     * Zero-based page index shared by the footer, the calendar click, the result handlers and
     * onSuccess.
     */
    int page = 0;

    private void initView02() {
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
                TextView text = (TextView) convertView.findViewById(R.id.text);
                text.setText(bean.day + "");
                chinaText.setText(bean.chinaDay);

                // Day numbers get 0xff333333 when mothFlag is nonzero and the lighter 0xff999999
                // otherwise.
                if (bean.mothFlag != 0) {
                    text.setTextColor(0xff333333);
                } else {
                    text.setTextColor(0xff999999);
                }

                return convertView;
            }
        });

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Builds the query date as year-MM-dd; for example, moth 3 and day 9 give
                // "-03-09". Resetting page to 0 makes onSuccess replace the list.
                riqi = bean.year + "-" +
                        setTime("" + bean.moth) + "-" + setTime("" + bean.day);
                page = 0;
                getRichengAnpai(page);
            }
        });
        CalendarUtil.getYMD(new Date());
        mCalendarDateView.setCaledarTopViewChangeListener(new CaledarTopViewChangeListener() {
            @Override
            public void onLayoutChange(CalendarTopView topView) {
                // Only logs the top view's selected position as JSON.
                int[] currentSelectPositon = topView.getCurrentSelectPositon();
                String s = new Gson().toJson(currentSelectPositon);
                Log.e("ScheduleActivity=", s);
            }
        });
    }

    private void getRichengAnpai(int p) {

        // Sends the date, the page index and a page size of 20 as request 0. The same 20 is the
        // threshold for showing the footer in onSuccess.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("queryscope", "2")
                .add("querytime", riqi)
                .add("pageindex", p + "")
                .add("pagesize", "20")
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/querySchedule", formBody);

    }

    /**
     * Same padding as in JiHuaNianEditActivity: a one-character value gets a leading "0".
     */
    private String setTime(String s) {
        if (s.length() == 1) {
            return "0" + s;
        }
        return s;
    }
}
