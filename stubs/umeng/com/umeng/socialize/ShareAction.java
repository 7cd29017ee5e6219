// Stand-in for the UMeng share SDK's com.umeng.socialize.ShareAction. There is no QQ/WeChat/Weibo client here: the
// share is checked (platform, web card with a URL), logged, and reported to the callback on the main looper as
// onStart then onResult, or onError when it is incomplete.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        final UMWeb w = web;
        final UMShareListener l = callback;
        final String problem = activity == null ? "no activity" : p == null ? "no platform"
                : w == null || w.toUrl() == null || w.toUrl().length() == 0 ? "no web page to share" : null;
        if (problem == null) {
            Log.i("UMShare", p + " <- " + w.getTitle() + " | " + w.toUrl());
        }
        if (l == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (problem != null) {
                    l.onError(p, new IllegalArgumentException(problem));
                } else {
                    l.onResult(p);
                }
            }
        });
    }
}
