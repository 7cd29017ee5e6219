/*
 * Supplies the time-slot cells shown inside each YuYueAdapter day grid. For each slot, getView
 * sets the dtime text and starts a Glide load of Finals.IMAGE_URL plus headimg, turned into a
 * circular drawable. It then chooses the style by whether headimg is empty. An empty headimg hides
 * the avatar and uses grey text on baise_quanjiao. Otherwise the avatar is shown, with red text on
 * baise_quanjiao2. YuYueAdapter forwards taps only for the empty-headimg cells.
 */
package com.telletia.Iyouwen.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.YuYueBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

public class YuYueTimeAdapter extends BaseAdapter {

    /**
     * The day's slot list, held by reference from YuYueAdapter.
     */
    private List<YuYueBean.DataBean.SubtimeBean> subtime;

    public YuYueTimeAdapter(List<YuYueBean.DataBean.SubtimeBean> subtime) {
        this.subtime = subtime;
    }

    @Override
    public int getCount() {
        return subtime.size();
    }

    @Override
    public Object getItem(int position) {
        return subtime.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        MyViewHolder holder = null;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yuyue_times, null);
            holder.img_user = (ImageView) convertView.findViewById(R.id.img_user);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.lin_bg = (LinearLayout) convertView.findViewById(R.id.lin_bg);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The anonymous Glide target below can only capture a final local.
        final MyViewHolder finalHolder = holder;
        // The load is started for every cell, including those whose avatar is hidden further down
        // because headimg is empty.
        Glide.with(parent.getContext()).asBitmap().load(Finals.IMAGE_URL+subtime.get(position).headimg).into(new ImageViewTarget<Bitmap>(holder.img_user) {
            @Override
            protected void setResource(Bitmap resource) {
                // Glide calls setResource with the decoded bitmap. Wrapping it with the context's
                // Resources gives a drawable that setCircular clips to a circle.
                RoundedBitmapDrawable bitmap = RoundedBitmapDrawableFactory.create(parent.getContext().getResources(), resource);
                bitmap.setCircular(true);
                finalHolder.img_user.setImageDrawable(bitmap);
            }
        });


        holder.tv_time.setText(subtime.get(position).dtime);
        // Resources used to fetch the two background drawables below.
        Resources resources = parent.getContext().getResources();
        // TextUtils.isEmpty is true for both null and "", so either value counts as a slot without
        // an avatar.
        if(TextUtils.isEmpty(subtime.get(position).headimg)){
            holder.img_user.setVisibility(View.GONE);
            // Both branches set visibility, text colour and background, so a recycled cell never
            // keeps the other style.
            holder.tv_time.setTextColor(Color.parseColor("#666666"));
            Drawable drawable = resources.getDrawable(R.drawable.baise_quanjiao);
            holder.lin_bg.setBackgroundDrawable(drawable);
        }else {
            holder.img_user.setVisibility(View.VISIBLE);
            holder.tv_time.setTextColor(Color.parseColor("#F35757"));
            Drawable drawable = resources.getDrawable(R.drawable.baise_quanjiao2);
            holder.lin_bg.setBackgroundDrawable(drawable);
        }

        return convertView;
    }


    /**
     * Stored as the cell's tag so recycled cells skip findViewById.
     */
    class MyViewHolder {
        TextView tv_time;
        ImageView img_user;
        LinearLayout lin_bg;
    }
}
