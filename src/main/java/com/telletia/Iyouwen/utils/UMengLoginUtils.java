/*
 * Runs third-party login for QQ, WeChat and Sina Weibo through the UMeng social SDK and passes the
 * returned profile fields to a listener the caller supplies. A caller gets the lazily created
 * singleton and calls otherLogin with an Activity, a platform and a listener. The instance
 * registers itself as the SDK callback, so onComplete, onError and onCancel use the platform and
 * listener stored by the latest otherLogin call. Because that state lives in one shared instance,
 * a second login started before the first one finishes replaces the listener that the first one
 * reports to.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telletia.Iyouwen.MyApplication;

import java.util.Map;

public class UMengLoginUtils implements UMAuthListener {

    /**
     * Single instance shared by all callers, created on the first getInstence call.
     */
    private static UMengLoginUtils UMengloginUtils;
    private UMShareAPI umShareAPI;
    private OtherLoginListener otherLoginListener;
    private OtherLoginType otherLoginType;

    private UMengLoginUtils() {
        init();
    }

    public static UMengLoginUtils getInstence() {
        if (UMengloginUtils == null) {
            UMengloginUtils = new UMengLoginUtils();
        }
        return UMengloginUtils;
    }

    private void init() {
        // Fetched once from the application context and reused for every login.
        umShareAPI = UMShareAPI.get(MyApplication.mContext);
    }

    public void otherLogin(Activity activity, OtherLoginType otherLoginType,
                           OtherLoginListener otherLoginListener) {
        Log.e("111111111111111","0000000000000");
        this.otherLoginListener = otherLoginListener;
        this.otherLoginType = otherLoginType;
        // Each enum value has a branch; getPlatformInfo requests authorization and user info, and
        // the answer comes back through this object's callbacks.
        switch (otherLoginType) {
            case QQ:
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
                break;
            case WeiXin:
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
                break;
            case Sina:
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, this);
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("onStart`````````",share_media.toString());
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // only the keys are logged, the values carry login tokens
        Log.e("map````",map.keySet().toString());
        // Sina returns its user id under "id", while QQ and WeChat use "openid"; that value is
        // passed as the openid argument, and a missing key gives null.
        if (otherLoginListener != null) {
            if (otherLoginType == OtherLoginType.Sina) {
                otherLoginListener.onOtherLoginSuccess(otherLoginType, map.get("id"), map.get("uid"), map.get("name"), map.get("iconurl"));
            } else {
                otherLoginListener.onOtherLoginSuccess(otherLoginType, map.get("openid"), map.get("uid"), map.get("name"), map.get("iconurl"));
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Log.e("111111111111111","222222222222");
        // Errors and cancellations both end in onOtherLoginFail, so the listener cannot tell them
        // apart.
        if (otherLoginListener != null) {
            otherLoginListener.onOtherLoginFail();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Log.e("111111111111111","333333333");
        if (otherLoginListener != null) {
            otherLoginListener.onOtherLoginFail();
        }
    }

    public enum OtherLoginType {
        QQ, Sina, WeiXin
    }

    public interface OtherLoginListener {
        /**
         * Arguments are filled from the SDK map in the order openid or id, uid, name, iconurl, so
         * img_classlist receives the avatar URL.
         */
        void onOtherLoginSuccess(OtherLoginType otherLoginType, String openid, String uid, String nickName, String img_classlist);

        void onOtherLoginFail();
    }
}
