/*
 * Sets an activity window's alpha and turns the dim-behind flag on or off, then writes the
 * attributes back so the change takes effect.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the screen behind a popup (alpha below 1) and restores it (alpha 1).
 */
public class WindowBackgroundUtils {

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1f clears the dim flag, so a value such as 0.99f still dims.
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
