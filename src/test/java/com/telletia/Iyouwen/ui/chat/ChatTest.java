/*
 * Runs the app's one-to-one chat screens end to end against the in-process IM cloud and backend.
 * Each test seeds messages through ImCloud, logs in, opens a conversation from the message tab and
 * acts as a user by tapping visible text or clicking views. It then checks both the screen and the
 * history the cloud keeps for the other account. Screens the app starts are picked up with next,
 * and results from the camera, pickers, map and info screens are handed back to the chat with
 * returnResult. The nested Media provider answers media queries so the video picker has exactly
 * one clip to offer.
 */
package com.telletia.Iyouwen.ui.chat;

import static com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.amap.MapActivity;
import com.telletia.Iyouwen.ui.amap.ShowMapActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChooseImageVideoActivity;
import com.telletia.Iyouwen.ui.chat.chat.PlayShortVideoActivity;
import com.telletia.Iyouwen.ui.chat.chat.ShortVideoActivity;
import com.telletia.Iyouwen.ui.image.ChatImagePagerActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;

import nimcloud.ImCloud;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The conversation list and P2P chat of 小明 (20180001) with 小红 (20180002): C1-C6, C9, C10, C19. */
public class ChatTest extends ChatBase {
    /**
     * history(HER, ME, P2P) reads the session from the receiving side, so asserts on it check what
     * reached the other account, not just what the chat screen shows.
     */
    static final String ME = "20180001", HER = "20180002";

    /**
     * Set by chatWithHer or by a test that logs in itself; JUnit builds a new instance for each
     * test, so it never carries over between tests.
     */
    MainActivity main;

    /**
     * Seeds one incoming message before login so a row for her exists in the conversation list for
     * openChat to find by name; every test using this helper therefore starts with that text as
     * the newest message of the session.
     */
    ChatActivity chatWithHer() {
        ImCloud.get().sendTextMessage(HER, ME, false, "你好小明");
        main = loggedIn(PHONE);
        return openChat(main, "小红");
    }

    @Test
    public void conversationListShowsLastMessagesUnreadAndSystemMessages() {
        ImCloud.get().sendTextMessage(HER, ME, false, "第一条");
        ImCloud.get().sendTextMessage(HER, ME, false, "明天见");
        ImCloud.get().sendTextMessage("t1001", "100001", true, "同学们好");
        main = loggedIn(PHONE);
        waitShows(main, "明天见");
        String list = text(main);
        // The team message was sent after hers, so its row must come earlier in the screen text,
        // i.e. the list shows the most recent conversation first.
        assertTrue(list, list.indexOf("初二数学交流群\n同学们好") < list.indexOf("小红\n明天见"));
        // (?s) lets . cross line breaks; the pattern wants her last message, exactly one line
        // after it, then a line holding 2, the unread count of her two messages.
        assertTrue(list, list.matches("(?s).*明天见\n[^\n]+\n2\n.*"));
        tap(main, "系统消息");
        next(SystemMessagwActivity.class);
    }

    @Test
    public void c1OpenChatShowsHistoryNewestLastClearsUnreadAndReceives() {
        // Sent before chatWithHer adds its greeting, so it is the older message and must appear
        // above it.
        ImCloud.get().sendTextMessage(HER, ME, false, "早上好");
        ChatActivity chat = chatWithHer();
        waitShows(chat, "你好小明");
        String s = text(chat);
        assertTrue(s, s.indexOf("早上好") < s.indexOf("你好小明"));
        // Opening the chat marks the session read, so the cloud's total unread count drops to
        // zero.
        assertEquals(0, ImCloud.get().getTotalUnreadCount());
        // A message arriving while the chat is open is shown at once and is still not counted as
        // unread after leaving the screen.
        ImCloud.get().sendTextMessage(HER, ME, false, "在吗");
        waitShows(chat, "在吗");
        chat.onBackPressed();
        assertEquals(0, ImCloud.get().getTotalUnreadCount());
    }

    @Test
    public void c2SendTextWithEmojiReachesTheOtherAccount() {
        ChatActivity chat = chatWithHer();
        type(chat, R.id.chatSendTextEditText, "你好");
        ((android.widget.EditText) chat.findViewById(R.id.chatSendTextEditText)).setSelection(2);
        click(chat, R.id.chaEmojImage);
        tap(chat, "\uD83D\uDE00");
        click(chat, R.id.chatSendTextButton);
        waitShows(chat, "你好\uD83D\uDE00");
        assertEquals("你好\uD83D\uDE00", last(HER, ME, P2P).getContent());
        // A successful send also clears the input field.
        assertEquals("", ((android.widget.TextView) chat.findViewById(R.id.chatSendTextEditText)).getText().toString());

        // Logs in on the second phone as the receiving account and checks the text in both her
        // conversation list and her chat.
        MainActivity hers = loggedIn("13800000002");
        waitShows(hers, "你好\uD83D\uDE00");
        waitShows(openChat(hers, "小明"), "你好\uD83D\uDE00");
    }

    @Test
    public void c2BlankTextIsNotSent() {
        ChatActivity chat = chatWithHer();
        // Spaces alone count as blank: the toast appears and the newest message on her side is
        // still the seeded greeting, so nothing was sent.
        type(chat, R.id.chatSendTextEditText, "   ");
        click(chat, R.id.chatSendTextButton);
        assertEquals("消息不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals("你好小明", last(HER, ME, P2P).getContent());
    }

    @Test
    public void c3RecordVoiceAndPlayItBack() {
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatAudioImage);
        android.view.View button = chat.findViewById(R.id.chatSendAudioButton);
        assertTrue(button.isShown());
        // The pressed button starts recording; idleFor then advances the main looper's clock by 3
        // seconds so timed work queued there runs before the release.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The bubble shows whole seconds while the attachment JSON stores milliseconds: a 3 s
        // press gives 3'' and "dur":3000.
        waitShows(chat, "3''");
        IMMessage sent = last(HER, ME, P2P);
        assertEquals(MsgTypeEnum.audio, sent.getMsgType());
        assertTrue(sent.getAttachment().toJson(true).contains("\"dur\":3000"));
        // Tapping the bubble plays the clip; its animation must run during playback and stop once
        // 4 s have passed, longer than the 3 s recording.
        tap(chat, "语音");
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) chat.findViewById(R.id.item_msg_audio_out_image)).getDrawable();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(playing.isRunning());

        // a press whose touch the system cancels is dropped; the next press records on its own
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // The label must be back to its idle text, and the following 1 s press must report 1000 ms
        // rather than 6000, so the cancelled 5 seconds were not kept.
        assertEquals("按住说话", ((android.widget.TextView) button).getText().toString());
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitShows(chat, "1''");
        assertTrue(last(HER, ME, P2P).getAttachment().toJson(true).contains("\"dur\":1000"));
    }

    @Test
    public void c4PhotoFromCameraIsSentAndViewed() {
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatMoreImage);
        click(chat, R.id.chatMorePz);
        ShortVideoActivity camera = next(ShortVideoActivity.class);
        tap(camera, "拍照");
        // The camera screen's result reaches the chat only through returnResult; without it no
        // image message would be sent.
        returnResult(chat, camera);
        waitFor(() -> last(HER, ME, P2P).getMsgType() == MsgTypeEnum.image);
        ImCloud.get().sendTextMessage(HER, ME, false, "收到");
        waitShows(chat, "收到");
        // Clicking the sent image bubble must open the image pager.
        chat.findViewById(R.id.item_msg_text_send_image).performClick();
        next(ChatImagePagerActivity.class);
    }

    /** The device's media store, holding one short video. */
    public static class Media extends ContentProvider {
        /**
         * Static because the provider instance is built by Robolectric, not by the test; it must
         * be set before the picker queries.
         */
        static String video;

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Standard media-store columns: _data holds the file path and duration the length in
            // milliseconds.
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "duration"});
            // Only URIs containing "video" get a row, so image queries return an empty cursor and
            // the picker lists just this 4000 ms clip.
            if (uri.toString().contains("video")) c.addRow(new Object[]{video, 4000});
            return c;
        }

        /**
         * Returning true reports that the provider loaded; the other operations are not used by
         * the picker.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void c4VideoFromPickerIsSentAndPlayed() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        // The clip holds 2048 zero bytes, which the chat shows as 2048 / 1024 = 2.00KB.
        Files.write(clip.toPath(), new byte[2048]);
        Media.video = clip.getAbsolutePath();
        Robolectric.buildContentProvider(Media.class).create("media");
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatMoreImage);
        click(chat, R.id.chatMoreZp);
        ChooseImageVideoActivity picker = next(ChooseImageVideoActivity.class);
        waitFor(() -> picker.findViewById(R.id.imageVideoLay) != null);
        picker.findViewById(R.id.imageVideoLay).performClick();
        click(picker, R.id.chossImageSend);
        returnResult(chat, picker);
        waitFor(() -> last(HER, ME, P2P).getMsgType() == MsgTypeEnum.video);
        waitShows(chat, "2.00KB");
        chat.findViewById(R.id.itemMsgTextVideo).performClick();
        PlayShortVideoActivity player = next(PlayShortVideoActivity.class);
        VideoView video = player.findViewById(R.id.videoView);
        // The player must be given the path of a file that really exists.
        assertTrue(new File(shadowOf(video).getVideoURIString()).isFile());
    }

    @Test
    public void c5SendPickedPlaceAndOpenIt() {
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatMoreImage);
        click(chat, R.id.chatMoreWz);
        MapActivity map = next(MapActivity.class);
        waitShows(map, "上海博物馆");
        tap(map, "上海博物馆");
        // The place picked on the map comes back as a location message that shows its name and,
        // when tapped, opens the map viewer on the same place.
        returnResult(chat, map);
        waitShows(chat, "上海博物馆");
        assertEquals(MsgTypeEnum.location, last(HER, ME, P2P).getMsgType());
        tap(chat, "上海博物馆");
        waitShows(next(ShowMapActivity.class), "上海博物馆");
    }

    @Test
    public void c6SendConsultantCardAndOpenIt() {
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatMoreImage);
        click(chat, R.id.chatMoreMp);
        GuWenActivity mine = next(GuWenActivity.class);
        waitShows(mine, "李老师");
        tap(mine, "李老师");
        returnResult(chat, mine);
        // After the card is chosen, the chat asks for a note in a dialog before sending.
        android.widget.EditText note = (android.widget.EditText) inDialog(R.id.send_liuyan);
        note.setText("推荐给你");
        tapInDialog(R.id.send_ok);
        waitShows(chat, "ID:t1001");
        waitShows(chat, "推荐给你");
        java.util.List<IMMessage> h = history(HER, ME, P2P);
        // Card and note arrive as two messages, so the card is second to last and the note last.
        IMMessage card = h.get(h.size() - 2);
        assertEquals(MsgTypeEnum.custom, card.getMsgType());
        assertTrue(card.getAttachment().toJson(true).contains("\"tnumber\":\"t1001\""));
        tap(chat, "ID:t1001");
        // The details screen receives the consultant id "1" from the card, not the account t1001.
        assertEquals("1", next(GuWenDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void c9ChatInfoAddsFriendSetsAliasMutesAndClearsHistory() {
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatUserInfoImage);
        ChatP2P_Info_Activity info = next(ChatP2P_Info_Activity.class);
        // Opening the info screen adds her as a friend in the cloud.
        waitFor(() -> ImCloud.get().friend(HER) != null);
        waitShows(info, "小红");
        // The nickname line appears only once an alias is set; it then shows her real name while
        // the name field shows the alias.
        assertFalse(text(info).contains("昵称:  小红"));
        click(info, R.id.chat_info_p2p_ALIAS);
        // Confirming with an empty alias is refused with a toast.
        tapInDialog(R.id.exitOn);
        assertEquals("备注名不可为空", ShadowToast.getTextOfLatestToast());
        click(info, R.id.chat_info_p2p_ALIAS);
        ((EditText) inDialog(R.id.dialogEditAlias)).setText("红红");
        tapInDialog(R.id.exitOn);
        waitShows(info, "昵称:  小红");
        assertEquals("红红", ((TextView) info.findViewById(R.id.chat_info_p2p_username)).getText().toString());
        click(info, R.id.chat_info_p2p_msgmiandarao);
        // The mute switch turns message notifications off for this account.
        assertFalse(ImCloud.get().isNeedMessageNotify(HER));
        click(info, R.id.chat_info_p2p_qingkongjilu);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        returnResult(chat, info);
        // Clearing removes only the local side: this account's history is empty, but hers still
        // holds the greeting.
        assertFalse(text(chat).contains("你好小明"));
        assertTrue(history(ME, HER, P2P).isEmpty());
        assertEquals("你好小明", last(HER, ME, P2P).getContent());
    }

    @Test
    public void c10SearchHistoryAndOpenHit() {
        // An outgoing message sent before the chat opens gives the history two messages, only one
        // of them containing the search term.
        ImCloud.get().sendTextMessage(ME, HER, false, "明天上数学课");
        ChatActivity chat = chatWithHer();
        click(chat, R.id.chatUserInfoImage);
        ChatP2P_Info_Activity info = next(ChatP2P_Info_Activity.class);
        click(info, R.id.chat_info_p2p_chakanjilu);
        ChatFindRecordActivity find = next(ChatFindRecordActivity.class);
        type(find, R.id.chat_record_edit_input, "英语");
        // A term with no match shows the not-found line.
        waitShows(find, "未找到''英语''的相关结果");
        type(find, R.id.chat_record_edit_input, "数学");
        waitShows(find, "明天上数学课");
        assertFalse(text(find).contains("你好小明"));
        tap(find, "明天上数学课");
        // Tapping a hit opens a new chat screen on that session showing the message.
        ChatActivity hit = next(ChatActivity.class);
        waitShows(hit, "明天上数学课");
        waitShows(hit, "小红");
    }

    @Test
    public void c19OnlineBadgesOfConsultantsAndStudents() {
        main = loggedIn(PHONE);
        main.findViewById(R.id.rb_consultant).performClick();
        waitShows(main, "我的关注");
        tap(main, "我的顾问");
        tap(main, "我的关注");
        waitShows(main, "[在线]十年初中数学教学经验");
        waitShows(main, "[离线]物理实验达人");
        waitShows(main, "[离线]英语是我的最爱");
        // Event 1 marks her online and event 2 marks the teacher offline; each badge line changes
        // its prefix to match.
        ImCloud.get().publishOnlineEvent(HER, 1);
        waitShows(main, "[在线]英语是我的最爱");
        ImCloud.get().publishOnlineEvent("t1001", 2);
        waitShows(main, "[离线]十年初中数学教学经验");
    }
}
