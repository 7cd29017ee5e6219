/*
 * Binds information categories to rows that each show a name and a subscribe icon. A tap on the
 * icon goes to an onInformationListener as a subscribe or unsubscribe request, carrying the row
 * position and the category's paramvalue as a number.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.AllInformationBean;

import java.util.ArrayList;
import java.util.List;

public class AllInformationAdapter extends BaseAdapter {
    private List<AllInformationBean.DataBean> list;
    private onInformationListener listener;

    /**
     * Takes the caller's list reference without copying it and redraws. Later changes the caller
     * makes to that list show on the next redraw.
     */
    public void onRefresh(List<AllInformationBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Starts with an empty list, so getCount returns 0 before the first onRefresh.
     */
    public AllInformationAdapter() {
        this.list = new ArrayList<>();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        if (view == null) {
            holder = new MyViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_information, null);
            holder.img_dingyue = view.findViewById(R.id.img_dingyue);
            holder.tv_infor_name = view.findViewById(R.id.tv_infor_name);
            view.setTag(holder);
        } else holder = (MyViewHolder) view.getTag();

        // isorder must be a numeric string. "1" means subscribed, any other number means not
        // subscribed, and a non-numeric value throws NumberFormatException.
        if (Integer.parseInt(list.get(position).isorder) == 1) {
            //已订阅
            holder.img_dingyue.setImageResource(R.mipmap.yidingyue_quanbuzixun);
        } else {
            //未订阅
            holder.img_dingyue.setImageResource(R.mipmap.dingyuejiahao_r_faxian);
        }
        // A new click listener is set on each bind, so a recycled row reports its current
        // position. The listener must have been set through setOnInformationClickListener before
        // any tap.
        holder.img_dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read again at tap time, so a list changed after binding decides
                // which callback runs.
                if (Integer.parseInt(list.get(position).isorder) == 1) {
                    //已订阅
                    listener.cancleOrderNews(position, Integer.parseInt(list.get(position).paramvalue));

                } else {
                    //未订阅
                    listener.orderNews(position, Integer.parseInt(list.get(position).paramvalue));
                }

            }
        });
        holder.tv_infor_name.setText(list.get(position).paramtext);
        return view;
    }

    /**
     * Each callback gets the row position and the parsed paramvalue, e.g. position 2 and id 5 for
     * a category whose paramvalue is "5".
     */
    public interface onInformationListener {
        //订阅
        void orderNews(int postion, int id);

        //取消订阅
        void cancleOrderNews(int postion, int id);

    }

    public void setOnInformationClickListener(onInformationListener listener) {
        this.listener = listener;
    }

    class MyViewHolder {
        ImageView img_dingyue;
        TextView tv_infor_name;
    }
}
