/*
 * Shows teaching-feedback entries in a ListView: a send time, a feedback image and a user avatar,
 * each image loaded by Glide from Finals.IMAGE_URL plus the entry's path. Tapping the image opens
 * ImagePagerActivity with that one image. Rows are replaced through notifyDataSetChanged(List) or
 * extended through AddMore, and both redraw the list.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.JiaoxueFankuiBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.photoview.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class TeachingFeedbackAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before any data arrives.
     */
    List<JiaoxueFankuiBean.DataBean> dataBeans;

    public TeachingFeedbackAdapter(Context context) {
        this.context = context;
        dataBeans = new ArrayList<>();
    }

    public void notifyDataSetChanged(List<JiaoxueFankuiBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }
    /**
     * Puts the incoming rows first and the existing ones after them: current [A,B] plus
     * AddMore([C]) gives [C,A,B]. The argument must be a mutable list other than the current one,
     * because it is changed in place and becomes the adapter's list, while the old list object is
     * emptied.
     */
    public void AddMore(List<JiaoxueFankuiBean.DataBean> dataBeans){
        dataBeans.addAll(this.dataBeans);
        this.dataBeans.clear();
        this.dataBeans=dataBeans;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation uses the context given to the constructor, which also serves Glide and the
            // image activity.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teachingback, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.jiaoxuefankuiTime.setText(dataBeans.get(position).getSendtime());
        Glide.with(context).load(Finals.IMAGE_URL + dataBeans.get(position).getImgurl()).into(viewHolder.jiaoxuefankuiImage);
        Glide.with(context).load(Finals.IMAGE_URL + dataBeans.get(position).getPicurl()).into(viewHolder.userPic);
        viewHolder.jiaoxuefankuiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                ArrayList<String> images = new ArrayList<>();
                // The extra carries the bare image path under "image_urls", without the
                // Finals.IMAGE_URL prefix used for the thumbnail above.
                images.add(dataBeans.get(position).getImgurl());
                intent.putExtra("image_urls", images);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.userPic)
        CircleImageView userPic;
        @BindView(R.id.jiaoxuefankuiTime)
        TextView jiaoxuefankuiTime;
        @BindView(R.id.jiaoxuefankuiImage)
        ImageView jiaoxuefankuiImage;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
