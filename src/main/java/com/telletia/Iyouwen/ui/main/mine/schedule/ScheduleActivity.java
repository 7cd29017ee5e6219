/*
 * Shows four rows that each open another screen, with this activity as the click listener of all
 * four, and registers itself with ActivityManager so it can be closed along with the other
 * screens. The today and week rows both open ZhouJihuaActivity and differ only in the "richeng"
 * extra, "0" or "1". The year row opens NianJiHuaActivity with the date. The new row opens
 * AddNewShijianActivity with no extras.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.ActivityManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日程安排 (from the mine tab): opens today's or this week's schedule (ZhouJihuaActivity with
 * queryscope "0" or "1"), the year plan (NianJiHuaActivity) or a new entry (AddNewShijianActivity),
 * each starting from today's date.
 */
public class ScheduleActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvToday, tvWeek, tvMonth, tvNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_schedule);
        tvToday = row(R.id.tv_schedule_today);
        tvWeek = row(R.id.tv_schedule_week);
        // tvMonth is bound to the year row, tv_schedule_year.
        tvMonth = row(R.id.tv_schedule_year);
        tvNew = row(R.id.tv_schedule_new);
    }

    /**
     * Sets this activity as the row's listener, so onClick tells the rows apart by reference. A
     * missing id fails here with a NullPointerException.
     */
    private TextView row(int id) {
        TextView row = (TextView) findViewById(id);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        // Formatted again on every click, so a screen left open past midnight still passes the
        // current day in yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (v == tvToday || v == tvWeek) {
            startActivity(new Intent(this, ZhouJihuaActivity.class)
                    .putExtra("richeng", v == tvToday ? "0" : "1")
                    .putExtra("riqi", today));
        } else if (v == tvMonth) {
            startActivity(new Intent(this, NianJiHuaActivity.class).putExtra("riqi", today));
        } else if (v == tvNew) {
            startActivity(new Intent(this, AddNewShijianActivity.class));
        }
    }
}
