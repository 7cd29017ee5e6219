// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (billing). The "WeChat app" behind
// the returned IWXAPI takes well-formed requests and the user never pays: each pay request ends as
// ERR_USER_CANCEL (-2), kept as lastErrCode and, as WeChat does, handed back by starting the app's
// <package>.wxapi.WXPayEntryActivity, whose handleIntent call passes it on to onResp.
// Only test code (a class in this package under src/test) may set testErrCode; no start or setting passes a payment.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    private static final String TYPE = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode";

    /** Null in the app; package-private so that only a test in this package can set it. */
    static volatile Integer testErrCode;
    static volatile BaseReq lastReq;
    static volatile int lastErrCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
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
                final Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(TYPE, req.getType()).putExtra(ERR, lastErrCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req.getType() == PayReq.TYPE && context.getPackageManager().resolveActivity(answer, 0) != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            context.getApplicationContext().startActivity(answer);
                        }
                    });
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || intent.getIntExtra(TYPE, 0) != PayReq.TYPE) {
                    return false;
                }
                BaseResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR, ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
