/*
 * Shows followed students as rows with avatar, name and online-state icon. The name and avatar
 * come only from NIMClientUtil, keyed by each bean's number, and the state icon comes from
 * OnlineStateEventManager.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.AttentionXueshengBean;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

public class Attention_xuesherng_Adapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    List<AttentionXueshengBean> attentionXueshengBeen;


    public Attention_xuesherng_Adapter(List<AttentionXueshengBean> attentionXueshengBeen) {
        this.attentionXueshengBeen = attentionXueshengBeen;
    }

    @Override
    public int getCount() {
        return attentionXueshengBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return attentionXueshengBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewhodel holder;
        if (convertView == null) {
            holder = new viewhodel();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_xuesheng, null);

            holder.attention_user_pic = convertView.findViewById(R.id.attention_user_pic);
            holder.attention_OnlineType = convertView.findViewById(R.id.attention_OnlineType);
            holder.attention_user_name = convertView.findViewById(R.id.attention_user_name);
            convertView.setTag(holder);
        } else holder = (viewhodel) convertView.getTag();


        // No name is taken from the bean itself. The TextView shows only what setUserData provides
        // for this number.
        NIMClientUtil.getInstance().setUserData(convertView.getContext(), NIMClientUtil.SETNAME, attentionXueshengBeen.get(position).getNumber(), holder.attention_user_name);
        NIMClientUtil.getInstance().setUserData(convertView.getContext(), NIMClientUtil.SETIMAGE, attentionXueshengBeen.get(position).getNumber(), holder.attention_user_pic);

        // getOnlineState's result is used directly, so it must return an object for every number.
        // Type 1 shows online, 2 offline, 3 busy, and any other value shows the offline icon.
        switch (OnlineStateEventManager.getOnlineState(attentionXueshengBeen.get(position).getNumber()).getOnlineType()) {
            case 1:
                //正在线上
                holder.attention_OnlineType.setImageResource(R.mipmap.zaixianzhong);
                break;
            case 2:
                //离线
                holder.attention_OnlineType.setImageResource(R.mipmap.lixianzhong);

                break;
            case 3:
                //忙
                holder.attention_OnlineType.setImageResource(R.mipmap.mangxianzhong);
                break;
            default:
                //离线
                holder.attention_OnlineType.setImageResource(R.mipmap.lixianzhong);

                break;
        }


        return convertView;
    }

    /**
     * Holds the three views, found once at inflation and read back from the view tag on recycled
     * rows.
     */
    class viewhodel {
        CircleImageView attention_user_pic;
        ImageView attention_OnlineType;
        TextView attention_user_name;
    }
}
