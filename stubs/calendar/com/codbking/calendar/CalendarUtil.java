// Stand-in for the codbking calendar widget's com.codbking.calendar.CalendarUtil: month pages and lunar day names
// (lunar dates from android.icu.util.ChineseCalendar).
package com.codbking.calendar;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarUtil {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private CalendarUtil() {
    }

    /** {year, month 1..12, day} of the date. */
    public static int[] getYMD(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** The 42 cells (6 weeks from Sunday) showing the month, with the neighbouring months' days flagged. */
    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        List<CalendarBean> list = new ArrayList<CalendarBean>(42);
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            bean.week = c.get(Calendar.DAY_OF_WEEK);
            int key = bean.year * 12 + bean.moth - 1;
            int shown = year * 12 + month - 1;
            bean.mothFlag = key < shown ? -1 : key > shown ? 1 : 0;
            lunar(bean, c.getTime());
            list.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private static void lunar(CalendarBean bean, Date date) {
        ChineseCalendar cc = new ChineseCalendar(date);
        int m = cc.get(ChineseCalendar.MONTH);
        int d = cc.get(ChineseCalendar.DAY_OF_MONTH);
        bean.chinaMonth = (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[m];
        if (d == 1) {
            bean.chinaDay = bean.chinaMonth;
        } else if (d == 10 || d == 20 || d == 30) {
            bean.chinaDay = d == 10 ? "初十" : d == 20 ? "二十" : "三十";
        } else {
            bean.chinaDay = TENS[d / 10] + UNITS[d % 10 - 1];
        }
    }
}
