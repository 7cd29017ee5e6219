/*
 * Lists bookable days, with each row showing a day label above a grid of time slots. loadMessage
 * swaps in a new day list and redraws. getView gives each row's grid a fresh YuYueTimeAdapter over
 * that day's subtime entries. A tap on a slot reaches the onTimeClickListener only when the slot's
 * headimg is empty. The listener must be set through setOnTimeClickListener before such a tap, or
 * the callback throws a NullPointerException.
 */
package com.telletia.Iyouwen.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.YuYueBean;
import com.telletia.Iyouwen.weight.MyGrideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约界面列表
 */

public class YuYueAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until loadMessage is called.
     */
    private List<YuYueBean.DataBean> list = new ArrayList<>();
    private onTimeClickListener listener;

    /**
     * Keeps the caller's list itself rather than a copy. notifyDataSetChanged makes the widget
     * call getView again for the visible rows.
     */
    public void loadMessage(List<YuYueBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yuyue_list, null);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.gridview = (MyGrideView) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }


        // Hides the grid for a day with no slots. The else branch is needed because a recycled row
        // may have been hidden for an earlier day.
        if(list.get(position).subtime.size()==0){
            holder.gridview.setVisibility(View.GONE);
        }else {
            holder.gridview.setVisibility(View.VISIBLE);
        }


        // The label is weekdate followed by weekday in parentheses.
        holder.tv_day.setText(list.get(position).weekdate + "(" + list.get(position).weekday + ")");

        List<YuYueBean.DataBean.SubtimeBean> subtime = list.get(position).subtime;

        // A new adapter is made on every bind, so a recycled row always shows this position's
        // slots.
        YuYueTimeAdapter timeAdapter = new YuYueTimeAdapter(subtime);
        holder.gridview.setAdapter(timeAdapter);


        // The listener is replaced on every bind, and it captures the final position. A tap
        // therefore refers to the day this row shows now, while position1 is the slot index within
        // that day.
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                // Only slots with an empty headimg report a tap. YuYueTimeAdapter draws these
                // slots grey and without an avatar.
                if(TextUtils.isEmpty(list.get(position).subtime.get(position1).headimg)) {
                    // Passes the day's weekdate, the slot's dtime and the slot's teacherid, in the
                    // order onClick declares them.
                    listener.onClick(list.get(position).weekdate, list.get(position).subtime.get(position1).dtime,list.get(position).subtime.get(position1).teacherid );
                }

            }
        });


        return convertView;
    }


    class MyViewHolder {
        TextView tv_day;
        MyGrideView gridview;
    }


    public void setOnTimeClickListener(onTimeClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the day, the slot time and the teacher id of a tapped free slot.
     */
    public interface onTimeClickListener {
        void onClick(String time, String dtime, String teacherId);
    }

}
