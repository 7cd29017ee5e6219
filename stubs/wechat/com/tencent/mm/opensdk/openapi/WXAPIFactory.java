// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (billing). The "WeChat app" behind
// the returned IWXAPI takes well-formed requests and the user never pays: each pay request ends as
// ERR_USER_CANCEL (-2). The app has no WXPayEntryActivity to receive that answer, so it is kept as lastErrCode.
// Only test code (a class in this package under src/test) may set testErrCode; no start or setting passes a payment.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    /** Null in the app; package-private so that only a test in this package can set it. */
    static volatile Integer testErrCode;
    static volatile BaseReq lastReq;
    static volatile int lastErrCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || !req.checkArgs()) {
                    Log.e("WXAPI", "sendReq: checkArgs fail");
                    return false;
                }
                lastReq = req;
                lastErrCode = testErrCode != null ? testErrCode : ERR_USER_CANCEL;
                Log.i("WXAPI", "sendReq type " + req.getType() + " for app " + appId + " -> errCode " + lastErrCode);
                return true;
            }
        };
    }
}
