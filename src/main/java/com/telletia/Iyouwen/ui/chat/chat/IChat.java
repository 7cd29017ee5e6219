/*
 * Declares what a chat screen exposes: sending text and image paths, showing the more-actions
 * panel, and hooks called when a message is sent, fails, arrives, a message query returns, or a
 * refresh ends.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface IChat {
    void sendText();

    void sendImages(List<String> paths);

    /**
     * 发送消息后，更新本地消息列表
     *
     * @param message 发送的消息实体
     */
    void sendMessageComplete(IMMessage message);

    void queryMessage(List<IMMessage> messages);

    /**
     * 显示 更多操作 控件
     */
    void showMore();

    void sendMessageOnFailed(IMMessage message);

    void sendMessageOnSuccess(IMMessage message);

    void receiveMessageOnSuccess(IMMessage message);

    void onRefreshEnd();
}
