/*
 * Binds up to four subscription tiles from the news entries passed to onRefresh. getView gives
 * each tile a background, a text colour and a bottom icon. Positions 0 and 3 use the _r_ resources
 * and 1 and 2 the _y_ ones, and the icon also depends on whether the entry's isorder parses to 1.
 * Tapping a tile reports its position and its parsed paramvalue to the listener set through
 * setOnInformationClickListener: cancleOrderNews when isorder is 1, orderNews otherwise. That
 * listener therefore has to be set before any tile can be tapped.
 */
package com.telletia.Iyouwen.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.FindInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the subscription tiles, one per entry and at most four, because getView styles positions
 * 0 to 3.
 */
public class FindDingYueAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before the first onRefresh; after that it holds the
     * caller's own list object, not a copy.
     */
    private List<FindInformationBean.DataBean.NewsBean> list = new ArrayList<>();
    /**
     * Stays null until setOnInformationClickListener is called; the tile click handler calls it
     * without checking for null.
     */
    private AllInformationAdapter.onInformationListener listener;

    /**
     * Replaces the whole data set by reference and redraws; a null list would make the next
     * getCount throw.
     */
    public void onRefresh(List<FindInformationBean.DataBean.NewsBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list gives 0 tiles; 1 entry gives 1, and 40 entries give 4.
        return Math.min(list.size(), 4);
    }

    @Override
    public Object getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across onRefresh calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        MyViewHolder viewHolder;

        // Views are looked up once per inflated row and cached in the tag; the fake-bold paint
        // flag is set only here because it stays on the TextView when the row is reused.
        if (convertView==null){
            viewHolder=new MyViewHolder();

            convertView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_information,null);
            viewHolder.tvInfo=(TextView)convertView.findViewById(R.id.tvInfo);
            viewHolder.relaBg=(RelativeLayout)convertView.findViewById(R.id.relaBg);
            viewHolder.tvInfo.getPaint().setFakeBoldText(true);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(MyViewHolder)convertView.getTag();
        }

        // paramtext is the tile's label, read fresh on every bind.
        viewHolder.tvInfo.setText(list.get(position).paramtext);

        Resources resource = viewGroup.getContext().getResources();
        // Each case sets the background, a bottom icon and the text colour; for example, position
        // 2 gets the _y_ background and #E5BC69. The bottom icon set here is replaced by the
        // isorder block below for every position from 0 to 3.
        switch (position){
            case 0:
                Drawable rightback = resource.getDrawable(R.mipmap.dingyuebg_r_faxian);
                viewHolder.relaBg.setBackgroundDrawable(rightback);

                Drawable rightbg = resource.getDrawable(R.mipmap.dingyuejiahao_r_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg.setBounds(0, 0, rightbg.getMinimumWidth(), rightbg.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg);
                viewHolder.tvInfo.setTextColor(Color.parseColor("#C68B9C"));
                break;
            case 1:
                Drawable rightback1 = resource.getDrawable(R.mipmap.dingyuebg_y_faxian);
                viewHolder.relaBg.setBackgroundDrawable(rightback1);

                Drawable rightbg1 = resource.getDrawable(R.mipmap.dingyuejiahao_y_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg1.setBounds(0, 0, rightbg1.getMinimumWidth(), rightbg1.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg1);
                viewHolder.tvInfo.setTextColor(Color.parseColor("#E5BC69"));
                break;
            case 2:
                Drawable rightback2 = resource.getDrawable(R.mipmap.dingyuebg_y_faxian);
                viewHolder.relaBg.setBackgroundDrawable(rightback2);

                Drawable rightbg2 = resource.getDrawable(R.mipmap.dingyuejiahao_y_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg2.setBounds(0, 0, rightbg2.getMinimumWidth(), rightbg2.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg2);
                viewHolder.tvInfo.setTextColor(Color.parseColor("#E5BC69"));
                break;
            case 3:
                Drawable rightback3 = resource.getDrawable(R.mipmap.dingyuebg_r_faxian);
                viewHolder.relaBg.setBackgroundDrawable(rightback3);

                Drawable rightbg3 = resource.getDrawable(R.mipmap.dingyuejiahao_r_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg3.setBounds(0, 0, rightbg3.getMinimumWidth(), rightbg3.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg3);
                viewHolder.tvInfo.setTextColor(Color.parseColor("#C68B9C"));
                break;
            // getCount never goes above 4, so positions past 3 are not bound.
            default:
                break;
        }

        // isorder picks the final bottom icon. A value of 1 uses the yidingyue icon of the tile's
        // colour family, and any other number uses dingyuejiahao. A non-numeric isorder makes
        // Integer.parseInt throw NumberFormatException.
        if (position==0||position==3){
            if (Integer.parseInt(list.get(position).isorder)==1){
                Drawable rightbg = resource.getDrawable(R.mipmap.yidingyue_r_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg.setBounds(0, 0, rightbg.getMinimumWidth(), rightbg.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg);
            }else {
                Drawable rightbg = resource.getDrawable(R.mipmap.dingyuejiahao_r_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg.setBounds(0, 0, rightbg.getMinimumWidth(), rightbg.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg);
            }
        }else if (position==1||position==2){
            if (Integer.parseInt(list.get(position).isorder)==1){
                Drawable rightbg = resource.getDrawable(R.mipmap.yidingyue_y_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg.setBounds(0, 0, rightbg.getMinimumWidth(), rightbg.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg);
            }else {
                Drawable rightbg = resource.getDrawable(R.mipmap.dingyuejiahao_y_faxian);
                // 这一步必须要做,否则不会显示.
                rightbg.setBounds(0, 0, rightbg.getMinimumWidth(), rightbg.getMinimumHeight());
                viewHolder.tvInfo.setCompoundDrawables(null, null, null, rightbg);
            }
        }


        // A new listener is set on each bind, so a recycled tile acts on the position it was last
        // bound to. isorder and paramvalue are read at click time; for example, isorder "1" and
        // paramvalue "7" at position 2 call cancleOrderNews(2, 7).
        viewHolder.relaBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(list.get(position).isorder)==1){
                    listener.cancleOrderNews(position,Integer.parseInt(list.get(position).paramvalue));
                }else {
                    listener.orderNews(position,Integer.parseInt(list.get(position).paramvalue));
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the label and background views of one inflated tile.
     */
    class MyViewHolder{
        TextView tvInfo;
        RelativeLayout relaBg;
    }

    /**
     * Keeps one listener at a time, so a later call replaces the earlier one.
     */
    public void setOnInformationClickListener(AllInformationAdapter.onInformationListener listener){
        this.listener=listener;
    }

    public interface onInformationListener{
        void orderNews(int position, int value);
        void cancleOrderNews(int position, int value);
    }

}
