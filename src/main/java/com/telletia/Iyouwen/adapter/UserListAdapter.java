/*
 * Binds chat room members into a RecyclerView, showing each member's nick and an avatar loaded by
 * Glide from Finals.IMAGE_URL plus the avatar path. A mode value passed through
 * notifyDataSetChanged(int) picks the text colour for all rows: 0 gives white to both text views,
 * any other value gives c_666666.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {
    private List<ChatRoomMember> chatRoomMemberList;
    private Context context;
    /**
     * Colour mode read on every bind; it starts at 0, so rows are white until a caller passes
     * another value.
     */
    int scrren;

    public UserListAdapter(List<ChatRoomMember> chatRoomMemberList, Context context) {
        this.context = context;
        this.chatRoomMemberList = chatRoomMemberList;
    }

    /**
     * Overload that stores the mode before rebinding all rows; the order matters because
     * onBindViewHolder reads the field during that rebind.
     */
    public void notifyDataSetChanged(int scrren) {
        this.scrren = scrren;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item layout's own size
        // params while leaving attachment to the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChatRoomMember chatRoomMember = chatRoomMemberList.get(position);
        holder.tvUserName.setText(chatRoomMember.getNick());
        Glide.with(context).load(Finals.IMAGE_URL + chatRoomMember.getAvatar()).into(holder.ivUserIcon);
        Log.e("哈哈哈哈哈哈", "适配器里面的scrren:" + scrren);
        if (scrren == 0) {
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.white));
            holder.OnLinType.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.OnLinType.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.c_666666));
        }
    }

    @Override
    public int getItemCount() {
        return chatRoomMemberList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivUserIcon;
        /**
         * OnLinType only has its colour set by this adapter; its text is never changed here.
         */
        TextView tvUserName, OnLinType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            OnLinType = itemView.findViewById(R.id.OnLinType);
        }
    }
}
