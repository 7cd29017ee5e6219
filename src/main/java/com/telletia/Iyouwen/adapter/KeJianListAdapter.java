package com.telletia.Iyouwen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.KeJianBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件: the courseware saved from classrooms, each with its first page, the classroom title, the
 * save time and the page count. Holds the caller's list, so after the screen removes an entry
 * notifyDataSetChanged() shows the rest.
 */
public class KeJianListAdapter extends BaseAdapter {

    private List<KeJianBean.KeJianData> list = new ArrayList<>();

    public void notifyDataSetChanged(List<KeJianBean.KeJianData> list) {
        this.list = list == null ? new ArrayList<KeJianBean.KeJianData>() : list;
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
        VideoCacheAdapter.CourseRow row = VideoCacheAdapter.CourseRow.of(convertView, parent);
        KeJianBean.KeJianData data = list.get(position);
        int pages = data.keJianImage == null ? 0 : data.keJianImage.size();
        if (pages > 0) {
            Glide.with(parent.getContext()).load(KeJianGridAdapter.imageUrl(data.keJianImage.get(0))).into(row.imgVideoThumbnail);
        } else {
            Glide.with(parent.getContext()).clear(row.imgVideoThumbnail);
            row.imgVideoThumbnail.setImageResource(R.mipmap.iv_banner_default);
        }
        row.tvCourseType.setText("课件");
        row.tvVideoName.setText(data.fileName);
        row.tvVideoTime.setText(data.time + "  共" + pages + "页");
        return row.view;
    }
}
