package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.course.MyCourseActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the Mine tab tests: reach the tab, tap texts, hand results back, save editors, answer dialogs and pickers, list rows, leave polling screens. */
public abstract class MineTest extends AppTest {

    MainActivity mine() {
        return mine(PHONE);
    }

    /** Logs in, opens the Mine tab, waits for the profile and taps the row with the given id; returns the screen it opens. */
    protected <A extends Activity> A fromMine(String phone, int row, Class<A> screen) {
        click(mine(phone), row);
        return next(screen);
    }

    /** Logs in and opens the Mine tab once the profile has loaded. */
    protected MainActivity mine(String phone) {
        MainActivity main = loggedIn(phone);
        main.findViewById(R.id.rb_mine).performClick(); // a RadioButton: its group, not a click listener, answers
        waitFor("profile", () -> shows(main, server.state().user(phone).s("usign")));
        return main;
    }

    /** Taps the text (or the row holding it, the nearest parent that answers taps). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until some screen asks for an activity of the given class; returns that intent (not started). */
    protected static Intent nextIntent(Class<?> cls) {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " not started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the screen that parent opened for a result, lets the user act there, and hands its result back. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A forResult(Activity parent, Class<A> cls, Consumer<A> user) {
        ShadowActivity.IntentForResult r;
        do r = shadowOf(parent).getNextStartedActivityForResult(); // the record holds every screen's starts
        while (r != null && !r.intent.getComponent().getClassName().equals(cls.getName()));
        assertNotNull(cls.getSimpleName() + " not started", r);
        A child = (A) start(r.intent);
        user.accept(child);
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(r.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return child;
    }

    static boolean shows(Activity a, String text) {
        return screenText(a.getWindow().getDecorView()).contains(text);
    }

    /** Saves an editor and hands its result back to the screen that opened it. */
    static void save(Activity parent, Activity editor) {
        click(editor, R.id.set_userinfo_ok);
        returnResult(parent, editor);
    }

    /** Turns the wheels of the date picker now shown and confirms. */
    static void pickDate(int y, int m, int d) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        int[] v = {y, m, d};
        int i = 0;
        for (View x : views) if (x instanceof NumberPicker) ((NumberPicker) x).setValue(v[i++]);
        for (View x : views) if (x instanceof Button && ((Button) x).getText().toString().equals("确定")) x.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the positive button of the alert dialog now shown. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<Activity> open = new ArrayList<>();


    /**
     * Mine → 课程. Waits for a second poll of the all tab (each reply sets a new adapter), so the next poll is 3 s away
     * when the test switches tabs (a poll reply landing after a switch would replace that tab's list).
     */
    MyCourseActivity courses() {
        click(mine(), R.id.mine_text_kecheng);
        MyCourseActivity a = opened(MyCourseActivity.class);
        ListView list = a.findViewById(R.id.list_course);
        until(() -> list.getAdapter() != null);
        Object first = list.getAdapter();
        until(() -> list.getAdapter() != first);
        return a;
    }

    /** The next started activity of that class; it is stopped after the test (ends MyCourseActivity's polling). */
    <A extends Activity> A opened(Class<A> cls) {
        A a = next(cls);
        open.add(a);
        return a;
    }

    @After
    public void leave() {
        for (Activity a : open) {
            new Instrumentation().callActivityOnPause(a);
            new Instrumentation().callActivityOnStop(a);
        }
    }

    /** waitFor, letting the screens' delayed posts run too (the clock moves 50 ms a round). */
    static void until(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** The row view the list shows at that position (as its adapter builds it). */
    static View row(AdapterView<?> list, int position) {
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    /** What the system does when a screen started for a result finishes: the caller gets the result. */
    static void finished(Activity caller, Activity done) {
        ShadowActivity.IntentForResult r;
        do r = shadowOf(caller).getNextStartedActivityForResult();
        while (!done.getComponentName().equals(r.intent.getComponent()));
        shadowOf(caller).receiveResult(r.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
