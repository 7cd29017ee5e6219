/*
 * Lists video cache entries that the screen builds and passes in; the adapter only reads them.
 * Rows use the shared CourseRow holder, so a row is inflated and its views looked up only when no
 * recycled view is given.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.course.MyCourseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存: the videos downloaded to the device, each with its first-frame thumbnail, file name and
 * length. The screen's item click plays the file.
 */
public class VideoCacheAdapter extends BaseAdapter {

    /**
     * Stays an empty list when the constructor gets null, so getCount returns 0.
     */
    private List<MyCourseActivity.VideoCache> list = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so entries added to it later show after
     * notifyDataSetChanged.
     */
    public VideoCacheAdapter(List<MyCourseActivity.VideoCache> list) {
        if (list != null) {
            this.list = list;
        }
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
        CourseRow row = CourseRow.of(convertView, parent);
        MyCourseActivity.VideoCache cache = list.get(position);
        // An entry without a thumbnail gets the default banner; setting an image in both cases
        // replaces the previous picture of a recycled row.
        if (cache.videoThumbnail != null) {
            row.imgVideoThumbnail.setImageBitmap(cache.videoThumbnail);
        } else {
            row.imgVideoThumbnail.setImageResource(R.mipmap.iv_banner_default);
        }
        // Every cached row carries the fixed label 已缓存 in the type field.
        row.tvCourseType.setText("已缓存");
        row.tvVideoName.setText(cache.videoName);
        row.tvVideoTime.setText("时长 " + cache.videoTime);
        return row.view;
    }

    /**
     * The views of one row of the course-list layout, kept in the row's tag. KeJianListAdapter
     * shows its rows in the same layout.
     */
    static class CourseRow {
        View view;
        ImageView imgVideoThumbnail;
        TextView tvCourseType, tvVideoName, tvVideoTime;

        /**
         * Returns the holder in a recycled view's tag, or inflates a new row and stores its holder
         * there; the tag must hold a CourseRow, so only views made here may be passed back.
         */
        static CourseRow of(View convertView, ViewGroup parent) {
            if (convertView != null) {
                return (CourseRow) convertView.getTag();
            }
            CourseRow row = new CourseRow();
            row.view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_play_beack, parent, false);
            row.imgVideoThumbnail = (ImageView) row.view.findViewById(R.id.img_video_thumbnail);
            row.tvCourseType = (TextView) row.view.findViewById(R.id.tv_course_type);
            row.tvVideoName = (TextView) row.view.findViewById(R.id.tv_video_name);
            row.tvVideoTime = (TextView) row.view.findViewById(R.id.tv_video_time);
            row.view.setTag(row);
            return row;
        }
    }
}
