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

import java.util.ArrayList;
import java.util.List;

/**
 * The students another user follows (personal/followUsers): avatar, name and online state from the IM user.
 */
public class OtherAttentionXsAdapter extends BaseAdapter {

    private List<AttentionXueshengBean> list = new ArrayList<>();

    public OtherAttentionXsAdapter(List<AttentionXueshengBean> list) {
        if (list != null) {
            this.list = list;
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_xuesheng, parent, false);
            holder.attention_user_pic = convertView.findViewById(R.id.attention_user_pic);
            holder.attention_OnlineType = convertView.findViewById(R.id.attention_OnlineType);
            holder.attention_user_name = convertView.findViewById(R.id.attention_user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttentionXueshengBean bean = list.get(position);
        NIMClientUtil.getInstance().setUserData(convertView.getContext(), NIMClientUtil.SETNAME, bean.getNumber(), holder.attention_user_name);
        NIMClientUtil.getInstance().setUserData(convertView.getContext(), NIMClientUtil.SETIMAGE, bean.getNumber(), holder.attention_user_pic);
        switch (OnlineStateEventManager.getOnlineState(bean.getNumber()).getOnlineType()) {
            case 1: //在线
                holder.attention_OnlineType.setImageResource(R.mipmap.zaixianzhong);
                break;
            case 3: //忙
                holder.attention_OnlineType.setImageResource(R.mipmap.mangxianzhong);
                break;
            default: //离线
                holder.attention_OnlineType.setImageResource(R.mipmap.lixianzhong);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView attention_user_pic;
        ImageView attention_OnlineType;
        TextView attention_user_name;
    }
}
