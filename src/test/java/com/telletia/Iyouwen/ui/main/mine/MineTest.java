package com.telletia.Iyouwen.ui.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.telletia.Iyouwen.AppTest;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.MainActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the Mine tab tests: reach the tab, save editors, answer dialogs and pickers. */
public abstract class MineTest extends AppTest {

   /** Logs in and opens the Mine tab, waiting for the profile to arrive. */
    MainActivity mine() {
        MainActivity main = loggedIn(PHONE);
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> shows(main, "小明"));
        return main;
    }

    static boolean shows(Activity a, String text) {
        return screenText(a.getWindow().getDecorView()).contains(text);
    }

    /** Saves an editor and hands its result back to the screen that opened it. */
    static void save(Activity parent, Activity editor) {
        click(editor, R.id.set_userinfo_ok);
        waitFor(editor::isFinishing);
        shadowOf(parent).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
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
}
