/*
 * Connects the discussion view to the chat room model and owns the list the adapter shows.
 * attachView creates the model, initData registers for live messages, sets up the list and loads
 * the first page. History pages are prepended, live and sent messages are appended, and the
 * adapter is refreshed each time.
 */
package com.telletia.Iyouwen.ui.video.discuss;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.telletia.Iyouwen.adapter.ChatRoomListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscussPresenter implements DiscussContract.Presenter<DiscussContract.View> {
    private DiscussContract.View view;
    private Activity activity;

    private DiscussContract.Model model;
    private List<ChatRoomMessage> chatRoomMessageList;
    private ChatRoomListAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Records whether the pending history load is a first load, so the async success callback can
     * decide whether to scroll.
     */
    private boolean isFirst;

    public DiscussPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(DiscussContract.View view) {
        this.view = view;
        this.recyclerView = view.getRecyclerView();

        // A fresh model is created on each attach, and this presenter is linked to it at once.
        model = new DiscussModel();
        model.attachPresenter(this);
    }

    @Override
    public void detachView() {
        // Unregistering comes first, because the model's observer calls the presenter without a
        // null check.
        model.registerObservers(false);
        model.detachPresenter();
    }

    @Override
    public void initData() {
        model.registerObservers(true);
        // The adapter keeps this same list, so every add below must be followed by
        // notifyDataSetChanged.
        chatRoomMessageList = new ArrayList<>();

        mAdapter = new ChatRoomListAdapter(chatRoomMessageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        loadHistroyMsg(true);

    }




    @Override
    public void loadHistroyMsg(boolean isFirst) {
        this.isFirst = isFirst;

        long time;
        if (isFirst) {
            time = new Date().getTime();
        } else {
            // Index 0 holds the oldest message. If it was sent at time T, the model asks for up to
            // 20 messages before T. An empty list falls back to the current time.
            time = chatRoomMessageList.size() != 0 ? chatRoomMessageList.get(0).getTime() : new Date().getTime();
        }

        model.loadHistoryMsg(time);
    }


    @Override
    public void sendMsg() {
        String content = view.getEditText().getText().toString().trim();
        if (content.length() != 0) {
            ChatRoomMessage message = model.sendMessage(content);
            if (message != null) {
                chatRoomMessageList.add(message);
                mAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(chatRoomMessageList.size() - 1);
            } else {
                view.showToast("消息发送失败,请稍后再试");
            }
            // The input is cleared whether or not the send succeeded.
            view.getEditText().setText("");
        }
    }

    @Override
    public void loadHistoryMsgSuccess(List<ChatRoomMessage> historyMsgList) {

        for (ChatRoomMessage msg : historyMsgList) {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                // Each kept message is inserted at index 0, so a page [A, B, C] ends up as C, B,
                // A, placed ahead of the messages already loaded.
                chatRoomMessageList.add(0, msg);
            }
        }
        mAdapter.notifyDataSetChanged();
        view.showRefresh(false);
        // Only a first load scrolls to the newest message. Paging back keeps the current position.
        if (chatRoomMessageList.size() != 0 && isFirst) recyclerView.smoothScrollToPosition(chatRoomMessageList.size() - 1);
    }

    @Override
    public void newMessage(List<ChatRoomMessage> chatRoomMessageList1) {
        for (ChatRoomMessage msg : chatRoomMessageList1) {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                // Live messages are appended at the end, and non-text types are dropped.
                chatRoomMessageList.add(msg);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (chatRoomMessageList.size() != 0) recyclerView.smoothScrollToPosition(chatRoomMessageList.size() - 1);
    }
}
