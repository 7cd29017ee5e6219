/*
 * Lists course playback entries, each row a SwipeItemLayout pairing a content view with a
 * separately inflated delete menu view. Callers replace data with onRefresh or append with
 * onLoadMore, and both rebind all rows. A tap on a row's delete text only reports that row's
 * position to the listener from setOnDeleteListener; removing the entry and refreshing is left to
 * the caller.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CoursPlayBackBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayBackAdapter extends BaseAdapter {

    /**
     * The constructor always replaces this initial list, and onLoadMore appends into whichever
     * list the constructor or last onRefresh supplied, so that list must be mutable.
     */
    private List<CoursPlayBackBean.DataBean> list = new ArrayList<>();
    private onDeleteListener deleteListener;

    public VideoPlayBackAdapter(List<CoursPlayBackBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Swaps the list by reference, so later changes the caller makes to it show up at the next
     * rebind.
     */
    public void onRefresh (List<CoursPlayBackBean.DataBean> List) {
        this.list = List;
        notifyDataSetChanged();
    }

    public void onLoadMore (List<CoursPlayBackBean.DataBean> List) {
        list.addAll(List);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Content and menu are inflated separately and wrapped in a SwipeItemLayout that
            // becomes the row view; the holder binds its ids against that wrapper.
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_play_beack, null);

            View menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delecte, null);

            SwipeItemLayout swipeItemLayout = new SwipeItemLayout(contentView, menuView, null, null);
            vh = new ViewHolder(swipeItemLayout);
            convertView = swipeItemLayout;
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CoursPlayBackBean.DataBean dataBean = list.get(position);
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + dataBean.picurl)
                .into(vh.imgVideoThumbnail);
        vh.tvCourseType.setText(dataBean.videotype);
        vh.tvVideoName.setText(dataBean.title);
        vh.tvVideoTime.setText("上课老师" + dataBean.tname);
        // The click listener is replaced on every bind so a recycled row reports its current
        // position, not the one it was created for; setOnDeleteListener must be called before any
        // delete tap.
        vh.tvBackPlayDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });

        return convertView;
    }

    public void setOnDeleteListener (onDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    static class ViewHolder {
        @BindView(R.id.img_video_thumbnail)
        ImageView imgVideoThumbnail;
        @BindView(R.id.tv_course_type)
        TextView tvCourseType;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        @BindView(R.id.linear_course)
        LinearLayout linearCourse;
        @BindView(R.id.tv_back_play_del)
        TextView tvBackPlayDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose delete text was tapped, as bound at that
     * moment.
     */
    public interface onDeleteListener {
        void onDelete(int position);
    }
}
