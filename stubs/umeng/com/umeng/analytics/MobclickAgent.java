// Stand-in for the UMeng analytics SDK's com.umeng.analytics.MobclickAgent: keeps the signed-in profile (no upload).
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    private static String provider;
    private static String puid;

    private MobclickAgent() {
    }

    /** Sign-in with the app's own account. */
    public static void onProfileSignIn(String id) {
        onProfileSignIn("_adhoc", id);
    }

    /** Sign-in through a third-party provider, e.g. "qq" with that platform's user id. */
    public static synchronized void onProfileSignIn(String provider, String id) {
        MobclickAgent.provider = provider;
        MobclickAgent.puid = id;
        Log.i("MobclickAgent", "profile sign-in " + provider + ":" + id);
    }

    public static synchronized String currentProfile() {
        return puid == null ? null : provider + ":" + puid;
    }
}
