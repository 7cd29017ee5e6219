/*
 * Robolectric tests of buying, watching and rating courses, each reached from the Find tab through
 * a course's row image. The course helpers open a course page, and buyPage goes on to its order
 * screen and waits for the price. Purchase tests then check the balance and the order row in
 * server state. Watching covers collect, follow, playback, the download service and chapters, and
 * the last test posts to the guest book.
 */
package com.telletia.Iyouwen.ui.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.service.DownloadVideoService;
import com.telletia.Iyouwen.ui.main.BuySuccessActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.ui.video.intro.ClassChapterActivity;

import com.telletia.Iyouwen.utils.SDCardUtils;
import com.telletia.Iyouwen.weight.ijkplayer.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Courses: buying (A17), watching (A18), ratings and guest book (A19). */
public class CourseTest extends Screens {

    /** From the Find tab, the course page of the course shown under this title. */
    private VideoActivity course(String title) {
        // Each call logs in again through tab() before opening the course.
        return course(tab(R.id.rb_find), title);
    }

    private static VideoActivity course(MainActivity main, String title) {
        waitShows(main, title);
        // The click goes to the image in the course's row, because the title text itself is not
        // the clickable part.
        row(main, title).findViewById(R.id.jingpinkeImage).performClick();
        return next(VideoActivity.class);
    }

    private BuyClassActivity buyPage() {
        VideoActivity video = course("中考英语冲刺视频课");
        // The order button is shown only after the course page has loaded, so the click waits for
        // it.
        waitFor(() -> video.findViewById(R.id.layout_course_order).isShown());
        click(video, R.id.layout_course_order);
        BuyClassActivity buy = next(BuyClassActivity.class);
        // The price shown must be 59 before any payment is tried.
        waitShows(buy, "59个豆");
        return buy;
    }

    @Test
    public void buyCourseWithBalance() {
        BuyClassActivity buy = buyPage();
        assertShows(buy, "中考英语冲刺视频课");
        click(buy, R.id.bt_to_pay);
        next(BuySuccessActivity.class);
        // The balance drops by the price: 500 - 59 = 441, and order 3 is marked paid with status
        // "1".
        assertEquals("441", server.state().user(PHONE).s("money"));
        assertEquals("1", server.state().get("orders", "3").s("ostatus"));
    }

    @Test
    public void billingStandInsLeaveTheCourseUnpaid() {
        BuyClassActivity buy = buyPage();
        buy.findViewById(R.id.bt_alipay).performClick();
        click(buy, R.id.bt_to_pay);
        waitToast("支付失败");
        // Clearing the recorded toasts means the second failure wait can pass only on a new toast.
        ShadowToast.reset();
        buy.findViewById(R.id.bt_wechat_pay).performClick();
        click(buy, R.id.bt_to_pay);
        next(com.telletia.Iyouwen.wxapi.WXPayEntryActivity.class);
        waitToast("支付失败");
        assertEquals("0", server.state().get("orders", "3").s("ostatus"));
        // Both failed payment routes leave order 3 unpaid and the balance at 500.
        assertEquals("500", server.state().user(PHONE).s("money"));
    }

    @Test
    public void tooLittleBalanceIsRefused() {
        // A balance of 20 is below the price of 59, so paying is refused and the order stays
        // unpaid.
        server.state().user(PHONE).put("money", "20");
        BuyClassActivity buy = buyPage();
        click(buy, R.id.bt_to_pay);
        waitToast("余额不足");
        assertEquals("0", server.state().get("orders", "3").s("ostatus"));
    }

    @Test
    public void watchBoughtCourseCollectFollowChaptersDownload() {
        VideoActivity video = course("初三物理力学精讲");
        waitShows(video, "三节课吃透力学。");
        assertShows(video, "陈老师");
        click(video, R.id.layout_course_collect);
        waitFor(() -> icon(video.findViewById(R.id.iv_course_collect)) == R.mipmap.iv_course_collected);
        assertEquals(1, server.state().all("collects", "userid", "1", "videoid", "3").size());
        click(video, R.id.layout_course_collect);
        waitFor(() -> server.state().all("collects", "userid", "1", "videoid", "3").isEmpty());
        click(video, R.id.layout_course_collect);
        waitFor(() -> icon(video.findViewById(R.id.iv_course_collect)) == R.mipmap.iv_course_collected);
        // Emptying the table makes the next click's answer come from the server, which reports the
        // course as not collected.
        server.state().t("collects").clear(); // uncollected meanwhile on another device: the server's answer is shown
        click(video, R.id.layout_course_collect);
        waitToast("尚未收藏");
        click(video, R.id.layout_course_focus);
        waitFor(() -> server.state().all("followsT", "userid", "1", "teacherid", "3").size() == 1);

        click(video, R.id.iv_control_center_play);
        IjkVideoView player = video.findViewById(R.id.video_view);
        waitFor(player::isPlaying);
        click(video, R.id.iv_control_half_tofull_screen);
        click(video, R.id.iv_control_full_down);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadVideoService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records started services, so the recorded intent is run by hand through
        // create and startCommand.
        Robolectric.buildService(DownloadVideoService.class, download).create().startCommand(0, 1);
        // The download is checked by the file, named after the course title, under the SD card's
        // video folder.
        waitFor(() -> new File(SDCardUtils.getSDCardPath(), "YWDownLoad/video/初三物理力学精讲.mp4").isFile());
        video.onBackPressed(); // back to half screen

        click(video, R.id.tv_course_catalog);
        ClassChapterActivity chapters = next(ClassChapterActivity.class);
        waitShows(chapters, "第2讲 压强");
        tap(chapters, "第2讲 压强");
        Activity play = next(CoursePlayActivity.class);
        // The second chapter is played from its own path, and the test checks only the path's
        // ending.
        assertTrue(play.getIntent().getStringExtra("path").endsWith("video/c3_2.mp4"));
    }

    @Test
    public void courseRatingsAndGuestBook() {
        MainActivity main = tab(R.id.rb_find);
        VideoActivity small = course(main, "数学几何小班课");
        waitShows(small, "李老师");
        tap(small, "评价");
        waitShows(small, "辅助线讲得很透彻。");
        // Returning to main leaves the Find tab ready for the second course.
        back(small, main);

        VideoActivity bought = course(main, "初三物理力学精讲");
        waitShows(bought, "三节课吃透力学。");
        type(bought, R.id.edt_guest_book, "浮力这节讲得很清楚");
        click(bought, R.id.btn_send);
        waitFor(() -> server.state().all("judges", "videoid", "3", "content", "浮力这节讲得很清楚").size() == 1);
        // The message is stored once for course 3, tied to sub-video 5.
        assertEquals("5", server.state().find("judges", "content", "浮力这节讲得很清楚").s("subvideoid"));
    }
}
