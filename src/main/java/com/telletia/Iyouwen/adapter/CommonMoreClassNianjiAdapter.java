/*
 * Renders the grade list of the more-courses bean as tab-like cells and tracks one selected
 * position in index. A tap stores the position, reports it to the registered OnSelectListener02,
 * then redraws every cell, so the previously marked cell loses its red text and underline.
 * getItemCount guards against null data and grades, and onBindViewHolder reads them directly,
 * which is only reached when that count is above zero.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ChangguikeMoreClassBean;

/**
 * The grade panel of the more-courses screens: one cell per data.grades entry, in the same cell
 * layout as the subject tabs. No grade is marked until one is tapped, because the first course
 * page is loaded for all grades.
 */
public class CommonMoreClassNianjiAdapter extends RecyclerView.Adapter<CommonMoreClassNianjiAdapter.ViewHolder> {
    Context context;
    ChangguikeMoreClassBean changguikeMoreClassBean;
    /**
     * Selected grade, -1 for none.
     */
    int index = -1;
    OnSelectListener02 onSelectListener02;

    public CommonMoreClassNianjiAdapter(Context context, ChangguikeMoreClassBean changguikeMoreClassBean) {
        this.context = context;
        this.changguikeMoreClassBean = changguikeMoreClassBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commonmoreclass, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.moreClassType.setText(changguikeMoreClassBean.data.grades.get(position).text);
        // The selected cell gets c_f35757 text and a visible underline; the else branch resets
        // both, which is needed because a recycled holder may still carry another cell's marking.
        if (index == position) {
            holder.moreClassType.setTextColor(context.getResources().getColor(R.color.c_f35757));
            holder.moreClassLine.setVisibility(View.VISIBLE);
        } else {
            holder.moreClassType.setTextColor(context.getResources().getColor(R.color.c_333333));
            holder.moreClassLine.setVisibility(View.GONE);
        }
        // The listener captures the bound position; since every tap calls notifyDataSetChanged,
        // all cells are rebound and their captured positions stay current.
        holder.moreClassType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index is updated before the listener runs and before the redraw that repaints
                // the marks.
                index = position;
                // Without a registered listener a tap only moves the on-screen mark.
                if (onSelectListener02 != null) {
                    onSelectListener02.onSelect02(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when data or grades is null, so an empty bean draws nothing and no cell is ever
        // bound against missing grades.
        return changguikeMoreClassBean.data == null || changguikeMoreClassBean.data.grades == null
                ? 0 : changguikeMoreClassBean.data.grades.size();
    }

    public void setOnSelectListener02(OnSelectListener02 onSelectListener02) {
        this.onSelectListener02 = onSelectListener02;
    }

    public interface OnSelectListener02 {
        void onSelect02(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moreClassType;
        View moreClassLine;

        ViewHolder(View view) {
            super(view);
            moreClassType = (TextView) view.findViewById(R.id.moreClassType);
            moreClassLine = view.findViewById(R.id.moreClassLine);
        }
    }
}
