/*
 * Lists chat-room messages as sender nickname and text. Rows that lack either one, or that carry
 * the room's leave or end-of-course marker content, are hidden rather than removed.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AvChatListAdapter extends BaseAdapter {

    /**
     * Replaced as a whole by onRefresh. It starts empty, so getCount is 0 before the first
     * refresh.
     */
    private List<ChatRoomMessage> list;

    public void onRefresh(List<ChatRoomMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public AvChatListAdapter() {
        this.list = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolders holders;
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_avchat_list, null);
            holders = new ViewHolders(convertView);
            convertView.setTag(holders);
        } else {
            holders = (ViewHolders) convertView.getTag();
        }

        String name;
        // The sender's nickname travels in the message's remote extension under "nick". With no
        // extension the name is empty and the row is hidden.
        Map<String, Object> remoteExtension = list.get(position).getRemoteExtension();
        if (remoteExtension != null) {
            name = (String) remoteExtension.get("nick");
        } else {
            name = "";
        }

        final String content = list.get(position).getContent();
        // Content equal to Finals.OUT_CHAT_ROOM or Finals.OVER_COURSE is hidden even when a
        // nickname exists.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(content) || content.equals(Finals.OUT_CHAT_ROOM) || content.equals(Finals.OVER_COURSE)) {
            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier message.
            holders.linAvchatItem.setVisibility(View.GONE);
        } else {
            holders.linAvchatItem.setVisibility(View.VISIBLE);
            holders.tvAvchatTeacherName.setText(name);
            holders.tvAvchatContent.setText(content);
        }
        return convertView;
    }

    class ViewHolders {
        LinearLayout linAvchatItem;
        TextView tvAvchatTeacherName;
        TextView tvAvchatContent;

        /**
         * Looks up the three views once for each inflated row.
         */
        public ViewHolders(View convertView) {
            tvAvchatTeacherName = convertView.findViewById(R.id.tv_avchat_teacher_name);
            tvAvchatContent = convertView.findViewById(R.id.tv_avchat_content);
            linAvchatItem = convertView.findViewById(R.id.lin_avchat_item);
        }
    }
}
