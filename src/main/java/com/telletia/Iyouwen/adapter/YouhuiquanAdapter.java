/*
 * Supplies coupon rows to a list widget from a caller-supplied list of YouhuiQuanBean. getView
 * inflates item_youhuiquan only when no recycled view is passed in, binds it through ViewHolder
 * and stores the holder as the view's tag, so recycled views skip the lookups. Each bind picks the
 * row background from the isuse status. It then writes the amount, the spending threshold and the
 * validity period.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.YouhuiQuanBean;

import java.util.List;

public class YouhuiquanAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView always read the caller's current list.
     */
    List<YouhuiQuanBean> youhuiQuanBeanList;

    public YouhuiquanAdapter(List<YouhuiQuanBean> youhuiQuanBeanList) {
        this.youhuiQuanBeanList = youhuiQuanBeanList;
    }

    @Override
    public int getCount() {
        return youhuiQuanBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return youhuiQuanBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhuiquan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //isuse  1为已使用  2为已失效
        if(youhuiQuanBeanList.get(position).getIsuse().equals("1")) {
            // Only the values "1" and "2" change the background. Any other value leaves the
            // layout's background as it already was.
            viewHolder.youhuiquan_lay.setBackgroundResource(R.mipmap.yishiyong_youhuiquan);
        }else if(youhuiQuanBeanList.get(position).getIsuse().equals("2")) {
            viewHolder.youhuiquan_lay.setBackgroundResource(R.mipmap.yishixiao_youhuiquan);
        }
        // For example, a money value of 10 shows as "¥10".
        viewHolder.youhuiquanJine.setText("¥" + youhuiQuanBeanList.get(position).getMoney() + "");
        // For example, a usemoney value of 100 gives "满100元可用,手机支付专享".
        viewHolder.youhuiquanContent.setText("满" + youhuiQuanBeanList.get(position).getUsemoney() + "元可用,手机支付专享");
        // The validity text joins starttime and endtime with "至".
        viewHolder.youhuiquanTime.setText("有效期:" + youhuiQuanBeanList.get(position).getStarttime() + "至" + youhuiQuanBeanList.get(position).getEndtime() + "");
        return convertView;
    }

    /**
     * ButterKnife fills these fields through the generated
     * YouhuiquanAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.youhuiquan_jine)
        TextView youhuiquanJine;
        @BindView(R.id.youhuiquan_title)
        TextView youhuiquanTitle;
        @BindView(R.id.youhuiquan_content)
        TextView youhuiquanContent;
        @BindView(R.id.youhuiquan_time)
        TextView youhuiquanTime;

        @BindView(R.id.youhuiquan_lay)
        LinearLayout youhuiquan_lay;
        ViewHolder(View view) {
            // A row layout that lacks any bound id throws here, when the row is first inflated.
            ButterKnife.bind(this, view);
        }
    }
}
