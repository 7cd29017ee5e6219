/*
 * Shows a list of SublistBean entries, one row per entry. Each getView inflates a new row and sets
 * the name through NIMClientUtil from the sender account. It shows the content prefixed with the
 * receiver name; for example, receivername "R" and content "hi" give "R: hi".
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.DongTaiAllPingLunBean;
import com.telletia.Iyouwen.utils.NIMClientUtil;

import java.util.List;

public class DongTaiErJiAdpater extends BaseAdapter {
    List<DongTaiAllPingLunBean.SublistBean> sublistBeanList;
    Context context;

    /**
     * Keeps the caller's list by reference, so changes to it show only after notifyDataSetChanged
     * is called.
     */
    public DongTaiErJiAdpater(List<DongTaiAllPingLunBean.SublistBean> sublistBeanList, Context context) {
        this.sublistBeanList = sublistBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sublistBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return sublistBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call builds and fills a fresh row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dongtaierjipinglun, null);
        TextView textName = convertView.findViewById(R.id.textName);
        TextView textContent = convertView.findViewById(R.id.textContent);
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, sublistBeanList.get(position).getSender(), textName);
        //设置内容
        textContent.setText(sublistBeanList.get(position).getReceivername()+": "+sublistBeanList.get(position).getContent());

        return convertView;
    }
}
