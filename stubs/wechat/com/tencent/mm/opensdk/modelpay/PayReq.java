// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq: an app-pay order to hand to WeChat.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Carries a WeChat pay order; checkArgs needs all seven fields non-empty and sign at most 1024
 * characters.
 */
public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public boolean checkArgs() {
        return filled(appId) && filled(partnerId) && filled(prepayId) && filled(nonceStr) && filled(timeStamp)
                && filled(packageValue) && filled(sign) && sign.length() <= 1024;
    }

    private static boolean filled(String s) {
        return s != null && s.length() > 0;
    }
}
