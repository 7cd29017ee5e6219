// Stand-in for the codbking calendar widget's com.codbking.calendar.CalendarBean: one day cell of a month page.
package com.codbking.calendar;

public class CalendarBean {
    public int year;
    /** 1..12 */
    public int moth;
    public int day;
    /** 1 = Sunday .. 7 = Saturday */
    public int week;
    /** -1: day of the previous month, 0: of the month shown, 1: of the next month */
    public int mothFlag;
    public String chinaMonth;
    /** Lunar day, e.g. "初五"; on the first day of a lunar month, the month name, e.g. "正月". */
    public String chinaDay;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "/" + moth + "/" + day;
    }
}
