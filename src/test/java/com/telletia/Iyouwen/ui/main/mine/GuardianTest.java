/*
 * Tests the guardian screens reached from Mine: searching for a student and applying to guard
 * them, a student agreeing to or refusing requests, and the guardian's student list with unread
 * badges and swipe-to-delete. It also checks that observers are released on destroy, and covers
 * the teaching-feedback screens with the push switch, calendar lookup and clearing. A teacher's
 * feedback is simulated by adding a feedback row to the server state and then sending a custom IM
 * notification, which the open screens react to. Assertions read both the views and the guards
 * rows in the server state.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.State.Row;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarUtil;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.guardian.FindFankuijiluActivity;
import com.telletia.Iyouwen.ui.main.mine.guardian.GuardianActivity;
import com.telletia.Iyouwen.ui.main.mine.guardian.SearchGuardianActivity;
import com.telletia.Iyouwen.ui.main.mine.guardian.TeachingFeedbackActivity;
import com.telletia.Iyouwen.ui.main.mine.guardian.TeachingFeedbackSetActivity;
import com.telletia.Iyouwen.utils.SPUtils;

import nimcloud.ImCloud;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** B30-B32: guardians from Mine's 监护人 row (seed: 王爸爸 guards 小明, and has asked to guard 小红). */
public class GuardianTest extends MineTest {
    /**
     * Logins of the second student and of the guardian seeded in the server state.
     */
    private static final String XIAOHONG = "13800000002", PARENT = "13800000003";

    /**
     * Logs in with that phone, opens Mine, taps the guardian row and returns the screen it starts.
     */
    private GuardianActivity guardian(String phone) {
        return fromMine(phone, R.id.mine_text_guardian, GuardianActivity.class);
    }

    /**
     * Idling after the click lets the tab switch and any posted list work finish before the caller
     * asserts.
     */
    private static void tab(GuardianActivity g, int id) {
        g.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no row contains the text, so callers inside waitFor check for null before
     * using the row.
     */
    private static View row(GuardianActivity g, int list, String text) {
        return shadowOf((ListView) g.findViewById(list)).findItemContainingText(text);
    }

    /** A teacher's feedback on 小明 arrives (the teacher's side is not this app): stored, and announced over IM. */
    private void teacherSendsFeedback(String time) {
        // The row is stored before the notification, so a screen that reloads on the notification
        // already finds it.
        server.state().add("feedback", new Row().with("userid", "1").with("teacherid", "1").with("sendtime", time)
                .with("imgurl", "feedback/f1.png").with("picurl", "head/t1.png").with("content", "作业完成得很好"));
        // The idle delivers the notification on the main thread, where the screen's observers run.
        ImCloud.get().sendCustomNotification("t1001", "20180003", "{\"msgtype\":\"3\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyToBecomeGuardian() {
        GuardianActivity g = guardian(PHONE);
        assertShows(g, "成为监护人");
        click(g, R.id.AddText);
        SearchGuardianActivity search = next(SearchGuardianActivity.class);
        // A ten-digit number is rejected locally with an immediate toast, so the toast is read at
        // once rather than waited for.
        type(search, R.id.suosou_edit, "1380000000");
        click(search, R.id.suosouText);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(search, R.id.suosou_edit, "13800000009");
        click(search, R.id.suosouText);
        // A well-formed number with no matching account gets its toast after a server reply, hence
        // waitToast.
        waitToast("未找到该学生");
        type(search, R.id.suosou_edit, XIAOHONG);
        click(search, R.id.suosouText);
        waitFor("found", () -> shows(search, "小红") && shows(search, XIAOHONG));
        assertTrue(shadowOf((ListView) search.findViewById(R.id.shousuoList)).performItemClick(0));
        waitToast("已申请成为监护人,请等待对方同意");
        // Applying creates one pending guards row for guardian 1 and student 2 with status 0.
        assertEquals(1, server.state().all("guards", "guardian", "1", "student", "2", "status", "0").size());
        shadowOf((ListView) search.findViewById(R.id.shousuoList)).performItemClick(0);
        // A second application for the same pair is refused.
        waitToast("已申请过监护");
    }

    @Test
    public void studentAnswersRequestsAfterLogin() {
        // Adds a second pending request for the same student, from user 1, so the requests tab
        // lists two senders.
        server.state().add("guards", new Row().with("guardian", "1").with("student", "2").with("status", "0").with("ispush", "1")
                .with("readtime", "2024-05-01 00:00:00").with("cleared", ""));
        GuardianActivity g = guardian(XIAOHONG);
        tab(g, R.id.jianhurenRadioButton3);
        assertShows(g, "我的监护人");
        waitFor("requests", () -> shows(g, "王爸爸") && shows(g, "小明"));
        row(g, R.id.myDataList, "王爸爸").findViewById(R.id.jianhurenOk).performClick();
        // Agreeing sets seeded guards row 2 to status 2. The wait also covers any dialog still
        // showing, so the next tap reaches the list.
        waitFor("agreed", () -> server.state().get("guards", "2").s("status").equals("2")
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        row(g, R.id.myDataList, "小明").findViewById(R.id.jianhurenNo).performClick();
        // The only guards row with guardian 1 is the one added above, and refusing sets its status
        // to 3.
        waitFor("refused", () -> server.state().find("guards", "guardian", "1").s("status").equals("3"));
        waitFor("shown", () -> shows(g, "已同意") && shows(g, "已拒绝"));
    }

    @Test
    public void guardedStudentsBadgeAndCancel() {
        GuardianActivity g = guardian(PARENT);
        teacherSendsFeedback(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The mark appears on the open screen from the notification alone, without any reload.
        assertEquals(View.VISIBLE, g.findViewById(R.id.viewBiaoji).getVisibility());
        tab(g, R.id.jianhurenRadioButton2);
        assertEquals(View.GONE, g.findViewById(R.id.viewBiaoji).getVisibility());
        // Polls because the row first appears after the list loads; the unread counter is expected
        // to read 2 at that point.
        waitFor("two unread", () -> row(g, R.id.MonitoringObjectList, "小明") != null
                && ((TextView) row(g, R.id.MonitoringObjectList, "小明").findViewById(R.id.jianhurenweibu)).getText().toString().equals("2"));
        teacherSendsFeedback(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Another notification makes the list reload, and the counter rises to 3.
        waitFor("reloaded", () -> ((TextView) row(g, R.id.MonitoringObjectList, "小明").findViewById(R.id.jianhurenweibu)).getText().toString().equals("3"));
        // The request to guard the second student is still pending, so that student is not listed.
        assertFalse(shows(g, "小红")); // asked, not yet agreed

        row(g, R.id.MonitoringObjectList, "小明").findViewById(R.id.textJianhurenDel).performClick(); // the swiped-out 删除
        // Deleting removes seeded guards row 1 and the student's row from the list.
        waitFor("cancelled", () -> server.state().get("guards", "1") == null && !shows(g, "小明"));
    }

    /** The guardian screen, opened on the students tab and left: its notification observers go with it. */
    @Test
    public void leftScreenStopsObservingNotifications() throws Exception {
        SPUtils.saveString("frist", "no");
        // Reads by reflection the private observer list of the custom-notification channel, so
        // registrations can be counted before and after a full lifecycle.
        java.lang.reflect.Field f = ImCloud.Obs.class.getDeclaredField("list");
        f.setAccessible(true);
        List<?> observers = (List<?>) f.get(ImCloud.get().customNotification);
        int before = observers.size();
        // setup runs create, start and resume; then pause, stop and destroy follow. An unchanged
        // size means every observer added along the way was removed.
        Robolectric.buildActivity(GuardianActivity.class).setup().pause().stop().destroy();
        assertEquals(before, observers.size());
    }

    /**
     * Builds an event at the vertical centre of the row and dispatches it to the list itself, so
     * the list's swipe handling sees it. recycle returns the event to the pool.
     */
    private static void touch(View list, int action, float x, View row) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, row.getTop() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnAnotherStudentOnlyClosesTheSwipedRow() {
        // With the second student agreed as well, both rows show.
        server.state().get("guards", "2").put("status", "2"); // 小红 has agreed too
        GuardianActivity g = guardian(PARENT);
        tab(g, R.id.jianhurenRadioButton2);
        waitFor("students", () -> shows(g, "小明") && shows(g, "小红"));
        View list = g.findViewById(R.id.MonitoringObjectList), xiaoming = row(g, R.id.MonitoringObjectList, "小明");
        // A press 10 px from the right edge, dragged left by half the width, swipes the row open
        // and scrolls it to reveal its delete button.
        float right = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, right, xiaoming);
        touch(list, MotionEvent.ACTION_MOVE, right / 2, xiaoming);
        touch(list, MotionEvent.ACTION_UP, right / 2, xiaoming);
        assertTrue(xiaoming.getScrollX() > 0);
        View xiaohong = row(g, R.id.MonitoringObjectList, "小红");
        // A plain tap on the other row is expected to close the open swipe only.
        touch(list, MotionEvent.ACTION_DOWN, 20, xiaohong);
        touch(list, MotionEvent.ACTION_UP, 20, xiaohong);
        // One second of idling lets any delayed click run; no activity start may be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void teachingFeedbackPushDateAndClear() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date is used so the calendar lookup below can select the current day.
        teacherSendsFeedback(today + " 08:00:00");
        GuardianActivity g = guardian(PARENT);
        tab(g, R.id.jianhurenRadioButton2);
        waitFor("students", () -> shows(g, "小明"));
        shadowOf((ListView) g.findViewById(R.id.MonitoringObjectList)).performItemClick(0);
        // The screen is built through a controller from the recorded intent, so the test can pause
        // it and later deliver a new intent to the same instance.
        ActivityController<TeachingFeedbackActivity> c = Robolectric.buildActivity(TeachingFeedbackActivity.class,
                nextIntent(TeachingFeedbackActivity.class)).setup();
        TeachingFeedbackActivity fb = c.get();
        // Before any date filter, both the seeded feedback and today's feedback are listed.
        waitFor("all feedback", () -> shows(fb, "2024-05-03 20:20:00") && shows(fb, today + " 08:00:00"));

        click(fb, R.id.teachingFeedbackSet);
        TeachingFeedbackSetActivity set = next(TeachingFeedbackSetActivity.class);
        c.pause(); // covered by the settings screen
        click(set, R.id.xiaoxiDaraoSet);
        // Turning on do-not-disturb sets ispush to 0 on guards row 1.
        waitFor("push off", () -> server.state().get("guards", "1").s("ispush").equals("0"));
        click(set, R.id.findJilu);
        FindFankuijiluActivity find = next(FindFankuijiluActivity.class);
        // Finds today's cell in the month grid. Cells whose mothFlag is nonzero belong to a
        // neighbouring month and are skipped. For example, if the list opens with three days of
        // the previous month, today being the 5th puts the match at cell 7.
        int[] ymd = CalendarUtil.getYMD(new Date());
        List<CalendarBean> days = CalendarUtil.getMonthOfDayList(ymd[0], ymd[1]);
        int cell = 0;
        while (days.get(cell).mothFlag != 0 || days.get(cell).day != ymd[2]) cell++;
        View cal = find.findViewById(R.id.calendarDateView);
        ((android.view.ViewGroup) ((android.view.ViewGroup) cal).getChildAt(2)).getChildAt(cell).performClick();
        Intent back = nextIntent(TeachingFeedbackActivity.class);
        // CLEAR_TOP means the existing feedback screen is reused, so the intent is delivered with
        // newIntent instead of starting a new screen.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        set.finish(); // cleared off the top, as the system does; the feedback screen gets the intent and resumes
        c.newIntent(back).resume();
        // After the date filter, only the feedback from that day remains.
        waitFor("that day", () -> shows(fb, today + " 08:00:00") && !shows(fb, "2024-05-03 20:20:00"));

        click(fb, R.id.teachingFeedbackSet);
        TeachingFeedbackSetActivity set2 = next(TeachingFeedbackSetActivity.class);
        click(set2, R.id.cleanJiluText);
        // Clearing stamps the cleared field of guards row 1, so the field is no longer empty.
        waitFor("cleared", () -> !server.state().get("guards", "1").s("cleared").isEmpty());
    }
}
