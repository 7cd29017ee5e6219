package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.MyBackGroundBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * The background pictures offered by common/backimgList, one per cell (Finals.IMAGE_URL + paramimg). The screen's item click opens the viewer, where one is chosen.
 */
public class MyBackAdapter extends BaseAdapter {

    private List<MyBackGroundBean.DataBean> list = new ArrayList<>();

    public MyBackAdapter(MyBackGroundBean myBackGroundBean) {
        if (myBackGroundBean != null && myBackGroundBean.getData() != null) {
            this.list = myBackGroundBean.getData();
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
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).getParamimg()).into(itemGridImage);
        return convertView;
    }
}
