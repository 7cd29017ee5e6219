/*
 * Runs the app's start path under Robolectric with AppTest's helpers. launch() starts the
 * manifest's launcher, next() waits for and starts each screen the current one asks for, and
 * idling the main looper's clock lets the start pager's timed hand-off run. The tests cover a
 * fresh install ending on login, a saved account ending on the main screen, and a start image and
 * avatar that fail to load. show() dumps the visible texts of a screen, and a 720x1280 PNG of it,
 * for the -Dshow run.
 */
package com.telletia.Iyouwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * A1 on a fresh install: the launcher asks for the version and, with no saved account, opens the login screen.
 * Also the README's start command: with -Dshow=PATH it writes that screen as PATH.txt (and PATH.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void freshStartShowsLogin() throws Exception {
        // launch() resolves the manifest's MAIN/LAUNCHER intent, so this checks the manifest's
        // launcher entry as well as the class.
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomePageActivity);
        next(StartPagerActivity.class);
        // Moves the looper clock four seconds in one step so the start pager's delayed hand-off
        // runs now instead of over many of next()'s 20 ms polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LoginActivity login = next(LoginActivity.class);
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        // Null in an ordinary run, so nothing is written unless the test was started with
        // -Dshow=PATH.
        String show = System.getProperty("show");
        if (show != null) show(login, show);
    }

    @Test
    public void savedAccountLogsInToMain() {
        MainActivity main = loggedIn(PHONE);
        assertTrue(main.findViewById(R.id.rg_bottom).isShown());
        // Both values are saved by the auto-login from the server's reply, so they prove the login
        // actually reached the backend.
        assertEquals(PHONE, SPUtils.getString(SPUtils.PHONE));
        assertEquals("20180001", SPUtils.getString(SPUtils.YUNACCOUNT));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startImageAndAvatarThatFailToLoadStillOpenMain() {
        ((Map<String, Object>) server.state().conf.get("version")).put("paramimg", "start/gone.png");
        // An empty avatar URL and a start image path the server does not serve make both loads
        // fail; the test passes as long as next() still finds MainActivity within its time limit.
        server.state().user(PHONE).put("headimg", "");
        SPUtils.saveString(SPUtils.ZHANGHAO, PHONE);
        SPUtils.saveString(SPUtils.MIMA, PASSWORD);
        launch();
        next(MainActivity.class);
    }

    static void show(Activity a, String path) throws Exception {
        View root = a.getWindow().getDecorView();
        String text = a.getClass().getName() + "\n" + screenText(root);
        // getAbsoluteFile first, because a bare name such as "login" has no parent as a relative
        // File and getParentFile would return null.
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        Files.write(new File(path + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.out.println(text);
        // EXACTLY specs force a 720x1280 px layout whatever the emulated display is; with NATIVE
        // graphics mode the draw below produces real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        // try-with-resources closes the PNG file even if compress throws; the quality 100 has no
        // effect for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(path + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + path + ".png");
    }
}
