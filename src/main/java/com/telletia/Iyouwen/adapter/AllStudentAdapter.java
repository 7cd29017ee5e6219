/*
 * Binds each student of the advisor's list into an item_yaoqingren row with avatar, name and a
 * selection icon. The constructor takes the data once, while getView reads the shared addList on
 * every bind, so the tick state lives with the caller and a redraw is all that is needed after the
 * caller changes it.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.AllStudentBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An advisor's students (customer/searchMyStu) with a tick for the ones chosen. The chosen rows
 * are the positions in addList, which the screen changes on each tap before redrawing.
 */
public class AllStudentAdapter extends BaseAdapter {

    /**
     * Shared with the caller, not copied; its entries are row positions, and contains(position)
     * boxes the int so it matches Integer entries by value.
     */
    private List<Integer> addList;
    private List<AllStudentBean.DataBean> list = new ArrayList<>();

    public AllStudentAdapter(List<Integer> addList, AllStudentBean allStudentBean) {
        this.addList = addList;
        // A null bean or null data list leaves the empty list in place, so getCount returns 0
        // instead of throwing.
        if (allStudentBean != null && allStudentBean.getData() != null) {
            list = allStudentBean.getData();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yaoqingren, parent, false);
            holder = new ViewHolder();
            holder.yaoqingrenPic = (CircleImageView) convertView.findViewById(R.id.yaoqingrenPic);
            holder.yaoqingrenName = (TextView) convertView.findViewById(R.id.yaoqingrenName);
            holder.yaoqingrenType = (ImageView) convertView.findViewById(R.id.yaoqingrenType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllStudentBean.DataBean student = list.get(position);
        holder.yaoqingrenName.setText(student.getUsername());
        // The avatar address is Finals.IMAGE_URL followed by headimg; Glide replaces any earlier
        // request on the recycled view, so a reused row does not keep the previous student's
        // picture.
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + student.getHeadimg()).into(holder.yaoqingrenPic);
        // Both branches set an icon, so a recycled row never keeps the previous row's tick state.
        holder.yaoqingrenType.setImageResource(addList.contains(position) ? R.mipmap.xuanzhong_icon : R.mipmap.weixuanzhong_icon);
        return convertView;
    }

    class ViewHolder {
        CircleImageView yaoqingrenPic;
        TextView yaoqingrenName;
        ImageView yaoqingrenType;
    }
}
