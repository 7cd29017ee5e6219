/*
 * Lists class count summaries in a RecyclerView. Each row shows a total, a monthly count and a
 * grade. onRefresh replaces the data and onLoadMore appends a page to the current list. A tap on a
 * row passes that row's position to the listener registered through setOnItemClickListener.
 */
package com.telletia.Iyouwen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassCountBean;

import java.util.ArrayList;
import java.util.List;

public class ClassCountAdapter extends RecyclerView.Adapter<ClassCountAdapter.ClassCountViewHolder> {
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private onItemClickListener listener;
    private List<ClassCountBean.DataBean> list = new ArrayList<>();

    public void onRefresh(List<ClassCountBean.DataBean> list) {
        // Keeps the caller's list by reference, so onLoadMore later appends into that same list,
        // which therefore has to be modifiable.
        this.list = list;
        notifyDataSetChanged();
    }

    public void onLoadMore(List<ClassCountBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ClassCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_count, parent, false);
        return new ClassCountViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ClassCountViewHolder holder, final int position) {
        // Joining with an empty string turns allsum into its text form before it is shown.
        holder.tvClassTatol.setText("" + list.get(position).allsum);
        holder.tvMonthOfAllNum.setText("" + list.get(position).monthsum);
        holder.tvClassLeftName.setText(list.get(position).grade);
        // A new click listener is attached on each bind, replacing the one from the row's earlier
        // position; the captured position is the one at bind time and goes stale if items move
        // without a rebind.
        holder.linClassCountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ClassCountViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassTatol, tvClassLeftName, tvMonthOfAllNum;
        LinearLayout linClassCountItem;

        public ClassCountViewHolder(View itemView) {
            super(itemView);
            tvClassTatol = (TextView) itemView.findViewById(R.id.tv_class_tatol);
            tvClassLeftName = (TextView) itemView.findViewById(R.id.tv_class_left_name);
            tvMonthOfAllNum = (TextView) itemView.findViewById(R.id.tv_month_of_all_num);
            linClassCountItem = (LinearLayout) itemView.findViewById(R.id.lin_class_count_item);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int itemPosition);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
