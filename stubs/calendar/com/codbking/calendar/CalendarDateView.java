// Stand-in for the codbking calendar widget's com.codbking.calendar.CalendarDateView: the month calendar the app
// places in its layouts. Shows "‹ yyyy年M月 ›" (tap the arrows for the previous/next month), the weekday names and the
// month's CalendarView; today is selected at first. Taps on a day reach the OnItemClickListener; month changes and
// selections reach the CaledarTopViewChangeListener.
package com.codbking.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

public class CalendarDateView extends LinearLayout implements CalendarTopView {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final CalendarView calendarView;
    private CaledarAdapter adapter;
    private CalendarView.OnItemClickListener onItemClickListener;
    private CaledarTopViewChangeListener topViewChangeListener;
    private int year;
    private int month;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] today = CalendarUtil.getYMD(new Date());
        year = today[0];
        month = today[1];

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView prev = arrow(context, "‹", -1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setTextSize(16);
        TextView next = arrow(context, "›", 1);
        header.addView(prev);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = new TextView(context);
            t.setText(w);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            week.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week);

        calendarView = new CalendarView(context);
        calendarView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position, bean);
                }
                changed();
            }
        });
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setText(year + "年" + month + "月");
    }

    private TextView arrow(Context context, String text, final int step) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(22);
        t.setPadding(40, 8, 40, 8);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(step);
            }
        });
        return t;
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        showMonth(0);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setCaledarTopViewChangeListener(CaledarTopViewChangeListener listener) {
        this.topViewChangeListener = listener;
    }

    /** The shown month as {year, month 1..12}. */
    public int[] getShownMonth() {
        return new int[]{year, month};
    }

    @Override
    public int[] getCurrentSelectPositon() {
        int[] r = calendarView.getSelectPosition();
        int dy = calendarView.getTop();
        return new int[]{r[0], r[1] + dy, r[2], r[3] + dy};
    }

    /** Moves the page by step months (0: redraw) and selects today when it is on the page, else the 1st. */
    private void showMonth(int step) {
        int m = year * 12 + month - 1 + step;
        year = m / 12;
        month = m % 12 + 1;
        title.setText(year + "年" + month + "月");
        if (adapter == null) {
            return;
        }
        List<CalendarBean> days = CalendarUtil.getMonthOfDayList(year, month);
        int[] today = CalendarUtil.getYMD(new Date());
        int select = -1;
        for (int i = 0; i < days.size(); i++) {
            CalendarBean b = days.get(i);
            if (b.mothFlag == 0 && (select < 0 || b.year == today[0] && b.moth == today[1] && b.day == today[2])) {
                select = i;
            }
        }
        calendarView.setData(days, adapter, select);
        changed();
    }

    private void changed() {
        if (topViewChangeListener != null) {
            topViewChangeListener.onLayoutChange(this);
        }
    }
}
