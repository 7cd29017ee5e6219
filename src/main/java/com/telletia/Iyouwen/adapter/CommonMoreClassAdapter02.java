/*
 * Shows the types of a ChangguikeMoreClassBean as selectable tabs in a RecyclerView, with the same
 * highlight scheme as the subjects adapter. index marks the tab drawn in colour c_f35757 with its
 * underline visible, and the rest are drawn in c_333333 with no underline. A tap moves index,
 * reports the position through OnSelectListenerh and redraws every row. No method here changes the
 * selection from code.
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

public class CommonMoreClassAdapter02 extends  RecyclerView.Adapter<CommonMoreClassAdapter02.ViewHolder> {
    Context context;
    ChangguikeMoreClassBean changguikeMoreClassBean;
    public CommonMoreClassAdapter02(Context context, ChangguikeMoreClassBean changguikeMoreClassBean) {
        this.context=context;
        this.changguikeMoreClassBean=changguikeMoreClassBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_commonmoreclass,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }
    /**
     * Defaults to 0, so the first type starts highlighted; only a tap changes it.
     */
    int index;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.moreClassType.setText(changguikeMoreClassBean.data.types.get(position).text);
        // Both style branches run on every bind so recycled holders never keep a stale highlight.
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
                index=position;
                // The listener is called without a null check, so setOnSelectListenerh must be
                // called before any tap.
                onSelectListener.onSelecth(position);
                CommonMoreClassAdapter02.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One tab per entry in data.types, the list whose text is bound above.
        return changguikeMoreClassBean.data.types.size();
    }

    public void setOnSelectListenerh(OnSelectListenerh onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    OnSelectListenerh onSelectListener;
    public interface OnSelectListenerh{
        void onSelecth(int position);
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
