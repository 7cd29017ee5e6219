package com.telletia.Iyouwen.ui.main.mine;

import android.app.Activity;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;

/** Helpers of the Mine tab's tests. */
public abstract class MineTest extends AppTest {

    /** Logs in, opens the Mine tab, waits for the profile and taps the row with the given id; returns the screen it opens. */
    protected <A extends Activity> A fromMine(String phone, int row, Class<A> screen) {
        MainActivity main = loggedIn(phone);
        main.findViewById(R.id.rb_mine).performClick(); // a RadioButton: its group, not a click listener, answers
        waitFor("profile", () -> shows(main, server.state().user(phone).s("usign")));
        click(main, row);
        return next(screen);
    }

    protected static boolean shows(Activity a, String text) {
        return screenText(a.getWindow().getDecorView()).contains(text);
    }
}
