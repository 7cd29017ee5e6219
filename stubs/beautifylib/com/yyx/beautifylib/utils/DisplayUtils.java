// Stand-in for beautifylib's com.yyx.beautifylib.utils.DisplayUtils: dp to pixel conversion.
package com.yyx.beautifylib.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
