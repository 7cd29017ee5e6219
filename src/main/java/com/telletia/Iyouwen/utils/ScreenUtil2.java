package com.telletia.Iyouwen.utils;

import android.content.res.Resources;

/**
 * dp to px with the system display density.
 */
public class ScreenUtil2 {

    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
