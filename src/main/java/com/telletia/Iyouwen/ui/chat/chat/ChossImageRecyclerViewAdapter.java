/*
 * Draws the media grid and keeps track of which cells are selected. mNotifyDataSetChanged takes
 * the activity's list, and onBindViewHolder draws each cell: a thumbnail, plus a duration overlay
 * for videos, and a check icon read from the item's "0"/"1" flag. A tap toggles that flag and adds
 * or removes the position string in isChackItem. It refuses videos over ten seconds and a tenth
 * selection. After each toggle it passes the whole selection list to the registered listener.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChossImageRecyclerViewAdapter extends RecyclerView.Adapter<ChossImageRecyclerViewAdapter.MyViewHolder> {
    /**
     * setOnItemOnClickListener must have been called before the first tap, because a tap calls
     * this listener without checking it.
     */
    OnItemOnClickListener onItemOnClickListener;
    //image video  0 no chack 1 checked
    List<ImageVideoBean> mapList = new ArrayList<>();
    Context context;
    /**
     * Selected positions as strings, in the order they were picked. The activity keeps a reference
     * to this same list.
     */
    List<String> isChackItem;
    public ChossImageRecyclerViewAdapter(Context context ) {
        this.context = context;
        isChackItem=new ArrayList<>();
    }

    /**
     * Keeps the caller's list object instead of a copy, so changes to a selected flag are visible
     * to the activity as well.
     */
    public void mNotifyDataSetChanged(List<ImageVideoBean> mapList) {
        this.mapList = mapList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choss_image, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Videos show the overlay and load a frame at 3000000 ns (3 ms) as the thumbnail. Images
        // hide the overlay and load the file itself.
        if (mapList.get(position).getType().equals("video")) {
            holder.videoLay.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .frame(3000L)
                            .placeholder(R.drawable.yujiazai)
                            .error(R.mipmap.pic_jiazaishibai_icon))
                    .load(mapList.get(position).getPath())
                    .into(holder.chooseImageVideoImage);

            // Image rows carry an empty time, so a video with an empty time shows "0" instead of
            // failing to parse.
            if(mapList.get(position).getTime().equals("")){
                holder.videoTime.setText("0");
            }else{
                // The stored value is a millisecond count, so an entry such as "8500" is parsed to
                // a long before it is formatted.
                holder.videoTime.setText(TimeUtils.formatTime(Long.parseLong(mapList.get(position).getTime())));
            }
        } else {
            holder.videoLay.setVisibility(View.GONE);
            Glide.with(context).load(mapList.get(position).getPath()).into(holder.chooseImageVideoImage);
        }
        // The check icon is set again on every bind, because recycled holders keep the icon of the
        // item they showed before.
        if (mapList.get(position).getIschack().equals("0")) {
            holder.chooseImageVideoCheck.setImageResource(R.mipmap.xiangce_weixuan);
        } else {
            holder.chooseImageVideoCheck.setImageResource(R.mipmap.xiangce_xuanzhong);
        }
        // The listener captures position at bind time and uses it to index mapList and
        // isChackItem.
        holder.imageVideoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos longer than 10000 ms (10 s) cannot be selected. An empty time counts as
                // 0, as in the bind code.
                if(mapList.get(position).getType().equals("video")&&!mapList.get(position).getTime().equals("")&&Long.parseLong(mapList.get(position).getTime())>10000l){
                ToastUtils.showToast("视频时长最长10s");
                }else{
                    if (mapList.get(position).getIschack().equals("0")) {
                        // Nine is the cap. At nine selections an unselected tap only shows the
                        // toast and changes nothing.
                        if(isChackItem.size()==9){
                            ToastUtils.showToast("最多选择9张");
                            return;
                        }
                        mapList.get(position).setIschack("1");
                        holder.chooseImageVideoCheck.setImageResource(R.mipmap.xiangce_xuanzhong);
                        // Positions are stored as strings. For example, position 12 is stored as
                        // "12".
                        isChackItem.add(position+"");
                    } else {
                        mapList.get(position).setIschack("0");
                        holder.chooseImageVideoCheck.setImageResource(R.mipmap.xiangce_weixuan);
                        // This is remove(Object), so "12" removes the matching string and not the
                        // element at index 12.
                        isChackItem.remove(position+"");
                    }
                    // Called after each successful toggle, so the activity's send label follows
                    // every change.
                    onItemOnClickListener.OnItemClick(isChackItem);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mapList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.chooseImageVideoImage)
        ImageView chooseImageVideoImage;
        @BindView(R.id.chooseImageVideoCheck)
        ImageView chooseImageVideoCheck;
        @BindView(R.id.videoTime)
        TextView videoTime;
        @BindView(R.id.videoLay)
        RelativeLayout videoLay;
        @BindView(R.id.imageVideoLay)
        RelativeLayout imageVideoLay;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Creates the generated ChossImageRecyclerViewAdapter$MyViewHolder_ViewBinding, which
            // fills the five view fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
    public interface OnItemOnClickListener {//定义动作的接口
        void OnItemClick( List<String> isChackItem);
    }
}
