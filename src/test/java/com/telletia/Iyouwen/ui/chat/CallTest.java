/*
 * Tests the video-call screens against the test backend and the in-process IM cloud ImCloud: an
 * outgoing paid call in ChatCallActivity_z and an incoming call in ChatCallActivity. The other
 * side answers and opens the whiteboard on the main looper's clock, so tests move time with
 * idle(ms). Incoming calls, whiteboard packets and the peer's hang-up are injected through
 * ImCloud.get(). Charges are checked on the "money" field of the user's server row.
 */
package com.telletia.Iyouwen.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;

import nimcloud.ImCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** C7, C8: video calls with a teacher, paid from the chat and incoming, with the whiteboard the teacher opens. */
public class CallTest extends AppTest {

    /** Robolectric's MediaPlayer plays only the data sources it is told about: here the ring tone raw/ls. */
    @Before
    public void ringTone() {
        // MediaInfo(1000, 0) declares a 1000 ms tone that prepares with no delay; a source not
        // registered like this makes the shadow player fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.ls), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Lets the other side act (it answers, opens the whiteboard) on the main looper's clock. */
    public static void idle(int ms) {
        // Runs whatever becomes due within ms of looper time without sleeping the test thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ListView follows(MainActivity main) {
        ViewGroup g = main.findViewById(R.id.MyGuanzhuExpandableLayout);
        // Returns null while the consultant layout is not inflated, so the waitFor below can test
        // for null instead of throwing.
        return g == null ? null : (ListView) g.findViewById(R.id.expandListChild);
    }

    /** Consultant tab, "my follows", the first (李老师, t1001), his details, then the chat with him. */
    public static ChatActivity chatWithTeacher(MainActivity main) {
        main.findViewById(R.id.rb_consultant).performClick();
        // The follows list is filled asynchronously from the server, so both the adapter and a
        // non-zero count are awaited.
        waitFor("no follows", () -> follows(main) != null && follows(main).getAdapter() != null && follows(main).getCount() > 0);
        // Position 0 with a null view and id 0 still fires the list's item-click listener.
        follows(main).performItemClick(null, 0, 0);
        GuWenDetailsActivity details = next(GuWenDetailsActivity.class);
        waitFor("no details", () -> screenText(details.getWindow().getDecorView()).contains("李老师"));
        click(details, R.id.img_liaotian);
        ChatActivity chat = next(ChatActivity.class);
        // Gives the chat screen half a second of looper time to finish its posted setup.
        idle(500);
        return chat;
    }

    private void videoCallButton(ChatActivity chat) {
        click(chat, R.id.chatMoreImage);
        click(chat, R.id.chatMoreZb);
    }

    private ChatCallActivity_z callTeacher() {
        ChatActivity chat = chatWithTeacher(loggedIn(PHONE));
        videoCallButton(chat);
        waitFor("no price dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog must show the teacher's price, 2 per minute, before the call can start.
        assertTrue(screenText(d.getWindow().getDecorView()).contains("此老师的通话费用为:  2个豆/分钟"));
        d.findViewById(R.id.textOk).performClick();
        return next(ChatCallActivity_z.class);
    }

    private static boolean shown(Activity a, int id) {
        // isShown is true only if the view and all its ancestors are visible and attached.
        return a.findViewById(id).isShown();
    }

    private static void hangUpWithConfirm(Activity call) {
        click(call, R.id.img_guaduan_phone);
        // Hanging up asks for confirmation; exitOk confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitOk).performClick();
        waitFor("not hung up", call::isFinishing);
    }

    /** The teacher's whiteboard packets: page 2 of a two-page courseware, then a stroke. */
    public static final byte[] PAGE = "[{\"step\":8,\"docId\":\"course/c1.png,course/c1_d1.png\",\"currentPageNum\":1,\"pageCount\":2}]"
            .getBytes(StandardCharsets.UTF_8), STROKE = ("[{\"step\":1,\"x\":0.1,\"y\":0.1,\"rgb\":-16777216,\"size\":3,\"type\":1},"
            + "{\"step\":3,\"x\":0.5,\"y\":0.5,\"rgb\":-16777216,\"size\":3,\"type\":1}]").getBytes(StandardCharsets.UTF_8);

    /** Calls 李老师, who answers (the first minute is charged) and opens the whiteboard. */
    private ChatCallActivity_z whiteboardCall() {
        ChatCallActivity_z call = callTeacher();
        assertShows(call, "李老师");
        // Before the teacher answers, the video area is hidden; 400 ms later it shows; another 400
        // ms later the whiteboard replaces it.
        assertFalse(shown(call, R.id.video_huabu_relative_z));
        idle(400);
        assertTrue("not answered", shown(call, R.id.video_huabu_relative_z));
        // The first minute is charged on answering; the later tests compare against this 498 to
        // show no further minute was charged.
        waitFor("not charged", () -> "498".equals(server.state().user(PHONE).s("money")));
        idle(400);
        assertTrue("no whiteboard", shown(call, R.id.doodleView22));
        assertFalse(shown(call, R.id.video_huabu_relative_z));
        return call;
    }

    @Test
    public void paidCallWithWhiteboardIsChargedAndHungUp() {
        ChatCallActivity_z call = whiteboardCall();
        // PAGE's currentPageNum is zero-based: 1 of pageCount 2 is shown as "2/2".
        ImCloud.get().whiteboardData(call.rtsSessionId, "t1001", PAGE);
        waitFor("no page", () -> "2/2".equals(((TextView) call.findViewById(R.id.tv_kejian_pager)).getText().toString()));
        ImCloud.get().whiteboardData(call.rtsSessionId, "t1001", STROKE);
        // An always-true condition makes waitFor idle the looper once, so the stroke packet gets
        // processed.
        waitFor(() -> true);
        // STROKE holds two points, step 1 and step 3, so the teacher's data holds 2 entries.
        assertEquals(2, call.doodleView.getUserData().get("t1001").size());
        hangUpWithConfirm(call);
        // sendData returning false means hanging up also closed the whiteboard's RTS session.
        assertFalse("whiteboard left open", RTSManager.getInstance().sendData(new RTSTunData(call.rtsSessionId, "20180001", STROKE, STROKE.length)));
        assertEquals("498", server.state().user(PHONE).s("money"));
    }

    /** The teacher hangs up during the whiteboard: the screen closes (closing it stops the per-minute charge). */
    @Test
    public void teacherHangUpDuringTheWhiteboardEndsTheCall() {
        ChatCallActivity_z call = whiteboardCall();
        ImCloud.get().peerHangUp();
        waitToast("对方结束了视频通话");
        assertTrue(call.isFinishing());
    }

    /** Back, 确定 during the whiteboard: the call is hung up, the screen closes and the charge stops. */
    @Test
    public void endingTheCallDuringTheWhiteboard() {
        ChatCallActivity_z call = whiteboardCall();
        call.onBackPressed();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitToast("您挂断了视频通话");
        waitFor("still open", call::isFinishing);
        // The charging flag is cleared, so no further minute is taken after the call ends.
        assertFalse(call.isKouFei);
        assertEquals("498", server.state().user(PHONE).s("money"));
    }

    @Test
    public void tooLittleBalanceRefusesTheCall() {
        // A balance of 1.5 is below the 2-per-minute price, so the call must be refused before any
        // call screen starts.
        server.state().user(PHONE).put("money", "1.5");
        ChatActivity chat = chatWithTeacher(loggedIn(PHONE));
        videoCallButton(chat);
        waitToast("您余额不足,暂时无法开启视频直播");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The minute's charge is refused: the call ends by itself (the refusal's toast gives way to the hang-up's). */
    @Test
    public void callEndsWhenTheBalanceRunsOut() {
        ChatCallActivity_z call = callTeacher();
        // The balance is lowered after the call opened, so the per-minute charge is refused; the
        // unchanged "1" afterwards shows nothing was partly deducted.
        server.state().user(PHONE).put("money", "1");
        idle(400);
        waitFor("not ended", call::isFinishing);
        assertEquals("1", server.state().user(PHONE).s("money"));
    }

    private ChatCallActivity answerIncomingCall() {
        loggedIn(PHONE);
        // Simulates teacher t1001 calling this user, which makes the app start ChatCallActivity by
        // itself.
        ImCloud.get().incomingCall("t1001", AVChatType.VIDEO);
        ChatCallActivity call = next(ChatCallActivity.class);
        waitFor("no caller", () -> screenText(call.getWindow().getDecorView()).contains("李老师"));
        click(call, R.id.chatcall_ok_image);
        assertShows(call, "接听成功");
        assertTrue(shown(call, R.id.video_huabu_relative));
        return call;
    }

    @Test
    public void incomingCallAnsweredThenHungUp() {
        ChatCallActivity call = answerIncomingCall();
        idle(400);
        assertTrue("no whiteboard", shown(call, R.id.doodleView22));
        hangUpWithConfirm(call);
        // The first message returned for the session between this user's account 20180001 and
        // t1001 must be the call record.
        IMMessage last = ImCloud.get().queryMessages("20180001", "t1001", SessionTypeEnum.P2P, 0, 1).get(0);
        assertEquals(MsgTypeEnum.avchat, last.getMsgType());
    }

    @Test
    public void peerHangUpClosesTheCall() {
        ChatCallActivity call = answerIncomingCall();
        ImCloud.get().peerHangUp();
        waitFor("still open", call::isFinishing);
        // The screen is finishing but not yet destroyed, so its text can still be read.
        assertShows(call, "对方已挂断");
    }
}
