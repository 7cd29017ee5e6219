/*
 * RecyclerView adapter showing a row of subject tiles, each with an image loaded through Glide and
 * a text label. Data arrives through the notifyDataSetChanged(List) overload, which replaces the
 * list and then triggers the standard full redraw. Tapping a tile's image opens CommonMoreClass
 * with the tile's position and parameter value; the holder's views are bound through ButterKnife.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.main.find.CommonMoreClass;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class FindCommonClassTypeAdapter extends RecyclerView.Adapter<FindCommonClassTypeAdapter.ViewHolder> {

    Context context;
    List<FindInformationBean.DataBean.Subject> subjects;

    public FindCommonClassTypeAdapter(Context context) {
        this.context = context;
        // Starting with an empty list keeps getItemCount at 0 until data is supplied.
        this.subjects = new ArrayList<>();
    }

    //更新数据
    public void notifyDataSetChanged(List<FindInformationBean.DataBean.Subject> subjects) {
        // The caller's list is kept by reference; the no-argument call that follows is the
        // inherited RecyclerView method, not a recursive call.
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_findclasstype, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image URL is the fixed image base followed by the subject's image path.
        Glide.with(context).load(Finals.IMAGE_URL + subjects.get(position).paramimg).into(holder.findClassTypeImage);
        holder.findClassTypeText.setText(subjects.get(position).paramtext);
        // Only the image responds to taps; the text label has no listener.
        holder.findClassTypeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent moreClassIntent=new Intent(context, CommonMoreClass.class);
                // The position captured at bind time is what gets sent, so after list changes
                // without a rebind it can point at a different entry.
                moreClassIntent.putExtra("position",position);
                moreClassIntent.putExtra("paramvalue",subjects.get(position).paramvalue);
                context.startActivity(moreClassIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.findClassTypeImage)
        ImageView findClassTypeImage;
        @BindView(R.id.findClassTypeText)
        TextView findClassTypeText;

        ViewHolder(View view) {
            super(view);
            // Fills the two @BindView fields through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
}
