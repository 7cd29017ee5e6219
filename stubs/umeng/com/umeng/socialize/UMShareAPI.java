// Stand-in for the UMeng share SDK's com.umeng.socialize.UMShareAPI (third-party sign-in). There is no QQ/WeChat/Weibo
// client here: getPlatformInfo answers on the main looper with the identity set by the system properties
// iyouwen.oauth.uid / iyouwen.oauth.openid / iyouwen.oauth.name / iyouwen.oauth.icon (defaults: "<platform>_guest",
// uid, "<platform>用户", ""). iyouwen.oauth.result = "cancel" or "error" makes the user refuse or the platform fail.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE_INFO = 2;

    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final String outcome = System.getProperty("iyouwen.oauth.result", "complete");
        String uid = System.getProperty("iyouwen.oauth.uid", platform.name().toLowerCase() + "_guest");
        String openid = System.getProperty("iyouwen.oauth.openid", uid);
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put(platform == SHARE_MEDIA.SINA ? "id" : "openid", openid);
        data.put("name", System.getProperty("iyouwen.oauth.name", platform.name() + "用户"));
        data.put("iconurl", System.getProperty("iyouwen.oauth.icon", ""));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if ("cancel".equals(outcome)) {
                    listener.onCancel(platform, ACTION_GET_PROFILE_INFO);
                } else if ("error".equals(outcome)) {
                    listener.onError(platform, ACTION_GET_PROFILE_INFO, new IllegalStateException(platform + " authorization failed"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE_INFO, data);
                }
            }
        });
    }

    /** Platform clients answer through the calling activity; none runs here, so a result only gets logged. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "onActivityResult " + requestCode + "/" + resultCode + (data == null ? "" : " " + data));
    }
}
