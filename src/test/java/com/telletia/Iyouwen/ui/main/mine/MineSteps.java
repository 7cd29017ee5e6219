package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Consumer;

/** Helpers of the notes, schedule, guardian, follow and post tests (issue 13). */
public abstract class MineSteps extends AppTest {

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

    protected static boolean shows(Activity a, String text) {
        return screenText(a.getWindow().getDecorView()).contains(text);
    }

    /** The shown view whose text is exactly this, or null. */
    protected static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the text (or the row holding it, the nearest parent that answers taps). */
    protected static void clickText(View root, String text) {
        View v = text(root, text);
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
}
