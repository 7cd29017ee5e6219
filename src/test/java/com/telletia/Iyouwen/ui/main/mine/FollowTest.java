/*
 * Covers following from the Mine tab's counters: the follows screen with its teacher and student
 * tabs and online icon, the fans screen, and another user's page. On that page the tests toggle
 * the follow, view their follow lists, like and unlike a post, open their album and start a chat.
 * Each test logs in through the MineTest helpers, drives views directly, and waits on screen text
 * or server state rows because replies arrive asynchronously. Both local helpers find a visible
 * touchable view whose direct parent is an AdapterView by the text it shows.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.State.Row;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.mine.mineattention.MineAttentionActivity;
import com.telletia.Iyouwen.ui.main.mine.minefans.MineFansActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.OtherPics;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** B33-B35: my follows and fans from Mine's counters, and another user's page (seed: 小明 and 小红 follow each other). */
public class FollowTest extends MineTest {

    /**
     * Returns the first visible touchable row in any list or grid on the screen whose text
     * contains the string. It fails the test when none matches.
     */
    private static View cell(android.app.Activity a, String text) {
        for (View v : a.getWindow().getDecorView().getTouchables())
            if (v.isShown() && v.getParent() instanceof AdapterView && screenText(v).contains(text)) return v;
        throw new AssertionError("no '" + text + "' in the list");
    }

    /** Taps the row or cell that shows the text, in the shown list or grid with that id (tabs may share ids). */
    private static void tap(android.app.Activity a, int list, String text) {
        // The isShown check drops views of a hidden tab, and the id check keeps other lists on the
        // screen out.
        for (android.view.View v : a.getWindow().getDecorView().getTouchables()) {
            if (!v.isShown() || !(v.getParent() instanceof AdapterView) || ((AdapterView<?>) v.getParent()).getId() != list
                    || !screenText(v).contains(text)) continue;
            AdapterView<?> l = (AdapterView<?>) v.getParent();
            // The position comes from getPositionForView, so the click reports the row actually
            // found. performItemClick returns true only when an item click listener ran.
            assertTrue(l.performItemClick(v, l.getPositionForView(v), 0));
            // Idling runs whatever the click posted, such as recording the started intent.
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("no '" + text + "' in the list");
    }

    @Test
    public void myFollowsTeachersAndUsers() {
        MainActivity main = loggedIn(PHONE);
        main.findViewById(R.id.rb_consultant).performClick(); // its list subscribes to the online states of those I follow
        // The consultant tab is visited first so its subscription to the followed users' online
        // states takes place.
        waitFor("consultants", () -> shows(main, "我的关注"));
        clickText(main.getWindow().getDecorView(), "我的顾问");
        clickText(main.getWindow().getDecorView(), "我的关注");
        // Waiting for the online-prefixed entry shows the state has arrived; the icon check on the
        // follows screen depends on it.
        waitFor("online states", () -> shows(main, "[在线]十年初中数学教学经验"));
        main.findViewById(R.id.rb_mine).performClick();
        waitFor("profile", () -> shows(main, "好好学习"));
        click(main, R.id.mine_attention_lay);
        MineAttentionActivity a = next(MineAttentionActivity.class);
        // The tab labels carry the counts: two teachers, one user.
        waitFor("teachers", () -> shows(a, "李老师") && shows(a, "张老师") && shows(a, "顾问(2)") && shows(a, "学生(1)"));
        assertShows(a, "关注");
        // getCreatedFromResId gives the resource the drawable was loaded from, so this checks that
        // it is the online icon and not just that some image is set.
        assertEquals(R.mipmap.zaixianzhong, shadowOf(((ImageView) cell(a, "李老师").findViewById(R.id.attention_OnlineType)).getDrawable()).getCreatedFromResId());
        tap(a, R.id.attention_guwen_grid, "李老师");
        // nextIntent only reads the recorded intent; the details screen is never started here.
        assertEquals("1", nextIntent(GuWenDetailsActivity.class).getStringExtra("id"));
        a.findViewById(R.id.radio_xuesheng).performClick();
        // Waiting until the teacher is gone makes sure the grid has been refilled before the tap
        // below.
        waitFor("users", () -> shows(a, "小红") && !shows(a, "李老师"));
        // The user tab reuses the same grid id as the teacher tab.
        tap(a, R.id.attention_guwen_grid, "小红");
        assertEquals("2", nextIntent(UserDetailsActivity.class).getStringExtra("userId"));
    }

    @Test
    public void myFans() {
        MineFansActivity f = fromMine(PHONE, R.id.mine_fans_lay, MineFansActivity.class);
        waitFor("teacher fans", () -> shows(f, "李老师") && shows(f, "顾问(1)") && shows(f, "学生(1)"));
        f.findViewById(R.id.radio_xuesheng).performClick();
        waitFor("user fans", () -> shows(f, "小红"));
    }

    @Test
    public void otherUsersPage() {
        // This adds a photo row for the other user, so their album later shows exactly one
        // picture.
        server.state().add("photos", new Row().with("number", "20180002").with("photourl", "photos/u1_1.png"));
        MineAttentionActivity a = fromMine(PHONE, R.id.mine_attention_lay, MineAttentionActivity.class);
        a.findViewById(R.id.radio_xuesheng).performClick();
        waitFor("users", () -> shows(a, "小红"));
        tap(a, R.id.attention_guwen_grid, "小红");
        UserDetailsActivity u = next(UserDetailsActivity.class);
        waitFor("profile", () -> shows(u, "ID:20180002") && shows(u, "英语是我的最爱") && shows(u, "数学几何小班课"));

        // The seed has the two users following each other, so the first tap unfollows and removes
        // the followsU row.
        click(u, R.id.userdetails_image_guanzhu);
        waitToast("取消关注成功");
        assertTrue(server.state().all("followsU", "userid", "1", "targetid", "2").isEmpty());
        click(u, R.id.userdetails_image_guanzhu);
        waitToast("关注成功");
        // A second tap restores exactly one followsU row, not a duplicate.
        assertEquals(1, server.state().all("followsU", "userid", "1", "targetid", "2").size());

        u.findViewById(R.id.userdetails_radiobutton_guanzhu).performClick();
        waitFor("their follows", () -> shows(u, "顾问(1)") && shows(u, "学生(1)") && shows(u, "李老师"));
        tap(u, R.id.attention_grid_xueshengs, "小明"); // another user's page, then back to 小红's
        next(UserDetailsActivity.class);
        // Pausing and resuming the page stands in for returning to it from the pushed page. The
        // follow button must still act on the same user afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(u);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(u);
        click(u, R.id.userdetails_image_guanzhu);
        waitToast("取消关注成功");
        assertTrue(server.state().all("followsU", "userid", "1", "targetid", "2").isEmpty());

        u.findViewById(R.id.userdetails_radiobutton_dongtai).performClick();
        waitFor("their posts", () -> shows(u, "背单词打卡第30天"));
        click(u, R.id.img_dongtai_action);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.getContentView().findViewById(R.id.tv_dianzan).performClick());
        // Liking closes the popup and puts the liker's number into blog 2's likes list on the
        // server.
        waitFor("liked", () -> !pop.isShowing() && server.state().get("blogs", "2").has("likes", "20180001"));
        // This extra idle lets the refreshed post show the liker's name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", ((android.widget.TextView) u.findViewById(R.id.tv_zan_humans)).getText().toString());
        click(u, R.id.img_dongtai_action);
        PopupWindow pop2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With the post liked, the same popup item now offers to cancel the like.
        assertEquals("取消", ((android.widget.TextView) pop2.getContentView().findViewById(R.id.tv_dianzan)).getText().toString());
        pop2.getContentView().findViewById(R.id.tv_dianzan).performClick();
        // Unliking empties the likes list again.
        waitFor("unliked", () -> !pop2.isShowing() && server.state().get("blogs", "2").list("likes").isEmpty());

        click(u, R.id.userdetails_imahe_userpic);
        OtherPics pics = next(OtherPics.class);
        // The album grid is expected to hold exactly the one photo row added at the start.
        waitFor("photos", () -> ((GridView) pics.findViewById(R.id.photo_grid)).getAdapter() != null
                && ((GridView) pics.findViewById(R.id.photo_grid)).getAdapter().getCount() == 1);

        click(u, R.id.userdetails_image_chat);
        // The chat session is keyed by the user's number, not by their row id.
        assertEquals("20180002", nextIntent(ChatActivity.class).getStringExtra("sessionId"));
    }
}
