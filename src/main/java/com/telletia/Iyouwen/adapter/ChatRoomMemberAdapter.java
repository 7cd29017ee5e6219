/*
 * Shows chat-room members in item_user_list rows. The screen hands over a new member list through
 * notifyDataSetChanged(List), which replaces the held list and redraws. Each row is filled from
 * its ChatRoomMember alone: a display name, an avatar address built on Finals.IMAGE_URL, and a
 * label combining role and presence.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The people in the classroom's chat room: avatar, nickname, and whether each is the teacher (the
 * room's creator) or a student, online or gone.
 */
public class ChatRoomMemberAdapter extends BaseAdapter {

    private Context context;
    private List<ChatRoomMember> members = new ArrayList<>();

    public ChatRoomMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Overload that takes the new list; null becomes an empty list so getCount stays at 0 rather
     * than failing. A non-null list is kept as given, not copied.
     */
    public void notifyDataSetChanged(List<ChatRoomMember> members) {
        this.members = members == null ? new ArrayList<ChatRoomMember>() : members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
            holder = new ViewHolder();
            holder.ivUserIcon = (CircleImageView) convertView.findViewById(R.id.iv_user_icon);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.OnLinType = (TextView) convertView.findViewById(R.id.OnLinType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatRoomMember member = members.get(position);
        // Falls back to the account when the nickname is null or empty, so a row never shows a
        // blank name.
        holder.tvUserName.setText(member.getNick() == null || member.getNick().length() == 0 ? member.getAccount() : member.getNick());
        Glide.with(context).load(Finals.IMAGE_URL + member.getAvatar()).into(holder.ivUserIcon);
        // Only MemberType.CREATOR is labelled 老师; every other member type is labelled 学生.
        String role = member.getMemberType() == MemberType.CREATOR ? "老师" : "学生";
        // Example: the creator while online shows 老师 在线, and any other member who is offline shows
        // 学生 离线.
        holder.OnLinType.setText(role + (member.isOnline() ? " 在线" : " 离线"));
        return convertView;
    }

    class ViewHolder {
        CircleImageView ivUserIcon;
        TextView tvUserName, OnLinType;
    }
}
