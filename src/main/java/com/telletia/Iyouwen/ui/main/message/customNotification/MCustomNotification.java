/*
 * Subscribes to the NIM SDK's custom notification stream as soon as it is constructed. It passes
 * the raw content of each notification whose text contains msgtype to the ICustomNotification
 * callback, unparsed. The owner turns the subscription off later by calling
 * theTrendsNotification(false).
 */
package com.telletia.Iyouwen.ui.main.message.customNotification;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class MCustomNotification {

    ICustomNotification iCustomNotification;

    public MCustomNotification(ICustomNotification iCustomNotification) {
        this.iCustomNotification = iCustomNotification;
        // The observer field initializer runs before this constructor body, so the observer is
        // already set when it is registered here.
        theTrendsNotification(true);
    }

    public void theTrendsNotification(boolean register) {
        // Passing true registers the observer; the owner passes false when it goes away.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, register);
    }

    Observer<CustomNotification> observer = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            try {
                // This is a substring test, not a parse. Null content throws here and is swallowed
                // by the catch, as is any exception from the callback, so one bad message does not
                // stop later ones.
                if (message.getContent().indexOf("msgtype") != -1) {
                    iCustomNotification.getCustomNotification(message.getContent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
