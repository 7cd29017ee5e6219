/*
 * Lists balance records with title, time and signed amount, and opens JiluXiangqing for the tapped
 * record. onLoadMore appends further pages to the same list.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CaozuojiluBean;
import com.telletia.Iyouwen.ui.main.mine.balance.JiluXiangqing;

import java.util.ArrayList;
import java.util.List;

public class CaozuojiluAdapter02 extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so the adapter and the caller share
     * one list, and onLoadMore also grows the caller's list.
     */
    List<CaozuojiluBean.DataBean> caozuojiluBeanList = new ArrayList<>();

    public CaozuojiluAdapter02(List<CaozuojiluBean.DataBean> caozuojiluBeanList) {
        this.caozuojiluBeanList = caozuojiluBeanList;
    }

    @Override
    public int getCount() {
        return caozuojiluBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return caozuojiluBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caozuo_lay, null);
            viewHolder.caozuoChongzhi = convertView.findViewById(R.id.caozuo_chongzhi);
            viewHolder.caozuoTiqi = convertView.findViewById(R.id.caozuo_tiqi);
            viewHolder.caozuoJine = convertView.findViewById(R.id.caozuo_jine);
            viewHolder.lin_record_details = convertView.findViewById(R.id.lin_record_details);//整条记录的容器
            viewHolder.caozuoTixianzhong = convertView.findViewById(R.id.caozuo_tixianzhong);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.caozuoChongzhi.setText(caozuojiluBeanList.get(position).title);
        // Unsigned amount, kept only when dtype is null; the branches below overwrite it with a
        // sign.
        viewHolder.caozuoJine.setText(caozuojiluBeanList.get(position).dmoney + "");
        // When dtype is null, the pending label's visibility is left as the reused row had it.
        if (caozuojiluBeanList.get(position).dtype != null) {
            // dtype "0" and "3" both show a plus sign and hide the pending label. Any other
            // non-null type shows a minus and the label: dmoney 50 with dtype "0" shows "+50", and
            // with dtype "1" shows "-50".
            if (caozuojiluBeanList.get(position).dtype.equals("0")) {
                //充值
                viewHolder.caozuoTixianzhong.setVisibility(View.GONE);
                viewHolder.caozuoJine.setText("+" + caozuojiluBeanList.get(position).dmoney);
            } else if (caozuojiluBeanList.get(position).dtype.equals("3")) {
                viewHolder.caozuoTixianzhong.setVisibility(View.GONE);
                viewHolder.caozuoJine.setText("+" + caozuojiluBeanList.get(position).dmoney);
            } else {
                //提现
                viewHolder.caozuoTixianzhong.setVisibility(View.VISIBLE);
                viewHolder.caozuoJine.setText("-" + caozuojiluBeanList.get(position).dmoney);
            }
        }

        viewHolder.caozuoTiqi.setText(caozuojiluBeanList.get(position).dtime);
        // position is captured on each bind, so a reused row opens the record it currently shows.
        // The whole DataBean goes in the "data" extra.
        viewHolder.lin_record_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到相应的记录界面
                parent.getContext().startActivity(new Intent(parent.getContext(), JiluXiangqing.class).putExtra("data", caozuojiluBeanList.get(position)));
            }
        });

        return convertView;
    }

    /**
     * Adds to the current list instead of replacing it, so callers pass only the new page.
     */
    public void onLoadMore(List<CaozuojiluBean.DataBean> caozuojiluBeanList) {
        this.caozuojiluBeanList.addAll(caozuojiluBeanList);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView caozuoChongzhi, caozuoTiqi, caozuoJine, caozuoTixianzhong;
        LinearLayout lin_record_details;
    }
}
