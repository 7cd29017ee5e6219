package com.telletia.Iyouwen.ui.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;

import nimcloud.ImCloud;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the chat tests: find what a user sees, tap it, hand results back, read the IM cloud. */
abstract class ChatBase extends AppTest {

    /** The first visible TextView whose text contains s. */
    static TextView withText(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps what shows s as a user would: the view or row around it that reacts to a tap. */
    static void tap(View root, String s) {
        View v = withText(root, s);
        assertNotNull("nothing shows " + s, v);
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                if (list.performItemClick(v, pos, list.getItemIdAtPosition(pos))) break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        assertNotNull("nothing to tap around " + s, v);
        waitFor(() -> true);
    }

    static void tap(Activity a, String s) {
        tap(a.getWindow().getDecorView(), s);
    }

    /** The view with this id in the dialog on top. */
    static View inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.findViewById(id);
    }

    static void tapInDialog(int id) {
        assertTrue(inDialog(id).performClick());
        waitFor(() -> true);
    }

    /** Opens the conversation named name from the message tab's list. */
    static ChatActivity openChat(Activity main, String name) {
        waitShows(main, name);
        tap(main, name);
        ChatActivity chat = next(ChatActivity.class);
        waitFor(() -> withText(chat.findViewById(com.telletia.Iyouwen.R.id.chatUserName), name) != null);
        return chat;
    }

    /** The session as account sees it in the IM cloud, oldest first. */
    static List<IMMessage> history(String account, String session, SessionTypeEnum type) {
        List<IMMessage> l = ImCloud.get().queryMessages(account, session, type, 0, 0);
        java.util.Collections.reverse(l);
        return l;
    }

    static IMMessage last(String account, String session, SessionTypeEnum type) {
        List<IMMessage> l = history(account, session, type);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }
}
