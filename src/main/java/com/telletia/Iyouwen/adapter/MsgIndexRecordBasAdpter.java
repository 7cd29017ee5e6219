/*
 * Backs a ListView of search hits: the screen passes each result list to
 * notifyDataSetChanged(List), and getView binds recycled rows from it. Names and avatars come from
 * NIMClientUtil by session id, and the session type decides between the team lookup and the user
 * lookup.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the search over all conversations: per hit the conversation (a person's avatar and
 * name, or the group's), and the matching text or how many messages matched. A tap opens that
 * conversation.
 */
public class MsgIndexRecordBasAdpter extends BaseAdapter {

    private List<MsgIndexRecord> records = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, then redraws.
     */
    public void notifyDataSetChanged(List<MsgIndexRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        MyViewHolder holder;
        // A new row inflates and looks up its views once; a recycled row brings its holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rectord_listview, parent, false);
            holder = new MyViewHolder();
            holder.userPic = (CircleImageView) convertView.findViewById(R.id.item_chatfindrecord_userPic);
            holder.userName = (TextView) convertView.findViewById(R.id.item_chatfindrecord_userName);
            holder.msg = (TextView) convertView.findViewById(R.id.item_chatfindrecord_msg);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final MsgIndexRecord record = records.get(position);
        // Team sessions use the group lookup; every other session type is looked up as a user
        // account.
        if (record.getSessionType() == SessionTypeEnum.Team) {
            NIMClientUtil.getInstance().setRoomData(parent.getContext(), NIMClientUtil.SETNAME, record.getSessionId(), holder.userName);
            NIMClientUtil.getInstance().setRoomData(parent.getContext(), NIMClientUtil.SETIMAGE, record.getSessionId(), holder.userPic);
        } else {
            NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, record.getSessionId(), holder.userName);
            NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETIMAGE, record.getSessionId(), holder.userPic);
        }
        // A count above 1 shows a summary, e.g. a count of 3 gives "3条相关的聊天记录"; a count of 1 or
        // less shows the matching text.
        holder.msg.setText(record.getCount() > 1 ? record.getCount() + "条相关的聊天记录" : record.getText());
        // Set again on each bind, so a recycled row opens the conversation of the record it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), ChatActivity.class);
                // ChatActivity reads these two extras; the enum goes in as a Serializable.
                intent.putExtra("sessionId", record.getSessionId());
                intent.putExtra("sessionTypeEnum", record.getSessionType());
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views and is stored in the row's tag.
     */
    class MyViewHolder {
        CircleImageView userPic;
        TextView userName, msg;
    }
}
