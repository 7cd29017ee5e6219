/*
 * Shows the subjects of a ChangguikeMoreClassBean as a row of selectable tabs in a RecyclerView.
 * index holds the selected position: that tab gets colour c_f35757 and a visible underline, and
 * every other tab gets c_333333 with the underline hidden. A tap or a setIndex call moves the
 * selection and redraws all rows. Only a tap also reports the position through OnSelectListener.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ChangguikeMoreClassBean;

public class CommonMoreClassAdapter extends  RecyclerView.Adapter<CommonMoreClassAdapter.ViewHolder> {
    Context context;
    ChangguikeMoreClassBean changguikeMoreClassBean;
    public CommonMoreClassAdapter(Context context, ChangguikeMoreClassBean changguikeMoreClassBean) {
        this.context=context;
        this.changguikeMoreClassBean=changguikeMoreClassBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_commonmoreclass,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }
    /**
     * index defaults to 0, so the first subject shows as selected until something changes it.
     */
    int index;
    /**
     * Selects a tab from code; unlike a tap, it does not call the listener.
     */
    public void setIndex(int position){
        index=position;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.moreClassType.setText(changguikeMoreClassBean.data.subjects.get(position).text);
        // Both branches set colour and visibility, because a recycled holder may still carry the
        // selected style from another position.
        if (index==position){
            holder.moreClassType.setTextColor(context.getResources().getColor(R.color.c_f35757));
            holder.moreClassLine.setVisibility(View.VISIBLE);
        }else {
            holder.moreClassType.setTextColor(context.getResources().getColor(R.color.c_333333));
            holder.moreClassLine.setVisibility(View.GONE);
        }

        holder.moreClassType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged below rebinds
                // every row, so each listener gets a current position again.
                index=position;
                // setOnSelectListener must be called before any tap, since the listener is invoked
                // without a null check.
                onSelectListener.onSelect(position);
                CommonMoreClassAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One tab per entry in data.subjects.
        return changguikeMoreClassBean.data.subjects.size();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    OnSelectListener onSelectListener;
    public interface OnSelectListener{
        void onSelect(int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.moreClassType)
        TextView moreClassType;
        @BindView(R.id.moreClassLine)
        View moreClassLine;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
