/*
 * Binds AMap PoiItem search results into item_map_address rows, showing each place's title and
 * snippet. The list is the caller's own and is read on every call, so the screen can refill it and
 * then redraw.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.telletia.Iyouwen.R;

import java.util.List;

/**
 * Places found around the user's location: the place name and, below it, its street address.
 * The map screen's item click returns the tapped place.
 */
public class MapAddressListAdapter extends BaseAdapter {

    private List<PoiItem> list;
    private Context context;

    /**
     * The list must not be null, because getCount calls size() on it without a check.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map_address, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        PoiItem poiItem = list.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        holder.tvAddress.setText(poiItem.getSnippet());
        // The address line is hidden when the snippet is null or empty and shown otherwise;
        // setting both states matters because a recycled row may have hidden it for an earlier
        // place.
        holder.tvAddress.setVisibility(TextUtils.isEmpty(poiItem.getSnippet()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class MyViewHolder {
        TextView tvTitle, tvAddress;
    }
}
