/*
 * Lists a course's recorded sessions in a RecyclerView, marking one row as current and, in delete
 * mode, showing a selection mark per row. Callers set the current index, the selected positions
 * and the delete-mode flag through separate methods, each of which rebinds every row;
 * onBindViewHolder reads all three together. Taps on a row's videoView pass the position to the
 * registered OnItemOnClickListener.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CoursPlayBackBean;

import java.util.ArrayList;
import java.util.List;

public class VideoPlaybackAdapter02 extends RecyclerView.Adapter<VideoPlaybackAdapter02.MyViewHolder> {
    List<CoursPlayBackBean.DataBean.RecordsBean> recordsBeen;
    Context context;
    /**
     * Position of the current row; it starts at 0, so the first row gets the current icon until
     * playVideoIndex is called.
     */
    int index;
    boolean isDel = false;
    /**
     * Adapter positions, not record ids, of rows marked for deletion; delVideo swaps in the
     * caller's list by reference.
     */
    List<Integer> ids;
    OnItemOnClickListener onItemOnClickListener;

    public VideoPlaybackAdapter02(List<CoursPlayBackBean.DataBean.RecordsBean> recordsBeen) {
        this.recordsBeen = recordsBeen;
        ids = new ArrayList<>();
    }

    public void notifyDataSetChanged(List<CoursPlayBackBean.DataBean.RecordsBean> recordsBeen) {
        this.recordsBeen = recordsBeen;
        notifyDataSetChanged();
    }

    public void playVideoIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public void delVideo(List<Integer> ids) {
        this.ids = ids;
        notifyDataSetChanged();
    }

    public void isDelItem(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_videopalyback, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (index == position) {
            holder.playType.setImageResource(R.mipmap.dangqian_bofang);
        } else {
            holder.playType.setImageResource(R.mipmap.dai_bofang);
        }

        // ids holds Integer objects, so indexOf boxes position and compares by equals; with ids
        // [0, 2], rows 0 and 2 get the selected icon and all others the unselected one.
        if (ids.indexOf(position) != -1) {
            holder.delType.setImageResource(R.mipmap.xuanzhong_icon);
        } else {
            holder.delType.setImageResource(R.mipmap.tongyixieyi_weixuanzhong);
        }

        // The mark icon is chosen even while hidden, so switching delete mode on shows the correct
        // state straight away.
        if (isDel) {
            holder.delType.setVisibility(View.VISIBLE);
        } else {
            holder.delType.setVisibility(View.GONE);
        }
        // subnumber is converted with toString, so each record's subnumber must be non-null.
        holder.courseSection.setText("上课章节" + recordsBeen.get(position).subnumber.toString());
        holder.courseTime.setText(recordsBeen.get(position).showtime);
        // The listener captures this bind's position and is replaced on each bind;
        // setOnItemOnClickListener must be called before any row is tapped.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemOnClickListener.OnItemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordsBeen.size();
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void OnItemOnClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playType)
        ImageView playType;
        @BindView(R.id.courseSection)
        TextView courseSection;
        @BindView(R.id.courseTime)
        TextView courseTime;
        @BindView(R.id.delType)
        ImageView delType;
        @BindView(R.id.videoView)
        LinearLayout videoView;

        /**
         * ButterKnife.bind fills the annotated fields through the generated
         * MyViewHolder_ViewBinding class.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
