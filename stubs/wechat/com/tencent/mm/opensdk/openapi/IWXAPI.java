// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands the request to WeChat; false when it is malformed. */
    boolean sendReq(BaseReq req);
}
