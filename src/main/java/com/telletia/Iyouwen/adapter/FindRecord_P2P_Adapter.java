/*
 * Shows message search hits as chat rows. Each call inflates a fresh row view and sets the sender
 * avatar through NIMClientUtil using the message's sender account. It then shows the sender
 * nickname and the message content.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FindRecord_P2P_Adapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before the first mNotifyDataSetChanged call.
     */
    List<MsgIndexRecord> records = new ArrayList<>();
    Context context;

    public FindRecord_P2P_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and does not copy it. A null list would make getCount
     * throw NullPointerException.
     */
    public void mNotifyDataSetChanged(List<MsgIndexRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        MsgIndexRecord record = records.get(position);
        // convertView is ignored, so every bind pays the full inflate and view lookups.
        View item = LayoutInflater.from(context).inflate(R.layout.item_rectord_listview, null);
        CircleImageView item_chatfindrecord_userPic = (CircleImageView) item.findViewById(R.id.item_chatfindrecord_userPic);
        TextView item_chatfindrecord_userName = (TextView) item.findViewById(R.id.item_chatfindrecord_userName);
        TextView item_chatfindrecord_msg = (TextView) item.findViewById(R.id.item_chatfindrecord_msg);
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, records.get(position).getMessage().getFromAccount(), item_chatfindrecord_userPic);
        item_chatfindrecord_userName.setText(record.getMessage().getFromNick());
        item_chatfindrecord_msg.setText(record.getMessage().getContent());
        return item;
    }
}
