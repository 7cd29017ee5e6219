package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.OtherPicsBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's photos: one picture per cell from Finals.IMAGE_URL + photourl. The screen's item click opens the viewer.
 */
public class OtherImagesAdapter extends BaseAdapter {

    private List<OtherPicsBean.DataBean> list = new ArrayList<>();

    public OtherImagesAdapter(List<OtherPicsBean.DataBean> list) {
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
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).getPhotourl()).into(itemGridImage);
        return convertView;
    }
}
