package com.telletia.Iyouwen.weight.doodle;

import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

/**
 * 点对点白板的收发中心: as TransactionCenter, but on the one-to-one RTS session (RTSManager),
 * used by DoodleView2 in calls.
 */
public class TransactionCenter2 extends TransactionCenter {

    private static final TransactionCenter2 INSTANCE = new TransactionCenter2();

    public static TransactionCenter2 getInstance() {
        return INSTANCE;
    }

    @Override
    protected void send(RTSTunData data) {
        RTSManager.getInstance().sendData(data);
    }
}
