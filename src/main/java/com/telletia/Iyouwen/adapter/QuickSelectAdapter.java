/*
 * Shows a list of selectable amounts, each labelled with the "个豆" suffix, and highlights at most
 * one selected position. The adapter never changes the selection itself: a tap only reports the
 * position to the registered listener. The caller then has to call setSelec to move the highlight,
 * which rebinds all items. Until then positionss stays -1, which matches no position, so nothing
 * is highlighted.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseAdapter;
import com.telletia.Iyouwen.base.ViewHolder;

import java.util.List;

/**
 * $description :个豆数量选择适配器
 */
public class QuickSelectAdapter extends BaseAdapter<String> {

    private int positionss=-1;

    public QuickSelectAdapter(Context context, @LayoutRes int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String item = getItem(position);
        TextView tvGeDou = (TextView) holder.getView(R.id.tv_gedou);
        tvGeDou.setText(item + "个豆");
        // Both branches set the background and text colour, so a recycled item never keeps a
        // previous highlight.
        if (position==positionss){
            tvGeDou.setBackgroundResource(R.drawable.red_zhijiao);
            tvGeDou.setTextColor(Color.parseColor("#f35757"));
        }else {
            tvGeDou.setBackgroundResource(R.drawable.huibian_zhijiao);
            tvGeDou.setTextColor(Color.parseColor("#333333"));
        }

        tvGeDou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must run before the first
                // tap.
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setSelec(int positionss){
        // Any value outside the data range, such as -1, clears the highlight.
        this.positionss=positionss;

        notifyDataSetChanged();
    }

    private onItemClickListener itemClickListener;

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

}
