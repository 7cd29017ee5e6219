package com.telletia.Iyouwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import nimcloud.ImCloud;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Base of the app's tests: a fresh backend stand-in per test, and helpers that drive screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    /** Seeded student 小明 (see stubs/server/backend/seed.json); all seeded users have this password. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123456";

    @Before
    public void startServer() throws Exception {
        // SPUtils keeps the preferences of the first application it saw; each test has a new one
        java.lang.reflect.Field sp = SPUtils.class.getDeclaredField("sharedPreferences");
        sp.setAccessible(true);
        sp.set(null, null);
        // the online-state manager registers its observer only once; each test has a new IM cloud
        java.lang.reflect.Field online = OnlineStateEventManager.class.getDeclaredField("onlineStateEventManager");
        online.setAccessible(true);
        online.set(null, null);
        ImCloud.reset();
        server = BackendServer.start();
        Finals.initUrls();
    }

    /** The screens this test started. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new java.util.ArrayList<>();

    /** Closes the test's screens, newest first, as the system would, so that their polling threads end; then the server. */
    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("closing " + started.get(i).get().getClass().getSimpleName() + ": " + e);
            }
        }
        started.clear();
        server.stop();
    }

    /** The launcher with a saved account (as after an earlier login): auto-login, IM login, then the main screen. */
    protected MainActivity loggedIn(String phone) {
        SPUtils.saveString(SPUtils.ZHANGHAO, phone);
        SPUtils.saveString(SPUtils.MIMA, PASSWORD);
        launch();
        next(StartPagerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        return next(MainActivity.class);
    }

    /** Idles the main looper until the condition holds (OkHttp answers on its own threads), 10 s at most; its clock moves on with the wait, so posts delayed after a reply run too. */
    protected static void waitFor(Callable<Boolean> condition) {
        waitFor("timed out", condition);
    }

    protected static void waitFor(Object what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) return;
                assertTrue(String.valueOf(what), System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity the way the system does, from the manifest's MAIN/LAUNCHER intent. */
    protected static Activity launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher in the manifest", main);
        return start(main);
    }

    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            started.add(Robolectric.buildActivity(cls, intent).setup());
            return started.get(started.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes one of the test's screens as the system does when the user leaves it. */
    protected static void close(Activity a) {
        a.finish();
        for (int i = 0; i < started.size(); i++)
            if (started.get(i).get() == a) started.remove(i).pause().stop().destroy();
    }

    /** Waits until some screen starts an activity of the given class, then starts it. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Class<A> cls) {
        final Intent[] found = new Intent[1];
        final StringBuilder seen = new StringBuilder("waiting for " + cls.getSimpleName() + "; started:");
        waitFor(seen, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                seen.append(' ').append(i.getComponent());
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return (A) start(found[0]);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that a person sees on the screen, one per line. */
    protected static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The texts the activity's screen shows. */
    protected static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** What the screen shows, read when a wait times out. */
    protected static Object seen(Activity a) {
        return new Object() {
            @Override
            public String toString() {
                return text(a);
            }
        };
    }

    protected static void waitShows(Activity a, String s) {
        waitFor(seen(a), () -> text(a).contains(s));
    }

    protected static void waitToast(String s) {
        waitFor("toast " + s, () -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first shown TextView whose text is exactly this, or null. */
    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Hands the finished callee's result to the caller, as the system does. */
    protected static void returnResult(Activity caller, Activity callee) {
        waitFor(callee.getClass().getSimpleName() + " still open", callee::isFinishing);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void assertShows(Activity a, String text) {
        String seen = screenText(a.getWindow().getDecorView());
        assertTrue("screen does not show '" + text + "':\n" + seen, seen.contains(text));
    }

    protected static void assertStarted(Class<?> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }
}
