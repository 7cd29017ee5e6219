/*
 * Shows knowledge-point rows from the data list of a ZhishidianBean, with the title, content and
 * search time in each row. getView inflates zhishidian_item only when nothing is recycled, binds
 * it through the ButterKnife ViewHolder, and keeps the holder in the view's tag. Every count, item
 * and bind call reads getData() again on the bean given to the constructor.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ZhishidianBean;

public class ZhishidianAdapter extends BaseAdapter {
    /**
     * getData() is read on every call, so a replaced data list inside the bean shows up after the
     * next redraw.
     */
    ZhishidianBean zhishidianBran;
    /**
     * Used for inflation instead of the parent's context.
     */
    Context context;

    public ZhishidianAdapter(ZhishidianBean zhishidianBran, Context context) {
        this.zhishidianBran = zhishidianBran;
        this.context = context;
    }

    @Override
    public int getCount() {
        return zhishidianBran.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return zhishidianBran.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zhishidian_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The three texts are overwritten on every bind, so a recycled row never keeps another
        // item's values.
        viewHolder.zhishidianTime.setText(zhishidianBran.getData().get(position).getSearchtime());
        viewHolder.zhishidianTitle.setText(zhishidianBran.getData().get(position).getTitle());
        viewHolder.zhishidianContent.setText(zhishidianBran.getData().get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.zhishidianTitle)
        TextView zhishidianTitle;
        @BindView(R.id.zhishidianContent)
        TextView zhishidianContent;
        @BindView(R.id.zhishidianTime)
        TextView zhishidianTime;

        ViewHolder(View view) {
            // Fills the @BindView fields through the generated
            // ZhishidianAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
