package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telletia.Iyouwen.R;

import java.util.List;

/**
 * Previews of the pictures picked for a new post (at first only the add-picture icon). Holds the
 * caller's list, so after the screen refills it, notifyDataSetChanged() shows the new pictures.
 */
public class FabuGridViewAdapter extends BaseAdapter {

    private List<Bitmap> bitmaps;
    private Context context;

    public FabuGridViewAdapter(List<Bitmap> bitmaps, Context context) {
        this.bitmaps = bitmaps;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView itemGridImage;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_images_http, parent, false);
            itemGridImage = (ImageView) convertView.findViewById(R.id.item_grid_image);
            convertView.setTag(itemGridImage);
        } else {
            itemGridImage = (ImageView) convertView.getTag();
        }
        itemGridImage.setImageBitmap(bitmaps.get(position));
        return convertView;
    }
}
