// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands the request to WeChat; false when it is malformed. */
    boolean sendReq(BaseReq req);

    /** Passes WeChat's answer carried by an intent (to the app's wxapi entry screen) to the handler; false if none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
