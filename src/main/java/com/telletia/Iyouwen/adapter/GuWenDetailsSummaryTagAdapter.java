/*
 * Adapts a list of label strings into chips inflated from item_guwen_details_tag, and also offers
 * makeChip, a static builder that draws a similar chip in code for sibling adapters such as
 * FindClassifyChildGridAdapter. Recycled views are reused by casting them back to TextView, so the
 * layout's root must itself be a TextView.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * Label chips (an advisor's tlabel, a course's vlabel), one outlined red chip per text.
 */
public class GuWenDetailsSummaryTagAdapter extends BaseAdapter {

    private List<String> list = new ArrayList<>();

    /**
     * Keeps the caller's list; null (a course without labels) shows no chips.
     */
    public void onRefresh(List<String> list) {
        // The list is kept, not copied, so later changes by the caller appear at the next redraw.
        this.list = list == null ? new ArrayList<String>() : list;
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
        // The inflated root is the chip itself, so no view holder is needed and a recycled view
        // only gets new text.
        TextView tvTag = convertView == null ? (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guwen_details_tag, parent, false) : (TextView) convertView;
        tvTag.setText(list.get(position));
        return tvTag;
    }

    /**
     * An outlined one-line chip for a GridView cell in the given colour, for the siblings' subject
     * and history grids.
     */
    static TextView makeChip(Context context, String color) {
        TextView chip = new TextView(context);
        // The same padding is used on all four sides, 4 dp converted to pixels through
        // Finals.dip2px.
        int h = Finals.dip2px(context, 4);
        chip.setPadding(h, h, h, h);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        chip.setTextSize(12);
        // The colour string is parsed for both text and outline; Color.parseColor throws
        // IllegalArgumentException on a malformed string such as one without the leading #.
        chip.setTextColor(Color.parseColor(color));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(Finals.dip2px(context, 3));
        // Stroke width is 1 pixel, not dp, so the outline stays a hairline on every screen
        // density.
        bg.setStroke(1, Color.parseColor(color));
        chip.setBackgroundDrawable(bg);
        // AbsListView.LayoutParams because the chip is a GridView cell: full cell width, height
        // from its single line of text.
        chip.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return chip;
    }
}
