package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

/**
 * Places found around the user's location: the place name and, below it, its street address.
 * The map screen's item click returns the tapped place.
 */
public class MapAddressListAdapter extends BaseAdapter {

    private List<PoiItem> list;
    private Context context;

    public MapAddressListAdapter(List<PoiItem> list, Context context) {
        this.list = list;
        this.context = context;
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
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = Finals.dip2px(context, 12);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.tvTitle = new TextView(context);
            holder.tvTitle.setTextSize(15);
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            row.addView(holder.tvTitle);
            holder.tvAddress = new TextView(context);
            holder.tvAddress.setTextSize(12);
            holder.tvAddress.setTextColor(Color.parseColor("#999999"));
            row.addView(holder.tvAddress);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        PoiItem poiItem = list.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        holder.tvAddress.setText(poiItem.getSnippet());
        holder.tvAddress.setVisibility(TextUtils.isEmpty(poiItem.getSnippet()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class MyViewHolder {
        TextView tvTitle, tvAddress;
    }
}
