/*
 * Opens the current user's posts from Mine, checks that only their own posts are listed, then
 * publishes a new post and expects it to join the list. The posts screen is built by hand from the
 * intent Mine started, so the test controls its lifecycle. It pauses the screen while the publish
 * screen is in front and resumes it before checking the list.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertEquals;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.message.FaBuZhuangTaiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** B36: my posts from Mine's 动态 counter, and publishing one from there. */
public class MyPostsTest extends MineTest {

    @Test
    public void myPostsAndPublishing() {
        click(mine(PHONE), R.id.mine_dongtai_lay);
        // The screen is created from the intent captured after the click and taken through setup,
        // so it receives what Mine sent.
        ActivityController<MineDongTaiActivity> c = Robolectric.buildActivity(MineDongTaiActivity.class,
                nextIntent(MineDongTaiActivity.class)).setup();
        MineDongTaiActivity posts = c.get();
        waitFor("my posts", () -> shows(posts, "期中考试数学进步了20分!"));
        // A post by another user must not appear in this list.
        assertEquals(false, shows(posts, "背单词打卡第30天")); // 小红's

        click(posts, R.id.sendDynamic);
        c.pause();
        FaBuZhuangTaiActivity send = next(FaBuZhuangTaiActivity.class);
        type(send, R.id.fabu_edit_shuru, "今天学会了二次函数");
        click(send, R.id.fabu_text_fabu);
        waitFor("published", send::isFinishing);
        // Two posts by this sender: the seeded one and the one just published.
        assertEquals(2, server.state().all("blogs", "sender", "20180001").size());
        // After the paused screen is resumed, it is expected to list both the new and the old
        // post.
        c.resume();
        waitFor("listed", () -> shows(posts, "今天学会了二次函数") && shows(posts, "期中考试数学进步了20分!"));
    }
}
