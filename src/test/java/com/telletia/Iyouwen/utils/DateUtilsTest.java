/*
 * Checks DateUtils conversions: a "yyyy-MM-dd HH:mm" string to a seconds string and back, null for
 * text that cannot be parsed, and the HH:mm part of a full date-time, with null when that part is
 * missing.
 */
package com.telletia.Iyouwen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The schedule and course-time rules rest on these conversions between "yyyy-MM-dd HH:mm" and seconds. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void dateAndSecondsRoundTrip() {
        String seconds = DateUtils.dataToTimeStamp("2020-05-06 08:30");
        // Ten digits means seconds; a millisecond value would have thirteen.
        assertEquals(10, seconds.length());
        assertEquals("2020-05-06 08:30", DateUtils.timeStampToDate(seconds));
        assertNull(DateUtils.dataToTimeStamp("not a date"));
        assertEquals("08:30", DateUtils.dateTimeToTime("2020-05-06 08:30:00"));
        assertNull(DateUtils.dateTimeToTime("2020-05-06"));
    }
}
