/*
 * Shows chat room messages in a RecyclerView from a list the adapter holds by reference. Each row
 * shows the sender's nickname, or the sender's account when no nickname is set, then the message
 * content. A marker view is visible only when the sender's account equals the creator of the chat
 * room cached in AppCache.
 */
package com.telletia.Iyouwen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.AppCache;

import java.util.List;

public class ChatRoomListAdapter extends RecyclerView.Adapter<ChatRoomListAdapter.MyHolder> {

    /**
     * Not copied, so whoever owns this list must call the adapter's notify methods after changing
     * it.
     */
    private List<ChatRoomMessage> chatRoomMessageList;

    public ChatRoomListAdapter(List<ChatRoomMessage> chatRoomMessageList) {
        this.chatRoomMessageList = chatRoomMessageList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout parameters while
        // leaving attaching to RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_list, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ChatRoomMessage chatRoomMessage = chatRoomMessageList.get(position);
        // For a message from account "a1" with no nickname, the name field shows "a1".
        holder.tvUserName.setText(chatRoomMessage.getFromNick() == null ?
                chatRoomMessage.getFromAccount()
                : chatRoomMessage.getFromNick());
        holder.tvMsgContent.setText(chatRoomMessage.getContent());
        String fromAccount = chatRoomMessage.getFromAccount();
        String creator = AppCache.getChatRoomInfo().getCreator();
        // AppCache must already hold the chat room info and the sender account must be non-null,
        // since equals is called on it; any sender other than the creator hides the marker.
        holder.tvIsTeacher.setVisibility(fromAccount.equals(creator) ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getItemCount() {
        return chatRoomMessageList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvIsTeacher, tvMsgContent;

        public MyHolder(View itemView) {
            super(itemView);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvIsTeacher = (TextView) itemView.findViewById(R.id.tv_isTeacher);
            tvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        }
    }

}
