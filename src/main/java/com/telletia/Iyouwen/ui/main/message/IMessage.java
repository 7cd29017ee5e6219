/*
 * Callback through which MessagePresenter tells its view that an incoming custom notification has
 * been stored.
 */
package com.telletia.Iyouwen.ui.main.message;

public interface IMessage {
    void theTrendsNotification();
}
