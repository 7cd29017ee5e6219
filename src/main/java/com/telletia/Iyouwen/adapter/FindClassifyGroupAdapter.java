/*
 * A left-hand category list adapter that highlights one selected row and reports that row's
 * sub-categories through a callback. setSelecet stores the index and redraws the list; when
 * getView later binds the selected row, it calls onLeftChange with that position and its sub list,
 * so the dependent view is updated from inside row binding. The listener has to be registered
 * before the selected row is first bound.
 */
package com.telletia.Iyouwen.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassifyBean;

import java.util.List;

public class FindClassifyGroupAdapter extends BaseAdapter {

    private List<ClassifyBean.DataBean> list;
    /**
     * Defaults to 0, so the first row is selected and reported as soon as the list is first drawn.
     */
    private int selecetPosition;
    private onLeftChangeListener listener;
    public FindClassifyGroupAdapter(List<ClassifyBean.DataBean> list){
        this.list=list;
    }
    public void setSelecet(int position){
        this.selecetPosition=position;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyViewHolder holder=null;
        if (view==null){
            holder=new MyViewHolder();
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify_group,null);
            holder.linBg=(LinearLayout)view.findViewById(R.id.linBg);
            holder.tv_group_name=(TextView)view.findViewById(R.id.tv_group_name);
            view.setTag(holder);
        }else{
            holder=(MyViewHolder)view.getTag();
        }

        Resources res =viewGroup.getContext().getResources();

        // This branch runs every time the selected row is bound, so the callback can fire several
        // times for one selection, for example on scrolling or on each redraw.
        if (selecetPosition==position){
            listener.onLeftChange(position,list.get(selecetPosition).sub);
            // The color resource is loaded as a drawable for the background; the selected row gets
            // white and the others get a light grey resource.
            @SuppressWarnings("deprecation")
            Drawable drawable= res.getDrawable(R.color.white);
            holder.linBg.setBackgroundDrawable(drawable);
            holder.tv_group_name.setTextColor(Color.parseColor("#f35757"));
        }else{
            @SuppressWarnings("deprecation")
            Drawable drawable= res.getDrawable(R.color.c_FAFAFA);
            holder.linBg.setBackgroundDrawable(drawable);
            holder.tv_group_name.setTextColor(Color.parseColor("#666666"));

        }
        holder.tv_group_name.setText(list.get(position).paramtext);
        return view;
    }


    class MyViewHolder{
        LinearLayout linBg;
        TextView tv_group_name;
    }


    /**
     * Callback through which the selected category's sub list reaches the caller; it receives the
     * same list object held by the data bean, not a copy.
     */
    public  interface onLeftChangeListener{
        void onLeftChange(int position,List<ClassifyBean.DataBean.SubBeanX> list);
    }
    public void setOnLeftChangeListener(onLeftChangeListener listener){
        this.listener=listener;
    }
}
