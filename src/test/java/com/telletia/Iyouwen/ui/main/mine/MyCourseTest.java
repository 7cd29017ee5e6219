/*
 * Drives the Mine screen's course area through Robolectric against a test server whose state the
 * tests seed and inspect. It covers the course list with its live and recorded tabs, a live
 * course's lesson list, and the playback-record screens. Each test opens the courses screen, waits
 * on list contents or player state with until, taps views, and then takes the screen that tap
 * opened with opened. The playback test first inserts an extra record into the server's records
 * table, then checks both the UI and the table after each deletion.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CourseListActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.ui.main.mine.course.MyCourseActivity;
import com.telletia.Iyouwen.ui.main.mine.course.VideoPlaybackActivity;
import com.telletia.Iyouwen.ui.video.intro.ClassChapterActivity;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B18 my courses, B19 playback records, B21 a course's chapters. */
public class MyCourseTest extends MineTest {

    /**
     * Joins the on-screen text of every adapter row into one string. Each row view is built fresh
     * through getView with no recycled view, so rows outside the visible area are included too.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(screenText(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    @Test
    public void tabsStartLearningCatalogueAndTeacher() {
        MyCourseActivity a = courses();
        ListView list = a.findViewById(R.id.list_course);
        // The adapter is checked for null first so the condition cannot throw before the list has
        // one. The default tab holds both seeded courses, hence a count of 2, while each type tab
        // below narrows it to one.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        tap(a.findViewById(R.id.radio_zhibo));
        until(() -> list.getAdapter().getCount() == 1 && rows(list).contains("初二数学一对一辅导"));
        tap(a.findViewById(R.id.radio_dianbo));
        until(() -> list.getAdapter().getCount() == 1 && rows(list).contains("初三物理力学精讲"));
        // The same row view is tapped three times below, opening the player, the chapter list and
        // the teacher details in turn while the course list stays underneath.
        View row = row(list, 0);
        tap(row.findViewById(R.id.tv_type));
        CoursePlayActivity play = opened(CoursePlayActivity.class);
        IjkVideoView video = play.findViewById(R.id.video_view);
        // Playback only counts once the player reports it is playing, not merely once the player
        // screen exists.
        until(video::isPlaying);
        tap(row.findViewById(R.id.bt_course_list));
        ClassChapterActivity chapters = opened(ClassChapterActivity.class);
        until(() -> text(chapters).contains("第3讲 浮力"));
        tap(row.findViewById(R.id.userPic));
        GuWenDetailsActivity teacher = opened(GuWenDetailsActivity.class);
        until(() -> text(teacher).contains("陈老师"));
    }

    /**
     * In a live course's lesson list, the first lesson is expected in the grey colour and the
     * second is not.
     */
    @Test
    public void chapterListGreysAttendedLessons() {
        MyCourseActivity a = courses();
        ListView list = a.findViewById(R.id.list_course);
        tap(a.findViewById(R.id.radio_zhibo));
        until(() -> list.getAdapter().getCount() == 1);
        tap(row(list, 0).findViewById(R.id.bt_course_list));
        CourseListActivity chapters = opened(CourseListActivity.class);
        ListView lessons = chapters.findViewById(R.id.listCourse);
        // The grey is read from the screen's own resources, so it is the same resolved int that
        // getCurrentTextColor returns for a lesson title.
        int grey = chapters.getResources().getColor(R.color.c_999999);
        // Waiting for the third lesson's title makes sure the list is filled before rows 0 and 1
        // are read.
        until(() -> text(chapters).contains("第3课 全等三角形"));
        assertEquals(grey, ((TextView) row(lessons, 0).findViewById(R.id.tv_class_name)).getCurrentTextColor());
        assertNotEquals(grey, ((TextView) row(lessons, 1).findViewById(R.id.tv_class_name)).getCurrentTextColor());
    }

    /**
     * Covers three deletions of playback records. The first is the only record of the physics
     * course, deleted from its records screen. The second is the maths course's second record,
     * deleted while it is previewed. The last removes the remaining records through the list row's
     * own delete button.
     */
    @Test
    public void playbackListPlayDelete() {
        // a second record of 初二数学一对一辅导, older than its seeded one
        server.state().t("records").add(0, new backend.State.Row().with("id", "9").with("userid", "1").with("videoid", "1")
                .with("playurl", "video/c1_2.mp4").with("subnumber", java.util.Arrays.asList("2")).with("showtime", "2024-05-01 19:00"));
        MyCourseActivity a = courses();
        tap(a.findViewById(R.id.radio_playback));
        ListView list = a.findViewById(R.id.listview_back_play);
        until(() -> text(a).contains("初三物理力学精讲") && text(a).contains("初二数学一对一辅导"));
        // Position 1 opens the physics course's records here, since deleting record 2 from that
        // screen removes 初三物理 from the list.
        list.performItemClick(null, 1, 0);
        VideoPlaybackActivity records = opened(VideoPlaybackActivity.class);
        tap(records.findViewById(R.id.videoImage));
        CoursePlayActivity play = opened(CoursePlayActivity.class);
        until(((IjkVideoView) play.findViewById(R.id.video_view))::isPlaying);
        // the records screen: edit, pick the record, delete, confirm; back on the list the course is gone
        tap(records.findViewById(R.id.videoEdit));
        RecyclerView rv = records.findViewById(R.id.videoDirectorys);
        // The physics course has a single record, so one child is expected before it is selected.
        until(() -> rv.getChildCount() == 1);
        tap(rv.getChildAt(0).findViewById(R.id.videoView));
        tap(records.findViewById(R.id.videoDel));
        // Confirms the deletion in the warning dialog; the success toast then marks the server
        // call as done before the table is checked.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.warningOk));
        until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().get("records", "2"));
        tap(records.findViewById(R.id.videoBack));
        finished(a, records);
        // With its only record gone, the physics course is expected to drop off the list.
        until(() -> !text(a).contains("初三物理力学精讲"));
        // preview the other course's second record and delete it: the preview falls back to the first record
        list.performItemClick(null, 1, 0);
        VideoPlaybackActivity two = opened(VideoPlaybackActivity.class);
        RecyclerView rv2 = two.findViewById(R.id.videoDirectorys);
        until(() -> rv2.getChildCount() == 2);
        // Tapping the second record outside edit mode makes it the previewed one. It is then
        // selected again in edit mode and deleted.
        tap(rv2.getChildAt(1).findViewById(R.id.videoView));
        tap(two.findViewById(R.id.videoEdit));
        tap(rv2.getChildAt(1).findViewById(R.id.videoView));
        tap(two.findViewById(R.id.videoDel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.warningOk));
        // Waits both for record 9 to leave the server and for the screen to drop to one record
        // before the preview is played.
        until(() -> server.state().get("records", "9") == null && rv2.getChildCount() == 1);
        tap(two.findViewById(R.id.videoImage));
        // The player path now ends with the remaining record's file, so the preview moved from the
        // deleted record back to the first one.
        assertTrue(opened(CoursePlayActivity.class).getIntent().getStringExtra("path").endsWith("video/c1_1.mp4"));
        tap(two.findViewById(R.id.videoBack));
        finished(a, two);
        // the list's own delete button takes all records of its course
        tap(row(list, 1).findViewById(R.id.tv_back_play_del));
        // An empty records table shows the row button removed every record of that course, which
        // by now are all the records left.
        until(() -> server.state().t("records").isEmpty() && !text(a).contains("初二数学一对一辅导"));
    }
}
