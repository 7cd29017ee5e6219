/*
 * Lets the user pick a day on a calendar and hands it to `TeachingFeedbackActivity`. A custom
 * adapter draws each day cell with its day number and its `chinaDay` text. A tap formats the date
 * as year-month-day with zero-padded month and day and stores it in a static field of the feedback
 * activity. It then brings that activity forward and closes itself. Month changes are only logged.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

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
import com.codbking.calendar.CalendarView;
import com.google.gson.Gson;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

/**
 * 查看反馈课程，记录时间
 */
public class FindFankuijiluActivity extends BaseActivity {


    @Override
    protected int getLayoutID() {
        return R.layout.activity_findfankuijilu;
    }

    @BindView(R.id.findJiluTime)
    TextView findJiluTime;

    @Override
    protected void getIntents() {

    }

    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    @BindView(R.id.list)
    ExpandableListView list;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        initView02();
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    private void initView02() {
        calendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Cells are recycled: the layout is inflated only when no `convertView` is passed
                // in, and the texts are always rewritten.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
                TextView text = (TextView) convertView.findViewById(R.id.text);
                text.setText(bean.day + "");
                chinaText.setText(bean.chinaDay);
                // Cells whose `mothFlag` is non-zero get the darker text colour `0xff333333`; a
                // flag of zero gets the lighter `0xff999999`.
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
                // Example: month 3 and day 7 become "03" and "07" through `setTime`, while the
                // year is used as is.
                findJiluTime.setText(bean.year + "-" + setTime(bean.moth + "") + "-" + setTime(bean.day + ""));

                Log.e("``````````````````", findJiluTime.getText().toString());
                // The chosen date is handed over through a static field, so it must be set before
                // the activity starts. The open feedback screen (with its uid) comes back to the top
                // instead of a new one; finish drops this picker from the back stack.
                TeachingFeedbackActivity.time = findJiluTime.getText().toString();
                Intent intent = new Intent(FindFankuijiluActivity.this, TeachingFeedbackActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();

            }
        });
        //选择上一月、日滑动监听
        calendarDateView.setCaledarTopViewChangeListener(new CaledarTopViewChangeListener() {
            @Override
            public void onLayoutChange(CalendarTopView view) {
                // The current selection position is only serialized to JSON and logged; nothing
                // else uses it.
                int[] conent = view.getCurrentSelectPositon();
                String json = new Gson().toJson(conent);
                Log.e("ScheduleActivity=", json);
            }
        });
    }

    /**
     * Pads a one-character value with a leading zero, so "7" becomes "07" and "12" stays "12".
     */
    private String setTime(String s) {
        return s.length() == 1 ? "0" + s : s;
    }
}
