/*
 * Runs the live-class screens against the ImCloud test double and the test server's course rows
 * under Robolectric. A test usually marks a course open and places its teacher in the course's
 * chat and video rooms with teacherOpens(). It then enters the class through My courses or a chat
 * invitation. Next it sends the teacher's side of the events through ImCloud (whiteboard packets,
 * room messages, custom notifications, calls) and checks the views. ChatRoomMemberCache keeps a
 * static instance, so freshRoomCache clears it before every test. Tests that stay in the room end
 * with leave(). The mini-class and public-class screens are built directly with
 * Robolectric.buildActivity, because no screen starts them.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.CallTest;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.course.MyCourseActivity;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoom1V1Activity;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.miniclass.MiniClassActivity;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.publicClass.PublicClassActivity;
import com.telletia.Iyouwen.ui.main.mine.order.helper.ChatRoomMemberCache;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.doodle.DoodleView;

import backend.State;
import nimcloud.ImCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

/** C16-C18: live classes, entered from My courses and from a course invitation in the chat. */
public class ClassRoomTest extends AppTest {

    /** The classroom's command listener outlives a test's IM cloud: start each test with a fresh one. */
    @Before
    public void freshRoomCache() throws Exception {
        // Reflection on the static field named "instance": renaming that field makes this throw
        // NoSuchFieldException, and every test fails in setup.
        java.lang.reflect.Field f = ChatRoomMemberCache.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static String text(ClassRoom1V1Activity c, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not in the layout.
        return ((TextView) c.findViewById(id)).getText().toString();
    }

    /** The course's teacher opens the class on their device: its chat room and video room. */
    private String teacherOpens(String courseId) {
        State.Row course = server.state().get("courses", courseId);
        course.put("roomopen", "1");
        // The teacher's IM account is the tnumber of the teachers row named by the course's
        // teacherid.
        String teacher = server.state().get("teachers", course.s("teacherid")).s("tnumber");
        // Puts the teacher into both the chat room and the video room under the course's roomid,
        // which is also what this method returns.
        ImCloud.get().roomPeer(course.s("roomid"), teacher, true);
        ImCloud.get().avRoomPeer(course.s("roomid"), teacher, true);
        return course.s("roomid");
    }

    private static Map<String, Object> nick(String name) {
        // Extension map carrying the sender's display name; an incoming room message then shows as
        // "nick : text", for example "李老师 : 同学们好".
        return Collections.<String, Object>singletonMap("nick", name);
    }

    /** Mine tab, My courses, live courses, "进入教室" on the course's row. */
    private ClassRoom1V1Activity enterFromMyCourses(String phone, String title) {
        MainActivity main = loggedIn(phone);
        main.findViewById(R.id.rb_mine).performClick();
        // The Mine tab's views may not exist right after the tab click, so this waits for the
        // courses entry before clicking it.
        waitFor("no mine tab", () -> main.findViewById(R.id.mine_text_kecheng) != null);
        click(main, R.id.mine_text_kecheng);
        MyCourseActivity courses = next(MyCourseActivity.class);
        // The radio_zhibo button switches the list to live courses, whose rows carry the enter
        // button looked up below.
        courses.findViewById(R.id.radio_zhibo).performClick();
        waitFor("no " + title, () -> find(courses.getWindow().getDecorView(), title) != null);
        View row = find(courses.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.tv_type) == null) row = (View) row.getParent();
        // performClick returns true only when a click listener ran, so a row without one fails
        // here.
        assertTrue(row.findViewById(R.id.tv_type).performClick());
        return entered();
    }

    private static ClassRoom1V1Activity entered() {
        ClassRoom1V1Activity room = next(ClassRoom1V1Activity.class);
        // Gives the room 500 ms, through CallTest.idle, to join before the caller inspects it.
        CallTest.idle(500);
        return room;
    }

    /** A tap on the whiteboard shows the control bars. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same instant and the same point (5, 5), with no movement, make a tap
        // rather than a stroke.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static void leave(ClassRoom1V1Activity c) {
        c.onBackPressed();
        // The back press opens the exit dialog, and only its exitOk button finishes the classroom.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitOk).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void oneToOneClassFromMyCourses() {
        String room = teacherOpens("1");
        ClassRoom1V1Activity c = enterFromMyCourses(PHONE, "初二数学一对一辅导");
        waitFor("no members", () -> "2人在线".equals(text(c, R.id.tv_control_full_user_num)));
        // One video view each in the master and first layouts, one for each of the two members
        // online.
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.master_video_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.first_video_layout)).getChildCount());
        ImCloud.get().whiteboardData(room, "t1001", CallTest.PAGE);
        // After the PAGE packet, the background counter must read "2/2".
        waitFor("no page", () -> "2/2".equals(text(c, R.id.doodleViewBgNum)));
        ImCloud.get().whiteboardData(room, "t1001", CallTest.STROKE);
        waitFor(() -> true);
        // Two entries for t1001, one each from the PAGE and STROKE packets sent above.
        assertEquals(2, ((DoodleView) c.findViewById(R.id.doodleView)).getUserData().get("t1001").size());
        // room chat, both ways
        ImCloud.get().sendChatRoomMessage(room, "t1001", "同学们好", nick("李老师"));
        waitFor("no message", () -> "李老师 : 同学们好".equals(text(c, R.id.tv_control_last_talk)));
        assertTrue(c.findViewById(R.id.layout_full_control_top).isShown());
        assertShows(c, "初二数学一对一辅导");
        click(c, R.id.iv_control_full_keyboard);
        type(c, R.id.edt_send_msg, "老师好");
        click(c, R.id.btn_send_msg);
        // The student's own message is shown at once, as "name:text" with no spaces, unlike the
        // spaced form of incoming messages.
        assertEquals("小明:老师好", text(c, R.id.tv_control_last_talk));
        // share, and keep the courseware
        click(c, R.id.iv_control_full_share);
        click(c, R.id.layout_share_weixin);
        waitToast("WEIXIN分享成功!");
        assertFalse(c.findViewById(R.id.layout_share).isShown());
        click(c, R.id.iv_control_full_down);
        assertEquals("课件下载成功!", ShadowToast.getTextOfLatestToast());
        // Saved courseware is kept in SPUtils under the user's id followed by "kejian", and must
        // include course/c1_d1.png.
        assertTrue(SPUtils.getString(SPUtils.getString("id") + "kejian").contains("course/c1_d1.png"));
        // portrait: the members tab
        click(c, R.id.switchScreen);
        click(c, R.id.radio_classroom_member);
        assertShows(c, "李老师");
        // The page counter keeps "2/2" after the switch to portrait.
        assertEquals("2/2", text(c, R.id.doodleViewBgNum));
        // the teacher ends the course: the rating screen
        ImCloud.get().sendChatRoomMessage(room, "t1001", Finals.OVER_COURSE, nick("李老师"));
        waitFor("no popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(find(p.getContentView(), "本次课程已结束"));
        p.getContentView().findViewById(R.id.bt_right).performClick();
        assertEquals("1", next(OrderPingjiaActivity.class).getIntent().getStringExtra("videoid"));
    }

    @Test
    public void largeClassHandRaisedAndAccepted() {
        // Gives user 1 an order for course 8, with teacher 4 and ostatus "1", before the course is
        // entered.
        server.state().add("orders", new State.Row().with("userid", "1").with("videoid", "8").with("teacherid", "4").with("ostatus", "1"));
        String room = teacherOpens("8");
        ClassRoom1V1Activity c = enterFromMyCourses(PHONE, "阅读理解大班课");
        // A student entering the large class starts with local video muted.
        assertTrue("not listening", AVChatManager.getInstance().isLocalVideoMuted());
        // The hand button sits on the control bars, which only the tap shows.
        tap(c.findViewById(R.id.doodleView));
        click(c, R.id.iv_control_full_hand);
        assertEquals("举手成功,请稍等!", ShadowToast.getTextOfLatestToast());
        // Raising a hand sends teacher t1004 a custom notification whose JSON has command 10.
        assertTrue(ImCloud.get().notificationsTo("t1004").get(0).contains("\"command\":10"));
        // The teacher answers with command 11 for the same room_id. That hides the hand button,
        // unmutes the local video and adds the student's view.
        ImCloud.get().sendCustomNotification("t1004", "20180001", "{\"type\":\"meeting\",\"room_id\":\"" + room + "\",\"command\":11}");
        waitFor("not accepted", () -> c.findViewById(R.id.iv_control_full_hand).getVisibility() == View.GONE);
        assertFalse(AVChatManager.getInstance().isLocalVideoMuted());
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.first_video_layout)).getChildCount());
        leave(c);
    }

    /** A small class: every student is on video at once, so there is no hand to raise. */
    @Test
    public void smallClassShowsEveryStudent() {
        teacherOpens("4");
        // This course is listed for another account, which is why another phone number logs in
        // here.
        ClassRoom1V1Activity c = enterFromMyCourses("13800000002", "数学几何小班课");
        waitFor("no members", () -> "2人在线".equals(text(c, R.id.tv_control_full_user_num)));
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.master_video_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.first_video_layout)).getChildCount());
        tap(c.findViewById(R.id.doodleView));
        assertTrue(c.findViewById(R.id.layout_full_control_bottom).isShown());
        // In a small class the hand button stays hidden, even while the bottom bar is shown.
        assertFalse(c.findViewById(R.id.iv_control_full_hand).isShown());
        leave(c);
    }

    /** A class started from elsewhere: an incoming call does not take the student out of it (C18). */
    @Test
    public void callsDoNotInterruptAClass() {
        teacherOpens("1");
        ClassRoom1V1Activity c = enterFromMyCourses(PHONE, "初二数学一对一辅导");
        ImCloud.get().incomingCall("t1002", AVChatType.VIDEO);
        CallTest.idle(100);
        Intent i;
        // Drains every recorded activity start; none may target ChatCallActivity, and a start with
        // no component gives "null" and passes.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            assertFalse(String.valueOf(i.getComponent()).contains("ChatCallActivity"));
        leave(c);
    }

    /** The mini-class screen (nothing starts it), opened on a room and left: the camera and engine are let go. */
    @Test
    public void leavingTheMiniClassReleasesTheEngine() {
        loggedIn(PHONE);
        // Places t1001 in video room "mini1" so the mini-class screen has a room to join.
        ImCloud.get().avRoomPeer("mini1", "t1001", true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MiniClassActivity.class).putExtra("roomId", "mini1");
        // Runs the full lifecycle through destroy, so the release work on pause, stop or destroy
        // has run before the check.
        Robolectric.buildActivity(MiniClassActivity.class, i).setup().pause().stop().destroy();
        // A false result from startVideoPreview is taken as the engine having been released.
        assertFalse("engine still on", AVChatManager.getInstance().startVideoPreview());
    }

    /** The mini-class screen opened on a room that does not exist: it says so and closes. */
    @Test
    public void miniClassThatCannotJoinCloses() {
        loggedIn(PHONE);
        // No peer was ever added to room "none", so joining it fails.
        Activity m = start(new Intent(RuntimeEnvironment.getApplication(), MiniClassActivity.class).putExtra("roomId", "none"));
        waitToast("教室进入失败,请重新进入");
        assertTrue(m.isFinishing());
    }

    /** The public-class screen (nothing starts it), joined and left: the teacher rejoining no longer reaches it. */
    @Test
    public void leftPublicClassHearsNoMore() {
        String room = teacherOpens("1");
        loggedIn(PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublicClassActivity.class).putExtra("roomId", room);
        ActivityController<PublicClassActivity> p = Robolectric.buildActivity(PublicClassActivity.class, i).setup();
        CallTest.idle(500);
        ViewGroup teacher = p.get().findViewById(R.id.avchatTeacher);
        // The teacher's video view is in the layout before leaving.
        assertEquals(1, teacher.getChildCount());
        p.pause().stop().destroy();
        // The teacher leaves and rejoins after the screen is destroyed; the count staying at one
        // shows that the rejoin added no second view.
        ImCloud.get().avRoomPeer(room, "t1001", false);
        ImCloud.get().avRoomPeer(room, "t1001", true);
        CallTest.idle(100);
        assertEquals(1, teacher.getChildCount());
    }

    /**
     * Custom chat message for the class invitation. Its one %s fills the userid field, which
     * chatWithInvite sets to the course's roomid.
     */
    private static final String INVITE = "{\"type\":\"1\",\"data\":{\"type\":\"2\",\"userName\":\"初二数学一对一辅导\",\"bodyType\":\"0\","
            + "\"videoid\":\"1\",\"subvideoid\":\"[\\\"2\\\"]\",\"teacherid\":\"1\",\"userid\":\"%s\",\"endTime\":\"2030-09-01 20:00\"}}";

    private ChatActivity chatWithInvite() {
        String room = server.state().get("courses", "1").s("roomid");
        // Sent from teacher account t1001 to account 20180001 before the chat is opened, so the
        // invitation is already in the conversation.
        ImCloud.get().sendCustomMessage("t1001", "20180001", String.format(INVITE, room));
        ChatActivity chat = CallTest.chatWithTeacher(loggedIn(PHONE));
        // Finds the invitation by its quoted course title and climbs to the item_classLay card
        // that takes the click.
        View invite = find(chat.getWindow().getDecorView(), "“《初二数学一对一辅导》”");
        while (invite.getId() != R.id.item_classLay) invite = (View) invite.getParent();
        assertTrue(invite.performClick());
        return chat;
    }

    @Test
    public void classInvitationInTheChatOpensTheClass() {
        teacherOpens("1");
        chatWithInvite();
        ClassRoom1V1Activity c = entered();
        assertEquals("初二数学一对一辅导", text(c, R.id.tv_control_full_title));
        waitFor("no members", () -> "2人在线".equals(text(c, R.id.tv_control_full_user_num)));
        leave(c);
    }

    @Test
    public void invitationBeforeTheClassOpensIsRefused() {
        // With roomopen "0" and no call to teacherOpens, pressing the invitation only shows a
        // toast and starts no activity.
        server.state().get("courses", "1").put("roomopen", "0");
        chatWithInvite();
        waitToast("老师还未开始上课");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
