/*
 * Shows a calendar above an expandable list of schedule entries fetched from the server for a
 * scope and a date, and lets the user delete an entry by long-pressing it. The scope and the
 * starting date come from the launching intent, and tapping a calendar day replaces the date and
 * fetches again. Each fetch and delete goes through postAsynHttpNoDialog, and replies come back to
 * onSuccess by request type: 0 rebuilds the list from a freshly parsed ZhouJiHuanBean, and 1
 * clears that bean and fetches again. The bean field is shared state: calendar taps and the delete
 * dialog both read it and do nothing while it is null.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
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
import com.telletia.Iyouwen.adapter.ZhoujiHuaAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.ZhouJiHuanBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ZhouJihuaActivity extends BaseActivity {
    @BindView(R.id.schedule_title)
    TextView scheduleTitle;
    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    @BindView(R.id.list)
    ExpandableListView list;
    /**
     * Date sent as querytime. It starts as the intent's riqi extra and is replaced by a
     * year-month-day string, with month and day padded by setTime, when a calendar day is tapped.
     */
    String riqi;
    /**
     * Scope sent as queryscope; it is set only from the intent, so every fetch uses the same
     * value.
     */
    String richeng;
    ZhoujiHuaAdapter zhoujiHuaAdapter;
    /**
     * Last parsed reply. It is null after a delete or a result from another screen until the next
     * reply arrives, and during that time calendar taps and delete confirmations are ignored.
     */
    ZhouJiHuanBean zhouJiHuanBean;


    @Override
    protected int getLayoutID() {
        return R.layout.activityu_zhoujihua;
    }

    @Override
    protected void getIntents() {
        richeng = getIntent().getStringExtra("richeng");
        riqi = getIntent().getStringExtra("riqi");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The calendar adapter and listeners are set before the first fetch goes out. The group
        // indicator is removed because setList keeps every group expanded and stops groups from
        // collapsing.
        initView02();
        getRichengAnpai();
        list.setGroupIndicator(null);
    }


    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {

            case 0:
                zhouJiHuanBean = GsonUtils.getInstance().fromJson(data, ZhouJiHuanBean.class);
                // The list always gets a new adapter for the reply. An empty reply also shows a
                // toast.
                if (list != null) {
                    // A new adapter is built from the new bean instead of updating the old one, so
                    // setList must run after it to expand the groups and attach the long-click
                    // listener to this adapter.
                    zhoujiHuaAdapter = new ZhoujiHuaAdapter(zhouJiHuanBean, ZhouJihuaActivity.this);
                    list.setAdapter(zhoujiHuaAdapter);
                    setList();
                }
                if (zhouJiHuanBean.getData().size() == 0) {
                    ToastUtils.showToast("您暂无日程安排");
                }
                break;

            case 1:
                ToastUtils.showSingleLongToast("删除成功");
                // Clearing the bean makes calendar taps and delete confirmations do nothing until
                // the refetch reply rebuilds it.
                zhouJiHuanBean = null;
                getRichengAnpai();
                break;
        }

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any RESULT_OK result that carries an Intent triggers a
        // full refetch with the current scope and date.
        if (resultCode == RESULT_OK && data != null) {
            zhouJiHuanBean = null;
            getRichengAnpai();
        }
    }

    private void initView02() {
        // Each day cell reuses convertView when one is given and otherwise inflates a new cell.
        // The day number and chinaDay are written every time, so a reused cell shows its new day.
        calendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
                TextView text = (TextView) convertView.findViewById(R.id.text);

                text.setText("" + bean.day);
                chinaText.setText(bean.chinaDay);

                // Cells whose mothFlag is nonzero get the first color, and cells whose mothFlag is
                // zero get the second.
                if (bean.mothFlag != 0) {
                    text.setTextColor(0xff333333);
                } else {
                    text.setTextColor(0xff999999);
                }

                return convertView;
            }
        });

        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Taps are ignored until a reply has been parsed. The new date is requested before
                // the old groups are cleared, so the list stays empty until the reply arrives; for
                // example, month 3 and day 7 become "03" and "07".
                if (zhouJiHuanBean != null && (zhouJiHuanBean.getData() != null)) {
                    riqi = bean.year + "-" + setTime(bean.moth + "") + "-" + setTime(bean.day + "");
                    getRichengAnpai();
                    zhouJiHuanBean.getData().clear();
                    if (zhoujiHuaAdapter != null) {
                        zhoujiHuaAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        CalendarUtil.getYMD(new Date());

        calendarDateView.setCaledarTopViewChangeListener(new CaledarTopViewChangeListener() {
            @Override
            public void onLayoutChange(CalendarTopView topView) {
                int[] curPos = topView.getCurrentSelectPositon();
                // Only logs the top view's selected-position array as JSON and changes no state.
                Gson gson = new Gson();
                String data = gson.toJson(curPos);
                Log.e("ScheduleActivity=", data);
            }
        });
    }

    private void getRichengAnpai() {
        // Posts as request type 0 without a progress dialog, and the reply is handled in onSuccess
        // case 0.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("queryscope", richeng)
                .add("querytime", riqi)
                .build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/querySchedule", requestBody);
    }


    private void setList() {
        // Expands every group in the current reply.
        for (int i = 0; i < zhouJiHuanBean.getData().size(); i++) {
            list.expandGroup(i);
        }
        // Returning true consumes group clicks, so the expanded groups stay open.
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Long-pressing a child opens a confirm dialog. The group and child positions captured
        // here index into the bean when confirm is tapped.
        zhoujiHuaAdapter.setOnChildLongClickListener(new ZhoujiHuaAdapter.OnChildLongClickListener() {

            @Override
            public void onLongClick(final int groupPosition, final int childPosition) {
                View view = LayoutInflater.from(ZhouJihuaActivity.this).inflate(R.layout.dialog_delshijain, null);
                TextView dleOk = (TextView) view.findViewById(R.id.dleOk);
                TextView delOn = (TextView) view.findViewById(R.id.delOn);
                final MyDialog myDialog = new MyDialog(ZhouJihuaActivity.this, 0, 0, view, R.style.dialog);
                myDialog.show();
                dleOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        // The bean may have been cleared by a delete or by a result from another
                        // screen after the dialog opened.
                        if (zhouJiHuanBean == null) {
                            return;
                        }
                        //调用删除接口方法
                        RequestBody formBody = new FormBody.Builder()
                                .add("token", SPUtils.getString("userToken"))
                                .add("id", zhouJiHuanBean.getData().get(groupPosition).getData().get(childPosition).getId())
                                .build();
                        // Request type 1. On success, onSuccess clears the bean and fetches the
                        // list again.
                        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/delSchedule", formBody);
                    }
                });
                delOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Left-pads a one-character string with "0": "7" gives "07", "12" stays "12", and an empty
     * string is returned unchanged.
     */
    private String setTime(String datails) {
        return datails.length() == 1 ? "0" + datails : datails;
    }

}
