/*
 * Feeds a classic adapter-backed list of chat room entries. The whole list is swapped in through
 * notifyDataSetChanged(List). Each row is inflated once and keeps its ViewHolder in the view tag
 * for reuse. The name field is filled by NIMClientUtil from the entry's name, and the content is
 * set as plain text.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.RoomUserBean;
import com.telletia.Iyouwen.utils.NIMClientUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表adapter
 */

public class ChatRoomChatlistAdapter extends BaseAdapter {


    Context context;
    List<RoomUserBean> messagesActivity;

    public ChatRoomChatlistAdapter(Context context) {
        this.context = context;
        messagesActivity = new ArrayList<>();

    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * appear on the next redraw; passing null makes getCount throw.
     */
    public void notifyDataSetChanged(List<RoomUserBean> messagesActivity) {

        this.messagesActivity = messagesActivity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messagesActivity.size();
    }

    @Override
    public Object getItem(int i) {
        return messagesActivity.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an entry when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means layout parameters declared on the row's root
            // element are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_chatroomlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder that was stored in its tag when it was
            // first inflated, so no second lookup is needed.
            holder = (ViewHolder) view.getTag();
        }
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, messagesActivity.get(i).getName(),holder.userNameChatRoom);
        holder.contentChatRoom.setText(messagesActivity.get(i).getContent());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.userNameChatRoom)
        TextView userNameChatRoom;
        @BindView(R.id.contentChatRoom)
        TextView contentChatRoom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
