/*
 * Shows rows for a list of GuWenBean.MytecherBean entries, each with an alias name, an avatar and
 * a sign line. When the adapter is built with isOnlneType set, each row also asks
 * OnlineStateEventManager for the entry's state by tnumber. That state picks the prefix on the
 * sign line and whether the overlay image shows. Rows are recycled through a ViewHolder stored in
 * the row tag.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.GuWenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

public class MyGuwenAdapter extends BaseAdapter {

    List<GuWenBean.MytecherBean> mytecherBeans;

    /**
     * When false, rows show the bare sign with the overlay hidden, and no online state is looked
     * up.
     */
    boolean isOnlneType = false;

    public MyGuwenAdapter(List<GuWenBean.MytecherBean> mytecherBeans, boolean isOnlneType) {
        this.mytecherBeans = mytecherBeans;
        this.isOnlneType = isOnlneType;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return mytecherBeans == null ? 0 : mytecherBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mytecherBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandablelist_child, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.childTextUserName.setText(NIMClientUtil.setUserAlias(mytecherBeans.get(position).getTnumber(),
                mytecherBeans.get(position).getName()));
        // The avatar request is sized to 100 by 100, and its address is Finals.IMAGE_URL followed
        // by picurl.
        Glide.with(parent.getContext())
                .setDefaultRequestOptions(new RequestOptions().override(100, 100))
                .load(Finals.IMAGE_URL + mytecherBeans.get(position).getPicurl()).into(viewHolder.childImageUserPic);
        //根据OnlineTYpe 判断当前是否在线
        if (!isOnlneType) {
            viewHolder.childTextUserJianjie.setText(mytecherBeans.get(position).getTsign());
            viewHolder.childImageMengban.setVisibility(View.GONE);
        } else {
            // The offline prefix and visible overlay are set first as the default, so a state
            // outside 1, 2 and 3 displays as offline.
            viewHolder.childTextUserJianjie.setText("[离线]" + mytecherBeans.get(position).getTsign());
            viewHolder.childImageMengban.setVisibility(View.VISIBLE);

            // For example, type 1 gives the "[在线]" prefix with the overlay hidden, 2 repeats the
            // offline default, and 3 gives "[上课中]" with the overlay hidden.
            switch (OnlineStateEventManager.getOnlineState(mytecherBeans.get(position).getTnumber()).getOnlineType()) {
                case 1:
                    viewHolder.childTextUserJianjie.setText("[在线]" + mytecherBeans.get(position).getTsign());
                    viewHolder.childImageMengban.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.childTextUserJianjie.setText("[离线]" + mytecherBeans.get(position).getTsign());
                    viewHolder.childImageMengban.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    viewHolder.childTextUserJianjie.setText("[上课中]" + mytecherBeans.get(position).getTsign());
                    viewHolder.childImageMengban.setVisibility(View.GONE);
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.child_image_userPic)
        CircleImageView childImageUserPic;
        @BindView(R.id.child_image_mengban)
        CircleImageView childImageMengban;
        @BindView(R.id.child_text_userName)
        TextView childTextUserName;
        @BindView(R.id.child_text_userJianjie)
        TextView childTextUserJianjie;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
