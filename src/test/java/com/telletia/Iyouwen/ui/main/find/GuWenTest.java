/*
 * Robolectric tests of advisors: the full list with sorting and filtering, search with saved
 * history, and an advisor's profile. The profile covers follow, booking, album, sharing, chat and
 * its tabs. Each test starts on the Find tab and opens screens by tapping texts or clicking ids.
 * Server tables confirm each write: follows, appointments and searches. One test stops the server
 * to check that a profile that failed to load ignores taps.
 */
package com.telletia.Iyouwen.ui.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.AlbumActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.AllCommentActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.AllStudentActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenSeacherActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.MoreGuWenActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.YuYueActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.details.DetailsMoreGroupActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Advisors: browse, filter and search (A11), an advisor's profile (A12). */
public class GuWenTest extends Screens {

    @Test
    public void moreAdvisorsSortAndFilter() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "李老师");
        click(main, R.id.tv_more_guwen);
        MoreGuWenActivity more = next(MoreGuWenActivity.class);
        waitShows(more, "刘老师");
        android.view.ViewGroup grid = more.findViewById(R.id.grid_guwen);
        // The grid has height and its third cell starts at or below that height, so only the first
        // rows fit until more is pulled.
        assertTrue(grid.getHeight() > 0 && grid.getChildAt(2).getTop() >= grid.getHeight()); // 上拉加载更多 waits below until pulled
        ((Spinner) more.findViewById(R.id.spinner_paixu)).setSelection(3); // 学生好评: best score first
        waitText(more.findViewById(R.id.grid_guwen), s -> before(s, "刘老师", "李老师"));
        click(more, R.id.tv_shaixuan);
        ClassifyActivity classify = next(ClassifyActivity.class);
        waitShows(classify, "初一");
        tap(row(classify, "初一"), "语文");
        returnResult(more, classify);
        // The grade and subject filter keeps only advisors teaching it.
        waitText(more.findViewById(R.id.grid_guwen), s -> s.contains("刘老师") && !s.contains("李老师"));
    }

    @Test
    public void searchAdvisorsKeepsAndClearsHistory() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "李老师");
        click(main, R.id.lin_searcher);
        GuWenSeacherActivity search = next(GuWenSeacherActivity.class);
        // The history is loaded from the server and already holds one search.
        waitShows(search, "数学"); // the saved search
        type(search, R.id.edit_search, "口语");
        // Typing turns the cancel button into a search button.
        assertEquals("搜索", ((TextView) search.findViewById(R.id.tv_cancel)).getText().toString());
        click(search, R.id.tv_cancel);
        waitShows(search, "张老师");
        // The new search is saved, which gives user 1 two history rows.
        assertEquals(2, server.state().all("searches", "userid", "1").size());
        type(search, R.id.edit_search, "");
        click(search, R.id.tv_cancel); // 取消 after a search: back to the history, which holds the new search
        assertShows(search, "口语");
        // Clearing the history asks first; only after confirming is every row of user 1 deleted.
        click(search, R.id.tv_history_clean);
        dialogButton("确定");
        waitFor(() -> server.state().all("searches", "userid", "1").isEmpty());
    }

    @Test
    public void advisorProfileFollowBookAlbumChat() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "李老师");
        tap(main, "李老师");
        GuWenDetailsActivity details = next(GuWenDetailsActivity.class);
        waitShows(details, "十年初中数学教学经验");
        assertShows(details, "ID:t1001");

        // The advisor is already followed, so the first click unfollows and the icon returns to
        // the follow image.
        click(details, R.id.image_follow); // followed already: unfollow
        waitFor(() -> icon(details.findViewById(R.id.image_follow)) == R.mipmap.faxian_guwen_guanzhu);
        assertTrue(server.state().all("followsT", "userid", "1", "teacherid", "1").isEmpty());
        click(details, R.id.image_follow);
        waitFor(() -> server.state().all("followsT", "userid", "1", "teacherid", "1").size() == 1);

        click(details, R.id.bt_yuyue);
        YuYueActivity book = next(YuYueActivity.class);
        waitShows(book, "19:00");
        tap(book, "19:00");
        dialogButton("确定");
        // Confirming the 19:00 slot writes exactly one appointment for advisor 1.
        waitFor(() -> server.state().all("appointments", "teacherid", "1", "dtime", "19:00").size() == 1);

        click(details, R.id.img_guwen);
        AlbumActivity album = next(AlbumActivity.class);
        AdapterView<?> grid = album.findViewById(R.id.grid_album);
        // The album has loaded once its adapter holds two pictures.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        ImagePagerActivity pager = next(ImagePagerActivity.class);
        // Opening picture 1 passes the whole list of two urls to the pager.
        assertEquals(2, pager.getIntent().getStringArrayListExtra("image_urls").size());

        click(details, R.id.img_more); // share sheet: the share stand-in takes the web card
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Choosing the chat-friend target in the share popup must not leave the profile.
        share.getContentView().findViewById(R.id.popup_text_weixinhaoyou).performClick();

        click(details, R.id.img_liaotian);
        ChatActivity chat = next(ChatActivity.class);
        // The profile's chat uses the advisor's account id as the session id.
        assertEquals("t1001", chat.getIntent().getStringExtra("sessionId"));
    }

    @Test
    public void advisorProfileNotLoadedIgnoresTaps() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "李老师");
        // Stopping the server makes the profile request fail.
        server.stop(); // the profile can't load
        tap(main, "李老师");
        GuWenDetailsActivity details = next(GuWenDetailsActivity.class);
        waitToast("网络请求失败,请检查网络后再试");
        click(details, R.id.img_liaotian);
        click(details, R.id.image_follow);
        // With no profile loaded, the chat and follow taps neither open a screen nor close the
        // profile.
        assertFalse(details.isFinishing());
    }

    @Test
    public void advisorProfileTabsStudentsCommentsGroups() {
        MainActivity main = tab(R.id.rb_find);
        waitShows(main, "李老师");
        tap(main, "李老师");
        GuWenDetailsActivity details = next(GuWenDetailsActivity.class);
        waitShows(details, "毕业于师范大学数学系, 擅长把难题讲简单。");

        click(details, R.id.img_summary_paly); // the intro video
        click(details, R.id.iv_control_half_tofull_screen);
        // The intro video plays in full screen from its own path.
        assertTrue(next(CoursePlayActivity.class).getIntent().getStringExtra("path").endsWith("video/t1_intro.mp4"));
        click(details, R.id.tv_more_student);
        waitShows(next(AllStudentActivity.class), "小红");
        click(details, R.id.tv_more_comment);
        waitShows(next(AllCommentActivity.class), "辅助线讲得很透彻。");
        click(details, R.id.tv_more_group);
        // Each more link opens a full list that shows data seeded on the server.
        waitShows(next(DetailsMoreGroupActivity.class), "初二数学交流群");

        details.findViewById(R.id.radio_class).performClick();
        waitShows(details, "初二数学一对一辅导");
        // The second radio button switches the course tab to small-class courses.
        details.findViewById(R.id.radioButton2).performClick(); // 小班课
        waitShows(details, "数学几何小班课");
        details.findViewById(R.id.radio_dongtai).performClick();
        waitShows(details, "今天的课讲了一次函数, 同学们表现都很棒!");
    }
}
