package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.AlbumBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * An advisor's album (homepage/otherPhoto): one picture per cell from Finals.IMAGE_URL + photourl. The screen's item click opens the viewer.
 */
public class GuWenAlbumAdapter extends BaseAdapter {

    private List<AlbumBean.DataBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list; null shows an empty album.
     */
    public void onRefresh(List<AlbumBean.DataBean> list) {
        this.list = list == null ? new ArrayList<AlbumBean.DataBean>() : list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView itemGridImage;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_images_http, parent, false);
            itemGridImage = (ImageView) convertView.findViewById(R.id.item_grid_image);
            convertView.setTag(itemGridImage);
        } else {
            itemGridImage = (ImageView) convertView.getTag();
        }
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).photourl).into(itemGridImage);
        return convertView;
    }
}
