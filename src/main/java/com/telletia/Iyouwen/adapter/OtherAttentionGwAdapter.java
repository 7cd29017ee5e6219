package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.AttentionGuWenBean;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The advisors another user follows (personal/followTeachers): avatar and name from the IM user, the server's name until it arrives, and the online state.
 */
public class OtherAttentionGwAdapter extends BaseAdapter {

    private List<AttentionGuWenBean> list = new ArrayList<>();

    public OtherAttentionGwAdapter(List<AttentionGuWenBean> list) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_guwen, parent, false);
            holder.attention_user_pic = convertView.findViewById(R.id.attention_user_pic);
            holder.attention_OnlineType = convertView.findViewById(R.id.attention_OnlineType);
            holder.attention_user_name = convertView.findViewById(R.id.attention_user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttentionGuWenBean bean = list.get(position);
        holder.attention_user_name.setText(bean.getName());
        NIMClientUtil.getInstance().setUserData(convertView.getContext(), NIMClientUtil.SETNAME, bean.getTnumber(), holder.attention_user_name);
        NIMClientUtil.getInstance().setUserData(convertView.getContext(), NIMClientUtil.SETIMAGE, bean.getTnumber(), holder.attention_user_pic);
        switch (OnlineStateEventManager.getOnlineState(bean.getTnumber()).getOnlineType()) {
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
