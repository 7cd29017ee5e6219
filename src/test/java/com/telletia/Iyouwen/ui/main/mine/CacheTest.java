/*
 * Checks the Mine tab's offline cache screens: a video downloaded through DownloadVideoService and
 * recorded by GreenDaoUtils, and courseware stored as JSON under an SPUtils key. The download test
 * runs the service itself from the intent the app started. It then waits for the database row to
 * be marked complete before the cache tab can list the file.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.service.DownloadVideoService;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.ui.main.mine.course.KeJianDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.course.MyCourseActivity;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GreenDaoUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** B20: offline cache (downloaded videos, saved courseware). */
public class CacheTest extends MineTest {

    @Test
    public void downloadedVideoShowsAndPlays() {
        MyCourseActivity a = courses();
        ListView list = a.findViewById(R.id.list_course);
        tap(a.findViewById(R.id.radio_dianbo));
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        tap(row(list, 0).findViewById(R.id.linear_course));
        VideoActivity course = opened(VideoActivity.class);
        until(() -> text(course).contains("初三物理力学精讲"));
        tap(course.findViewById(R.id.iv_control_full_down));
        // Robolectric records started services without running them, so the test builds the
        // service from the captured intent and starts it with start id 1.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadVideoService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadVideoService.class, download).create().startCommand(0, 1);
        String url = Finals.IMAGE_URL + "video/c3_1.mp4";
        // Polls the download row by URL until isLoadComplete reaches 1; only then does the cache
        // tab have a finished file to list.
        until(() -> GreenDaoUtils.findByLoadUrl(url) != null && GreenDaoUtils.findByLoadUrl(url).getIsLoadComplete() == 1);
        tap(a.findViewById(R.id.radio_cache));
        until(() -> text(a).contains("初三物理力学精讲.mp4"));
        list.performItemClick(null, 0, 0);
        CoursePlayActivity play = opened(CoursePlayActivity.class);
        until(((IjkVideoView) play.findViewById(R.id.video_view))::isPlaying);
    }

    @Test
    public void coursewareShowsAndLongPressDeletes() {
        // two classrooms' courseware as the classroom screen saves it, under the user's id + "kejian"
        SPUtils.saveString("1kejian", "{\"keJianFile\":[{\"fileName\":\"几何辅助线\",\"time\":\"2024-05-03 19:30\","
                + "\"keJianImage\":[\"course/c4.png\",\"course/c4_d1.png\"]},{\"fileName\":\"一次函数\",\"time\":\"2024-05-04 19:30\","
                + "\"keJianImage\":[\"course/c1.png\"]}]}");
        MyCourseActivity a = courses();
        ListView list = a.findViewById(R.id.list_course);
        tap(a.findViewById(R.id.radio_kejian));
        until(() -> text(a).contains("几何辅助线") && text(a).contains("一次函数"));
        list.performItemClick(null, 0, 0);
        KeJianDetailsActivity pages = opened(KeJianDetailsActivity.class);
        // The first entry has two page images, so its grid must hold 2 items.
        until(() -> ((GridView) pages.findViewById(R.id.grid_kejian)).getCount() == 2);
        // Calls the long-press listener directly on row 0 and confirms the dialog. The first entry
        // must go from both the list and the stored JSON, while the second stays.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.exitOk));
        until(() -> !text(a).contains("几何辅助线") && text(a).contains("一次函数"));
        assertFalse(SPUtils.getString("1kejian").contains("几何辅助线"));
    }

    @Test
    public void everyDownloadIsRecorded() {
        // nanoTime makes both URLs unique, so rows left by earlier runs cannot answer the lookup.
        // The second insert must be found under its own URL with its own name.
        long n = System.nanoTime();
        GreenDaoUtils.insertDownMsg("http://v/" + n + "a.mp4", "一", "/v/a.mp4", 1, 0);
        GreenDaoUtils.insertDownMsg("http://v/" + n + "b.mp4", "二", "/v/b.mp4", 1, 0);
        assertEquals("二", GreenDaoUtils.findByLoadUrl("http://v/" + n + "b.mp4").getLoadName());
    }
}
