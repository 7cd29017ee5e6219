/*
 * Tests the schedule screens against the server's schedules table, which starts with one daily
 * entry for the logged-in user. New entries are filled in field by field. Time fields open a
 * picker dialog that pickTime drives by its fourth and fifth number wheels. The repeat and
 * reminder rows open sub-screens whose choice comes back through forResult. The week-view test
 * moves the calendar to another month's week, edits and deletes entries, and compares the shown
 * week start with monday(); the year-view test reads the stored repeat and reminder codes.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import backend.State.Row;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarUtil;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.schedule.AddNewShijianActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.AddNewShijian_ChongfyActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.AddNewShijian_TixingActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.JiHuaEditActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.JiHuaNianEditActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.NianJiHuaActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.ScheduleActivity;
import com.telletia.Iyouwen.ui.main.mine.schedule.ZhouJihuaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** B29: the schedule from Mine's 日程安排 row (seed: 小明's daily 背单词). */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ScheduleTest extends MineTest {

    /**
     * Opens the schedule from Mine's row for the test phone user.
     */
    private ScheduleActivity schedule() {
        return fromMine(PHONE, R.id.mine_text_richenganpai, ScheduleActivity.class);
    }

    /** Sets the open time picker's hour and minute (the date stays today) and confirms. */
    private static void pickTime(int hour, int minute) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> wheels = new java.util.ArrayList<>();
        // Wheels are gathered in layout order, and only the fourth and fifth, hour and minute, are
        // changed, so the other wheels keep the picker's initial date.
        collect(d.getWindow().getDecorView(), wheels);
        ((NumberPicker) wheels.get(3)).setValue(hour);
        ((NumberPicker) wheels.get(4)).setValue(minute);
        clickText(d.getWindow().getDecorView(), "确定");
    }

    private static void collect(View v, List<View> out) {
        // Depth-first in child order. A NumberPicker is added without descending into it, so its
        // inner views are never collected. A view that is not a ViewGroup ends the recursion
        // because the loop condition fails.
        if (v instanceof NumberPicker) out.add(v);
        else for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void addWithRepeatAndReminder() {
        ScheduleActivity s = schedule();
        clickText(s.getWindow().getDecorView(), "新建日程");
        AddNewShijianActivity add = next(AddNewShijianActivity.class);
        type(add, R.id.new_shijain_title, "数学作业");
        click(add, R.id.new_shijian_kaishshijain_lay);
        pickTime(19, 0);
        click(add, R.id.new_shijian_jieshuhijain_lay);
        pickTime(20, 30);
        click(add, R.id.new_shijian_chongfu_lay);
        // forResult runs the repeat screen, taps the weekly choice there and hands the result back
        // to the add screen.
        forResult(add, AddNewShijian_ChongfyActivity.class, c -> click(c, R.id.shijian_text_meizhou));
        click(add, R.id.new_shijian_tixing_lay);
        forResult(add, AddNewShijian_TixingActivity.class, t -> click(t, R.id.shijian_tixing_text_shiwufenzhong));
        assertTrue(shows(add, "每周") && shows(add, "15分钟前"));
        click(add, R.id.new_shijian_ok);
        waitFor("saved", add::isFinishing);
        Row e = server.state().find("schedules", "title", "数学作业");
        // Today is formatted the way the server stores dates, since pickTime leaves the date at
        // today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 19:00", e.s("starttime"));
        assertEquals(today + " 20:30", e.s("endtime"));
        // The choices shown as 每周 and 15分钟前 are stored as repetition 2 and remind 3.
        assertEquals("2", e.s("repetition"));
        assertEquals("3", e.s("remind"));
    }

    @Test
    public void addRefusesMissingTitleOrStart() {
        ScheduleActivity s = schedule();
        clickText(s.getWindow().getDecorView(), "新建日程");
        AddNewShijianActivity add = next(AddNewShijianActivity.class);
        click(add, R.id.new_shijian_ok);
        // The title is checked before the start time.
        assertEquals("请输入标题~", ShadowToast.getTextOfLatestToast());
        type(add, R.id.new_shijain_title, "数学作业");
        click(add, R.id.new_shijian_ok);
        assertEquals("请设置开始时间~", ShadowToast.getTextOfLatestToast());
        // Only the seeded entry is in the table.
        assertEquals(1, server.state().t("schedules").size());
    }

    @Test
    public void weekViewCalendarEditDelete() {
        // A second entry, so deleting the seeded one still leaves something in the week.
        server.state().add("schedules", new Row().with("userid", "1").with("title", "跑步").with("content", "")
                .with("starttime", "2024-01-01 06:00").with("endtime", "2024-01-01 06:30").with("remind", "0").with("repetition", "1"));
        ScheduleActivity s = schedule();
        clickText(s.getWindow().getDecorView(), "本周日程");
        ZhouJihuaActivity week = next(ZhouJihuaActivity.class);
        // The current week is recognised by its Monday's date shown on screen.
        waitFor("this week", () -> shows(week, monday(new Date())) && shows(week, "背单词") && shows(week, "跑步"));

        // another week: next month's third row in the calendar
        clickText(week.findViewById(R.id.calendarDateView), "›");
        // Holds the year and month the calendar shows after the › click.
        int[] shown = ((com.codbking.calendar.CalendarDateView) week.findViewById(R.id.calendarDateView)).getShownMonth();
        // Index 14 is the first day of the third row, since each row holds seven days: 0–6, 7–13,
        // then 14–20.
        CalendarBean day = CalendarUtil.getMonthOfDayList(shown[0], shown[1]).get(14);
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar months are zero-based, hence moth - 1.
        c.set(day.year, day.moth - 1, day.day);
        String date = monday(c.getTime());
        ViewGroup cal = (ViewGroup) ((ViewGroup) week.findViewById(R.id.calendarDateView)).getChildAt(2); // header, weekdays, days
        // Day cell 14 is clicked to match index 14 of the day list.
        assertTrue(cal.getChildAt(14).performClick());
        // Waits until that week's Monday is shown and the current week's Monday is gone.
        waitFor("that week", () -> shows(week, date) && !shows(week, monday(new Date())));

        clickText(week.getWindow().getDecorView(), "背单词");
        forResult(week, JiHuaEditActivity.class, edit -> {
            assertTrue(shows(edit, "每天") && shows(edit, "事件发生时"));
            type(edit, R.id.new_shijain_title, "背课文");
            click(edit, R.id.new_shijian_ok);
            waitFor("edited", edit::isFinishing);
        });
        waitFor("reloaded", () -> shows(week, "背课文"));
        // Id 1 is the seeded entry, now renamed.
        assertEquals("背课文", server.state().get("schedules", "1").s("title"));

        delete(week, "背课文");
        waitFor("deleted", () -> !shows(week, "背课文") && shows(week, "跑步"));
        assertEquals(null, server.state().get("schedules", "1"));
        // the last entry: the emptied week shows nothing
        delete(week, "跑步");
        waitFor("last deleted", () -> !shows(week, "跑步"));
    }

    /** Long-presses the week view's entry that shows title and confirms its deletion. */
    private static void delete(ZhouJihuaActivity week, String title) {
        // Walks up from the text view to the first long-clickable ancestor, which takes the long
        // press for the entry.
        View row = find(week.getWindow().getDecorView(), title);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        // dleOk confirms the deletion dialog opened by the long press.
        ShadowDialog.getLatestDialog().findViewById(R.id.dleOk).performClick();
    }

    /** The Monday of the date's week, as the week view's first day. */
    private static String monday(Date d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (day + 5) % 7 counts the days since
        // Monday. Monday 2 gives 0 and Wednesday 4 gives 2. Sunday 1 gives 6, so Sunday ends the
        // week.
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void yearViewEditsRepeatAndReminder() {
        ScheduleActivity s = schedule();
        clickText(s.getWindow().getDecorView(), "年计划");
        NianJiHuaActivity year = next(NianJiHuaActivity.class);
        waitFor("entries", () -> shows(year, "背单词"));
        // Position 0 is the seeded entry.
        assertTrue(shadowOf((android.widget.ListView) year.findViewById(R.id.list)).performItemClick(0));
        forResult(year, JiHuaNianEditActivity.class, edit -> {
            click(edit, R.id.new_shijian_chongfu_lay);
            forResult(edit, AddNewShijian_ChongfyActivity.class, c -> click(c, R.id.shijian_text_meiyue));
            click(edit, R.id.new_shijian_tixing_lay);
            forResult(edit, AddNewShijian_TixingActivity.class, t -> click(t, R.id.shijian_tixing_text_yixiaoshi));
            click(edit, R.id.new_shijian_ok);
            waitFor("saved", edit::isFinishing);
        });
        Row e = server.state().get("schedules", "1");
        // The two choices made above are stored as repetition 3 and remind 5.
        assertEquals("3", e.s("repetition"));
        assertEquals("5", e.s("remind"));
    }
}
