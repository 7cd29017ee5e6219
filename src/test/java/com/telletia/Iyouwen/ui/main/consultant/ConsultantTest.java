/*
 * Robolectric tests of the consultant tab of the main screen, run against the test server whose
 * state each test reads or changes. Each test first logs in through tab(), then drives screens by
 * tapping shown texts or clicking view ids. Each step checks the class and intent extras of the
 * screen it opens, and server rows confirm the writes. PhoneBook feeds the contacts query a fixed
 * two-row cursor. firstList finds the picker's list without knowing its id.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import static org.junit.Assert.assertEquals;

import backend.State;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.AllInformationActivity;
import com.telletia.Iyouwen.ui.main.find.Screens;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyGuwenActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;

import android.Manifest;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.AdapterView;

import com.telletia.Iyouwen.ui.chat.chat.ChatRoomTeamInfoActivity;
import com.yyx.beautifylib.ui.BLPhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consultant tab (A15), creating a group (A14), information channels (A16). */
public class ConsultantTest extends Screens {

    @Test
    public void consultantTabListsMineAndOpensThem() {
        // tab() logs in, clicks the radio button and idles the main looper, so the tab's first
        // load has run before the waits start.
        MainActivity main = tab(R.id.rb_consultant);
        waitShows(main, "我的顾问");
        tap(main, "我的顾问");
        // waitShows polls until the text appears; each listed advisor carries an online or offline
        // prefix before its title.
        waitShows(main, "[离线]物理实验达人"); // bought courses of 陈老师 and 李老师 (online)
        waitShows(main, "[在线]十年初中数学教学经验");
        // tap() clicks the nearest clickable ancestor of the text, or performs an item click on
        // its list row; the profile is opened with the advisor's id as a string extra.
        tap(main, "陈老师");
        assertEquals("3", next(GuWenDetailsActivity.class).getIntent().getStringExtra("id"));

        tap(main, "我的小组");
        waitShows(main, "初二数学交流群");
        tap(main, "初二数学交流群");
        ChatActivity chat = next(ChatActivity.class);
        // The team chat is identified by the group's session id, not by its name.
        assertEquals("100001", chat.getIntent().getStringExtra("sessionId"));

        // The four header buttons are each checked only by the class of the screen they start;
        // main stays the click root for all of them.
        click(main, R.id.chaxun_guwen);
        next(AddConsultantActivity.class);
        click(main, R.id.add_haoyou);
        next(AddGoodFrendActivity.class);
        click(main, R.id.add_group);
        next(FindGroupActivity.class);
        click(main, R.id.add_guwen);
        ClassifyActivity classify = next(ClassifyActivity.class);
        waitShows(classify, "初一");
        // Tapping inside the grade's row keeps the subject text in other grades' rows from
        // matching first.
        tap(row(classify, "初一"), "语文");
        waitShows(next(ClassifyGuwenActivity.class), "刘老师");
        click(main, R.id.zhineng_guwen);
        next(AllInformationActivity.class);
    }

    /** The phone book as the contacts provider hands it over: 小红 uses the app, 张阿姨 doesn't. */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Returning true reports the provider as loaded successfully.
         */
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            c.addRow(new Object[]{"小红", "138 0000 0002"});
            c.addRow(new Object[]{"张阿姨", "139 0000 0009"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are accepted but do nothing: insert gives no uri, and delete and update report
         * zero rows.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void addFriendFromThePhoneBook() {
        // Registering under ContactsContract.AUTHORITY routes the app's contacts query to
        // PhoneBook; the permission grant comes next, before the screen opens.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = tab(R.id.rb_consultant);
        click(main, R.id.add_haoyou);
        AddGoodFrendActivity add = next(AddGoodFrendActivity.class);
        waitShows(add, "手机联系人:小红");
        // The contact who does not use the app is listed too, only without a label.
        assertShows(add, "张阿姨");
        // Only one add button is expected, so the first match belongs to the contact who uses the
        // app.
        tap(add, "添加");
        waitToast("添加成功");
        waitShows(add, "已添加");
    }

    @Test
    public void createGroupWithAvatar() {
        MainActivity main = tab(R.id.rb_consultant);
        waitShows(main, "我的小组");
        click(main, R.id.add_group);
        FindGroupActivity find = next(FindGroupActivity.class);
        waitShows(find, "英语角");
        click(find, R.id.newGroup);
        NewGroupActivity create = next(NewGroupActivity.class);
        type(create, R.id.NewGroupNameEdit, "物理兴趣小组");
        click(create, R.id.NewGroupCommit);
        // Committing without an avatar is refused; the toast is read at once, with no wait.
        assertEquals("请为小组选择一个头像~~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The property points the picture folder at the head directory of the server's file store,
        // so the picker lists files from there.
        System.setProperty("iyouwen.pictures", new File(server.state().files, "head").getPath());
        click(create, R.id.NewGroupPic);
        BLPhotoPickActivity picker = next(BLPhotoPickActivity.class);
        // An item click at position 0, with no view and id 0, picks the first picture.
        firstList(picker).performItemClick(null, 0, 0);
        // returnResult asserts the picker is finishing, so the pick must have closed it.
        returnResult(create, picker);
        waitToast("图片上传成功~~");
        click(create, R.id.NewGroupCommit);
        next(ChatRoomTeamInfoActivity.class);
        State.Row g = server.state().find("groups", "tname", "物理兴趣小组");
        // The group's icon column must name a file that exists in the server's file store, which
        // shows the upload stored the picture.
        assertTrue(new File(server.state().files, g.s("icon")).isFile());
        // back finishes the create screen if it is still open and resumes main.
        back(create, main);
        tap(main, "我的小组"); // reloaded after the new group
        waitShows(main, "物理兴趣小组");
    }

    @Test
    public void subscribeAndCancelInformationChannel() {
        MainActivity main = tab(R.id.rb_consultant);
        waitShows(main, "智能顾问");
        click(main, R.id.zhineng_guwen);
        AllInformationActivity info = next(AllInformationActivity.class);
        waitShows(info, "学习方法");
        row(info, "学习方法").findViewById(R.id.img_dingyue).performClick();
        // The subscribe icon's resource id switches to the subscribed image once the server has
        // answered.
        waitFor(() -> icon(row(info, "学习方法").findViewById(R.id.img_dingyue)) == R.mipmap.yidingyue_quanbuzixun);
        // Exactly one subscription row for user 1 and channel 2 must exist, so no duplicate was
        // written.
        assertEquals(1, server.state().all("newsorders", "userid", "1", "newsid", "2").size());
        row(info, "升学资讯").findViewById(R.id.img_dingyue).performClick(); // subscribed already: cancel
        waitFor(() -> server.state().all("newsorders", "userid", "1", "newsid", "1").isEmpty());
        // The screen is finished explicitly, because returnResult asserts isFinishing before
        // passing the result back.
        info.finish();
        returnResult(main, info);
        tap(main, "智能顾问");
        // After reloading, the expandable list holds the new channel and no longer holds the
        // cancelled one.
        waitText(main.findViewById(R.id.MyZhinengExpandableLayout), s -> s.contains("学习方法") && !s.contains("升学资讯"));
    }

    /**
     * Breadth-first walk from the decor view, so the shallowest AdapterView wins. The search
     * returns at the first match, so nested lists inside it are never visited.
     */
    private static AdapterView<?> firstList(android.app.Activity a) {
        java.util.ArrayDeque<android.view.View> q = new java.util.ArrayDeque<>();
        q.add(a.getWindow().getDecorView());
        while (!q.isEmpty()) {
            android.view.View v = q.poll();
            if (v instanceof AdapterView) return (AdapterView<?>) v;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        // No AdapterView anywhere in the window fails the test.
        throw new AssertionError("no list");
    }
}
