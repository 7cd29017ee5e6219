package com.telletia.Iyouwen.ui.main.find;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.ui.main.MainActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Helpers of the Find and consultant tests: tabs, waiting for texts, tapping what shows a text. A tall screen. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class Screens extends AppTest {

    /** Logs in and switches the main screen to a tab by its RadioButton. */
    protected MainActivity tab(int radioButton) {
        MainActivity main = loggedIn(PHONE);
        main.findViewById(radioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the texts the view shows pass the check. */
    protected static void waitText(final View v, final java.util.function.Predicate<String> check) {
        waitFor(new Object() {
            public String toString() {
                return "not shown on: " + screenText(v);
            }
        }, () -> check.test(screenText(v)));
    }

    /** Taps the shown text: its nearest clickable ancestor, or its row in a list. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' on " + screenText(root), v);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                assertTrue(c.performClick());
                break;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The resource id of the image an ImageView shows. */
    protected static int icon(View image) {
        return shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Whether the text shows a before b (both shown). */
    protected static boolean before(String s, String a, String b) {
        return s.contains(a) && s.contains(b) && s.indexOf(a) < s.indexOf(b);
    }

    /** The row of a list that shows the text (to tap inside one row of several alike). */
    protected static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' on " + screenText(root), v);
        while (!(v.getParent() instanceof AdapterView || v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    /** Presses the button with this text in the dialog on top. */
    protected static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        tap(d.getWindow().getDecorView(), text);
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(callee);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        back(callee, caller);
    }

    /** Leaves a screen (back) so that the one below is in front again. */
    protected static void back(Activity from, Activity to) {
        if (!from.isFinishing()) from.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(to);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
