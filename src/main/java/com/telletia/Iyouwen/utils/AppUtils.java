package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.telletia.Iyouwen.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Device and app helpers: version, keyboard, sizes, which screen is in front.
 */
public class AppUtils {

    /** Preset top-up amounts (个豆) offered on the recharge screen. */
    private static final String[] GEDOU_SELECT = {"10", "30", "50", "100", "200", "500"};

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static List<String> getAppGeDouSelect() {
        return new ArrayList<>(Arrays.asList(GEDOU_SELECT));
    }

    /**
     * Watches the screen's visible area; when the soft keyboard covers part of it, its height is
     * saved under SP "keyboardHeight" (read by the chat screen to size its panels).
     */
    public static void keyboardHeight(final Activity activity) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int keyboard = screenHeight - r.bottom;
                // Less than a quarter of the screen is a navigation/status bar, not a keyboard.
                if (screenHeight > 0 && keyboard > screenHeight / 4
                        && keyboard != SPUtils.getInt("keyboardHeight", 0)) {
                    SPUtils.saveInt("keyboardHeight", keyboard);
                }
            }
        });
    }

    /** Hides the soft keyboard of the activity. */
    public static void GoneKeyView(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** Whether the given activity is the screen in front. */
    public static boolean isForeground(Context context, Activity activity) {
        return activity != null && !activity.isFinishing()
                && activity == ActivityManager.getInstance().getResumedActivity();
    }

    /** Whether the screen in front is of the class with this name. */
    public static boolean isForeground(Context context, String className) {
        Activity resumed = ActivityManager.getInstance().getResumedActivity();
        return className != null && resumed != null && className.equals(resumed.getClass().getName());
    }

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int getDeviceWidth() {
        return MyApplication.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /** File size as text: B, KB, MB or GB. */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }
}
