package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyGuwenActivity;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识领域: one tile per area (icon from Finals.IMAGE_URL + paramimg, name paramtext). A tap opens
 * the advisors of that subject in ClassifyGuwenActivity, with no grade or stage filter.
 */
public class FindTypeAdapter extends BaseAdapter {

    private List<FindInformationBean.DataBean.Subject> list = new ArrayList<>();

    /**
     * Keeps the caller's list; null shows no tiles.
     */
    public void onRefresh(List<FindInformationBean.DataBean.Subject> list) {
        this.list = list == null ? new ArrayList<FindInformationBean.DataBean.Subject>() : list;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            LinearLayout tile = new LinearLayout(parent.getContext());
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = Finals.dip2px(parent.getContext(), 6);
            tile.setPadding(pad, pad, pad, pad);
            tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = Finals.dip2px(parent.getContext(), 40);
            holder.imgType = new ImageView(parent.getContext());
            holder.imgType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(holder.imgType, new LinearLayout.LayoutParams(size, size));
            holder.tvType = new TextView(parent.getContext());
            holder.tvType.setTextSize(13);
            holder.tvType.setTextColor(Color.parseColor("#333333"));
            holder.tvType.setGravity(Gravity.CENTER);
            holder.tvType.setSingleLine(true);
            tile.addView(holder.tvType);
            convertView = tile;
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final FindInformationBean.DataBean.Subject subject = list.get(position);
        holder.tvType.setText(subject.paramtext);
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + subject.paramimg).into(holder.imgType);
        // Set on every bind, so a recycled tile opens the area it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), ClassifyGuwenActivity.class);
                intent.putExtra("subjectName", subject.paramtext);
                intent.putExtra("subject", "" + subject.paramvalue);
                intent.putExtra("grade", "");
                intent.putExtra("stage", "");
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        ImageView imgType;
        TextView tvType;
    }
}
