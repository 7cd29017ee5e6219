/*
 * Generic base for picture grids: it holds the items in list, asks the subclass's url() for each
 * one, and loads that address with Glide into a recycled item_gridview_images_http cell.
 * Subclasses in this package replace list directly, which is why the field is package-private.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture per grid cell (item_gridview_images_http); each subclass says where an item's picture is.
 */
abstract class ImageGridAdapter<T> extends BaseAdapter {

    List<T> list = new ArrayList<>();

    abstract String url(T item);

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
        ImageView itemGridImage;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_images_http, parent, false);
            itemGridImage = (ImageView) convertView.findViewById(R.id.item_grid_image);
            // The ImageView itself is stored as the tag, so a recycled cell needs no lookup.
            convertView.setTag(itemGridImage);
        } else {
            itemGridImage = (ImageView) convertView.getTag();
        }
        Glide.with(parent.getContext()).load(url(list.get(position))).into(itemGridImage);
        return convertView;
    }
}
