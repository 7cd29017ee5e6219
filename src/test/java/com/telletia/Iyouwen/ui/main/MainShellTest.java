/*
 * Tests the main screen right after login: tab switching, the observers it registers, the
 * first-run nickname dialog and the response to a kick-out. The tab helper clicks a RadioButton
 * and waits until the decor view's text contains what that tab should load. Each test logs in
 * through AppTest and then acts on the backend state, the IM cloud or the shown dialog.
 */
package com.telletia.Iyouwen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.chat.ChatCallActivity;
import com.telletia.Iyouwen.utils.Finals;

import nimcloud.ImCloud;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A7: the main screen after login: its four tabs, the observers it registers, the first-run dialog, the kick-out. */
public class MainShellTest extends AppTest {

    /** Tabs are RadioButtons: a click checks them (there is no click listener, so no assert on performClick). */
    private static void tab(MainActivity main, int id, String shows) {
        main.findViewById(id).performClick();
        // Passing the expected text to waitFor names the text that failed to appear.
        waitFor(shows, () -> screenText(main.getWindow().getDecorView()).contains(shows));
    }

    @Test
    public void fourTabsLoadTheirFragments() {
        MainActivity main = loggedIn(PHONE);
        // The follow label is followed on the next line by its count, 3 here.
        tab(main, R.id.rb_consultant, "我的关注\n3");
        tab(main, R.id.rb_find, "初二数学一对一辅导");
        tab(main, R.id.rb_mine, "好好学习, 天天向上");
        tab(main, R.id.rb_messge, "初二数学交流群");
        // After returning to the message tab, the mine tab's text must be gone, so switching tabs
        // hides the previous fragment.
        assertTrue(!screenText(main.getWindow().getDecorView()).contains("好好学习"));
        // with nothing unread, no tab shows the unread badge
        assertEquals(View.GONE, main.findViewById(R.id.msgWeiDuNum).getVisibility());
    }

    @Test
    public void observersReportLocationMessagesAndCalls() {
        MainActivity main = loggedIn(PHONE);
        // The location observer fills Finals.City and sets a latitude above 31.
        waitFor("no location", () -> "上海市".equals(Finals.City) && Finals.Map_weidu > 31);
        ImCloud.get().sendTextMessage("t1002", "20180001", false, "在吗?");
        View badge = main.findViewById(R.id.msgWeiDuNum);
        // One unread message from another account makes the badge visible.
        waitFor("no unread badge", () -> badge.getVisibility() == View.VISIBLE);
        ImCloud.get().incomingCall("t1001", AVChatType.VIDEO);
        waitFor("no call screen", () -> {
            // getNextStartedActivity removes each intent it returns, so polling walks through the
            // started screens until the call screen appears.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(ChatCallActivity.class.getName());
        });
    }

    @Test
    public void firstRunNicknameDialogUpdatesTheServer() {
        // With the username equal to the account id, login shows the nickname dialog.
        server.state().user(PHONE).put("username", "20180001");
        loggedIn(PHONE);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((android.widget.TextView) d.findViewById(R.id.serUserNicheng)).setText("明明");
        // Picking this option is saved on the server as sex "1".
        d.findViewById(R.id.setSexNv).performClick();
        d.findViewById(R.id.exitOk).performClick();
        waitToast("修改成功");
        assertEquals("明明", server.state().user(PHONE).s("username"));
        assertEquals("1", server.state().user(PHONE).s("sex"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        server.state().user(PHONE).put("username", "20180001");
        loggedIn(PHONE);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.exitOk).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the empty-nickname refusal.
        assertTrue(d.isShowing());
    }

    @Test
    public void kickOutReturnsToLogin() {
        MainActivity main = loggedIn(PHONE);
        // A kick-out from the cloud opens the login screen and finishes the main screen.
        ImCloud.get().kickOut();
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
