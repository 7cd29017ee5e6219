/*
 * Generic RecyclerView adapter base that inflates the same layout for every row and serves items
 * from one list. onBindViewHolder stays abstract, so subclasses fill each row using getItem.
 */
package com.telletia.Iyouwen.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private int layoutId;

    private List<T> datas;

    public Context mContext;

    public BaseAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still applies its layout params.
        View inflate = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addData(List<T> data) {
        // Appends into the list given to the constructor or setData, so that list must accept
        // additions.
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        datas = data;
        notifyDataSetChanged();
    }
}
