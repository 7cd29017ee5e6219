// Stand-in for the codbking calendar widget's com.codbking.calendar.CaledarTopViewChangeListener: the shown month or
// the selected day changed.
package com.codbking.calendar;

public interface CaledarTopViewChangeListener {
    void onLayoutChange(CalendarTopView topView);
}
