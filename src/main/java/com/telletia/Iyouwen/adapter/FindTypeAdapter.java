/*
 * Fills a grid with knowledge-area tiles from the caller's Subject list and turns each tile into a
 * launcher. onRefresh swaps the list and redraws; getView binds the name and icon and attaches a
 * click that starts ClassifyGuwenActivity for the tile's subject. The activity receives four
 * string extras, of which grade and stage are always sent empty.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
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

    /**
     * Starts empty so getCount is 0 before the first onRefresh.
     */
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_type, parent, false);
            holder.imgType = (ImageView) convertView.findViewById(R.id.img_type);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures the subject of this particular bind.
        final FindInformationBean.DataBean.Subject subject = list.get(position);
        holder.tvType.setText(subject.paramtext);
        // Icon address is Finals.IMAGE_URL with paramimg appended; Glide replaces any earlier
        // request on a recycled tile's image.
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + subject.paramimg).into(holder.imgType);
        // Set on every bind, so a recycled tile opens the area it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the parent's context, since the adapter holds no context of its own.
                Intent intent = new Intent(parent.getContext(), ClassifyGuwenActivity.class);
                intent.putExtra("subjectName", subject.paramtext);
                // Concatenating with an empty string sends paramvalue as a String whatever its
                // field type; for a value of 3 the extra is "3".
                intent.putExtra("subject", "" + subject.paramvalue);
                // Grade and stage are sent as empty strings rather than left out, so
                // getStringExtra on the receiving side returns "" instead of null.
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
