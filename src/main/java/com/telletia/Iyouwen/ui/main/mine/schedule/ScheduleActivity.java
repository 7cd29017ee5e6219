package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日程安排 (from the mine tab): opens today's or this week's schedule (ZhouJihuaActivity with
 * queryscope "0" or "1"), the year plan (NianJiHuaActivity) or a new entry (AddNewShijianActivity),
 * each starting from today's date. The screen is built in code.
 */
public class ScheduleActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvToday, tvWeek, tvMonth, tvNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f1f1f1"));
        TextView header = new TextView(this);
        header.setText("日程安排");
        header.setTextSize(18);
        header.setTextColor(Color.parseColor("#333333"));
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(Color.WHITE);
        int pad = Finals.dip2px(this, 14);
        header.setPadding(pad, pad, pad, pad);
        root.addView(header);
        tvToday = row(root, "今日日程");
        tvWeek = row(root, "本周日程");
        tvMonth = row(root, "年计划");
        tvNew = row(root, "新建日程");
        setContentView(root);
    }

    private TextView row(LinearLayout root, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setBackgroundColor(Color.WHITE);
        int pad = Finals.dip2px(this, 16);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        root.addView(row, params);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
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
