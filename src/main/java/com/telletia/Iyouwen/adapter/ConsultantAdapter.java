/*
 * Lists ClassifyBean entries in a RecyclerView, each row showing an icon and a name. Glide loads
 * the icon from Finals.IMAGE_URL plus paramimg, with a placeholder while loading and an error
 * image on failure. A tap on the item layout passes the bound position to OnItemClickListener if
 * one is set.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassifyBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

public class ConsultantAdapter extends RecyclerView.Adapter<ConsultantAdapter.MyViewHolder> {

    /**
     * Kept by reference from the constructor, so changes to the caller's list show after the next
     * notify.
     */
    private List<ClassifyBean.DataBean> list;
    private Context context;


    public ConsultantAdapter(Context context ,List<ClassifyBean.DataBean> list) {
        this.list =list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and no root, so the row is not attached here;
        // RecyclerView adds it later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consultant_list, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ClassifyBean.DataBean dataBean = list.get(position);
        holder.tvName.setText(dataBean.paramtext);

        // yujiazai is shown while the image loads, and pic_jiazaishibai_icon if the load fails.
        RequestOptions requestOptions = new RequestOptions() .placeholder(R.drawable.yujiazai).error(R.mipmap.pic_jiazaishibai_icon);

        // The options are applied as defaults on the request manager for context, then the icon is
        // loaded from the prefixed URL into ivIcon.
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load(Finals.IMAGE_URL + dataBean.paramimg)
                .into(holder.ivIcon);

        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This null check makes the listener optional; taps before setOnItemClickListener
                // do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onitemClck(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutItem;
        ImageView ivIcon;
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder creation rather than on every bind.
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onitemClck(int position);

    }
}
