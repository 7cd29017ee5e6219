/*
 * Shows a tappable list of people with name and avatar, where each tap toggles that person's
 * selection. The selection is kept as tnumber values in the static ids list, readable through the
 * class, and each constructor call starts it empty. Data arrives through
 * notifyDataSetChanged(List), which replaces the list and rebinds every row.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.AddGuwenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class YaoQingRenListAdapter extends BaseAdapter{
    Context context;

    List<AddGuwenBean.DataBean> dataBean;
    /**
     * Static, so shared by all instances: creating another adapter clears the selection made in
     * the first. Storing tnumber keys rather than positions keeps a selection with the same person
     * after the list is replaced.
     */
    public static ArrayList<String> ids;
    public YaoQingRenListAdapter(Context context){
        this.context=context;
        dataBean=new ArrayList<>();
        ids=new ArrayList<>();
    }

    public void notifyDataSetChanged(List< AddGuwenBean.DataBean> dataBean){
        this.dataBean=dataBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataBean.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_yaoqingren,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.yaoqingrenName.setText(dataBean.get(position).name);
        Glide.with(context).load(Finals.IMAGE_URL+dataBean.get(position).picurl).into(viewHolder.yaoqingrenPic);
        // Matching uses equals on tnumber, so rows sharing a tnumber always show the same
        // selection state.
        if (ids.indexOf(dataBean.get(position).tnumber)==-1){
            viewHolder.yaoqingrenType.setImageResource(R.mipmap.weixuanzhong_icon);
        }else {
            viewHolder.yaoqingrenType.setImageResource(R.mipmap.xuanzhong_icon);
        }
        // The listener is set on the whole row and replaced on each bind, so it always uses this
        // bind's position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: an absent tnumber is added, a present one removed by its index; with ids
                // [A], tapping A's row empties it, while tapping B's row makes [A, B].
                if (ids.indexOf(dataBean.get(position).tnumber)==-1){
                    ids.add(dataBean.get(position).tnumber);
                }else{
                    ids.remove(ids.indexOf(dataBean.get(position).tnumber));
                }

                // Rebinds every row so the tapped row's icon, and any row sharing its tnumber,
                // reflects the new selection.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.yaoqingrenPic)
        CircleImageView yaoqingrenPic;
        @BindView(R.id.yaoqingrenName)
        TextView yaoqingrenName;
        @BindView(R.id.yaoqingrenType)
        ImageView yaoqingrenType;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
