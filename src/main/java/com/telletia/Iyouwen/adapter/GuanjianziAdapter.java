/*
 * Shows a bean's data list in a RecyclerView, where item 0 uses a picture block and every other
 * item uses a title, time and content block of the same row view. notifyDataSetChanged(bean)
 * replaces the whole bean and redraws. getItemCount reads the size of its data list, and
 * onBindViewHolder picks the block by position. Taps on the non-first block are passed to the
 * listener given through setOnMyItemClickListener.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ZhishidianBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

public class GuanjianziAdapter extends RecyclerView.Adapter<GuanjianziAdapter.ViewHolder> {
    ZhishidianBean zhishidianBran;
    Context context;
    OnMyItemClickListener onMyItemClickListener;

    public GuanjianziAdapter(Context context) {
        this.context = context;
        // An empty bean keeps the field non-null before data arrives, but getItemCount still calls
        // getData().size(), so getData on this empty bean has to return a list.
        zhishidianBran = new ZhishidianBean();
    }

    public void notifyDataSetChanged(ZhishidianBean zhishidianBran) {
        this.zhishidianBran = zhishidianBran;
        notifyDataSetChanged();
    }

    @Override
    public GuanjianziAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the root layout parameters from the item layout are not
        // applied inside the RecyclerView.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishidian_item, null));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set the visibility of both blocks, because a holder bound at position 0
        // can later be reused for another position, and the reverse.
        if (position == 0) {
            holder.noFristMsg.setVisibility(View.GONE);
            holder.fristMsg.setVisibility(View.VISIBLE);
            Glide.with(context).load(Finals.IMAGE_URL + zhishidianBran.getData().get(position).getPicurl()).into(holder.user_pic_in);
            holder.item_msg_text_text.setText(zhishidianBran.getData().get(position).getContent());

        } else {
            holder.noFristMsg.setVisibility(View.VISIBLE);
            holder.fristMsg.setVisibility(View.GONE);
            holder.zhishidianTime.setText(zhishidianBran.getData().get(position).getSearchtime());
            holder.zhishidianTitle.setText(zhishidianBran.getData().get(position).getTitle());
            holder.zhishidianContent.setText(zhishidianBran.getData().get(position).getContent());
        }
        // The listener sits on noFristMsg, which is GONE at position 0, so only rows from position
        // 1 report taps. onMyItemClickListener must be set before any tap, because it is called
        // without a null check.
        holder.noFristMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyItemClickListener.OnMyItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per entry in the current bean's data, so a bean with 4 entries gives positions
        // 0 to 3.
        return zhishidianBran.getData().size();
    }


    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Receives the adapter position bound to the tapped row.
     */
    public interface OnMyItemClickListener {
        void OnMyItem(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zhishidianTitle)
        TextView zhishidianTitle;
        @BindView(R.id.zhishidianContent)
        TextView zhishidianContent;
        @BindView(R.id.zhishidianTime)
        TextView zhishidianTime;
        @BindView(R.id.noFristMsg)
        LinearLayout noFristMsg;
        @BindView(R.id.fristMsg)
        LinearLayout fristMsg;
        @BindView(R.id.user_pic_in)
        CircleImageView user_pic_in;
        @BindView(R.id.item_msg_text_text)
        TextView item_msg_text_text;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this item view. A missing id or a wrong view type
            // fails at construction.
            ButterKnife.bind(this,view);
        }

    }

}
