/*
 * Callback that receives the raw content string of a matching notification.
 */
package com.telletia.Iyouwen.ui.main.message.customNotification;

public interface ICustomNotification {
    public void getCustomNotification(String data);
}
