/*
 * Shares a web link card to QQ, QZone, WeChat, WeChat Moments or Sina Weibo through the UMeng
 * social SDK. The lazily created singleton builds one thumbnail from an app image resource when it
 * is constructed and attaches it to every link. shareWeb builds the card from url, title and
 * content and registers this instance as the callback. The callback logs every outcome but shows a
 * toast only on success.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.telletia.Iyouwen.MyApplication;
import com.telletia.Iyouwen.R;

public class UMengShareUtils implements UMShareListener {
    private static UMengShareUtils instance;
    private UMImage umImage;

    private UMengShareUtils() {
        init();
    }

    public static UMengShareUtils getInstence() {
        if (instance == null) {
            instance = new UMengShareUtils();
        }
        return instance;
    }

    private void init() {
        // Built from the application context, so the image does not depend on the Activity passed
        // to shareWeb.
        umImage = new UMImage(MyApplication.mContext, R.mipmap.iyouwen);
    }

    public void shareWeb(ShareType shareType, Activity activity, String url, String title, String content) {
        // A new UMWeb is built on every call, so one share's title and description never leak into
        // the next; only the thumbnail is shared.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(content);
        // The branches differ only in the SHARE_MEDIA target; each one sends the same UMWeb and
        // reports to this instance.
        switch (shareType) {
            case QQ:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web).setCallback(this).share();
                break;
            case Sina:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web).setCallback(this).share();
                break;
            case WeiXin:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(this).share();
                break;
            case WeiXin_Circle:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).setCallback(this).share();
                break;
            case QZone:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web).setCallback(this).share();
                break;
        }
    }

    public enum ShareType {
        QQ, QZone, WeiXin, WeiXin_Circle, Sina
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The platform's string form is put in front of the message in both the log entry and the
        // toast.
        Logger.i(share_media + "分享成功!");
        ToastUtils.showSingleToast(share_media + "分享成功!");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Failures and cancellations are only logged; the user sees no toast, and the Throwable's
        // details are not recorded.
        Logger.e(share_media + "分享失败!");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Logger.i(share_media + "分享取消");
    }
}
