/*
 * Declares the three roles of the discussion chat tab: the view hands out its message list and
 * input box and toggles the refresh spinner, the presenter drives loading and sending, and the
 * model talks to the chat room service and reports back to the presenter.
 */
package com.telletia.Iyouwen.ui.video.discuss;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.telletia.Iyouwen.base.BaseContract;

import java.util.List;

public interface DiscussContract {

    interface View extends BaseContract.BaseView {

        RecyclerView getRecyclerView();

        EditText getEditText();

        void showRefresh(boolean isShow);

    }

    interface Presenter<View> extends BaseContract.BasePresenter<View> {

        void initData();

        void sendMsg();

        void loadHistroyMsg(boolean isFirst);

        void loadHistoryMsgSuccess(List<ChatRoomMessage> chatRoomMessageList);

        void newMessage(List<ChatRoomMessage> chatRoomMessageList);

    }

    interface Model<Presenter> extends BaseContract.Model<Presenter> {

        void registerObservers(boolean state);

        /**
         * The time is in epoch milliseconds; the presenter passes either the current time or the
         * time of its oldest loaded message.
         */
        void loadHistoryMsg(long time);

        ChatRoomMessage sendMessage(String content);


    }
}
