/*
 * Lists a course's sub-videos in item_class_chapter rows. onRefresh swaps in the caller's list and
 * redraws, and getView takes the lesson number from the row index rather than from the data, so
 * the order of the list decides the numbering.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-videos of a course (homepage/querySubVideo), numbered "第n课时" with their titles, in the
 * chapter row layout. The screen's item click plays the tapped one.
 */
public class ClassChapterAdapter extends BaseAdapter {

    private List<ClassChapterBean.DataBean> list = new ArrayList<>();

    public void onRefresh(List<ClassChapterBean.DataBean> list) {
        // Keeps the caller's list without copying; null becomes an empty list so no rows are
        // drawn.
        this.list = list == null ? new ArrayList<ClassChapterBean.DataBean>() : list;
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
        MyViewHolder holder;
        // Views are inflated once and their children cached in the holder tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_chapter, parent, false);
            holder = new MyViewHolder();
            holder.tvZizeng = (TextView) convertView.findViewById(R.id.tv_zizeng);
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.yihuankeImage = (ImageView) convertView.findViewById(R.id.yihuankeImage);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Numbering is 1-based from the position: position 0 shows 第1课时 and position 4 shows 第5课时,
        // so reordering the list renumbers the rows.
        holder.tvZizeng.setText("第" + (position + 1) + "课时");
        holder.tvClassName.setText(list.get(position).title);
        // Every sub-video listed here is playable, so the exchanged-lesson mark stays hidden.
        holder.yihuankeImage.setVisibility(View.GONE);
        return convertView;
    }

    class MyViewHolder {
        TextView tvZizeng, tvClassName;
        ImageView yihuankeImage;
    }
}
