package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one saved courseware, one picture per cell. The screen's item click opens the viewer at that page.
 */
public class KeJianGridAdapter extends BaseAdapter {

    private List<String> list = new ArrayList<>();

    public KeJianGridAdapter(List<String> list) {
        if (list != null) {
            this.list = list;
        }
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
        ImageView itemGridImage;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_images_http, parent, false);
            itemGridImage = (ImageView) convertView.findViewById(R.id.item_grid_image);
            convertView.setTag(itemGridImage);
        } else {
            itemGridImage = (ImageView) convertView.getTag();
        }
        Glide.with(parent.getContext()).load(imageUrl(list.get(position))).into(itemGridImage);
        return convertView;
    }

    /**
     * Courseware pages are stored as the classroom gave them: a full address, a local file, or a
     * path under Finals.IMAGE_URL.
     */
    static String imageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://") || path.startsWith("/")
                || path.startsWith("file:")) {
            return path;
        }
        return Finals.IMAGE_URL + path;
    }
}
