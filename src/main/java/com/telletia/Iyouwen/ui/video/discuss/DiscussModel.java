/*
 * Wraps the NetEase IM chat room service for the discussion tab, using the room held in AppCache.
 * It pulls pages of history and sends text messages, and it passes incoming-message events on
 * through an observer. Results go to whichever presenter attachPresenter set. The observer must be
 * unregistered before detachPresenter clears that presenter, which is the order the presenter's
 * detachView uses.
 */
package com.telletia.Iyouwen.ui.video.discuss;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.telletia.Iyouwen.utils.AppCache;
import com.telletia.Iyouwen.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DiscussModel implements DiscussContract.Model<DiscussContract.Presenter> {

    private DiscussContract.Presenter presenter;

    public DiscussModel() {

    }

    @Override
    public void loadHistoryMsg(long time) {

        if (AppCache.getChatRoomInfo() == null) {
            Logger.i("roomInfo为空,获取历史消息失败");
            if (presenter != null) presenter.loadHistoryMsgSuccess(new ArrayList<ChatRoomMessage>());
        } else {
            // Asks for at most 20 messages before the given time. With no room info, nothing is
            // requested and the presenter gets an empty page.
            NIMClient.getService(ChatRoomService.class)
                    .pullMessageHistory(AppCache.getChatRoomInfo().getRoomId(), time, 20)
                    .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                        @Override
                        public void onResult(int code, List<ChatRoomMessage> result, Throwable exception) {
                            // A null result means the pull failed. It is logged, and the
                            // presenter gets an empty page so that its refresh ends.
                            if (presenter == null) {
                                // After detachPresenter the reply has nowhere to go and is
                                // dropped.
                                return;
                            }
                            if (result != null) {
                                presenter.loadHistoryMsgSuccess(result);
                            } else {
                                Logger.e("获取历史消息出错:" + (exception != null ? exception.getMessage() : code));
                                presenter.loadHistoryMsgSuccess(new ArrayList<ChatRoomMessage>());
                            }
                        }
                    });
        }
    }

    @Override
    public void registerObservers(boolean register) {
        // The same observer field is passed on both paths, so false removes exactly the instance
        // that true added.
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(incomingChatRoomMsg, register);
    }

    @Override
    public ChatRoomMessage sendMessage(String content) {
        ChatRoomMessage message;
        // A null return tells the presenter that nothing was sent, and it then shows a failure
        // toast instead of adding the message to the list.
        if (AppCache.getChatRoomInfo() == null) {
            Logger.i("roomInfo为空,发送聊天消息失败");
            message = null;
        } else {
            message = ChatRoomMessageBuilder.createChatRoomTextMessage(AppCache.getChatRoomInfo().getRoomId(), content);
            NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
        }
        return message;
    }

    @Override
    public void attachPresenter(DiscussContract.Presenter presenter) {
        // Set by the presenter's attachView right after it creates this model.
        this.presenter = presenter;
    }

    @Override
    public void detachPresenter() {
        presenter = null;
    }

    /**
     * Each non-null batch is passed to the presenter, which keeps only the text messages. The
     * presenter is not null-checked here, so the observer has to be unregistered before the
     * presenter is cleared.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages != null) {
                presenter.newMessage(messages);
            }
        }
    };
}
