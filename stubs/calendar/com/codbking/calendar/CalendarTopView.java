// Stand-in for the codbking calendar widget's com.codbking.calendar.CalendarTopView: the calendar as seen by layouts
// around it.
package com.codbking.calendar;

public interface CalendarTopView {
    /** {left, top, right, bottom} of the selected day cell, in the calendar's coordinates. */
    int[] getCurrentSelectPositon();

    void setCaledarTopViewChangeListener(CaledarTopViewChangeListener listener);
}
