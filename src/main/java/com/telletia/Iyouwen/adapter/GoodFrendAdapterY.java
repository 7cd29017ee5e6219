/*
 * Adapts a list of GoodFrendBean.IsregisterBean items for a list view that uses the same
 * item_goodfremdy row layout. Each row's nickname comes from NIMClientUtil, looked up by the
 * item's number. The second text shows a fixed prefix plus the item's name, and the avatar loads
 * through Glide. An int follow flag chooses between AddGoodFrendW and AddGoodFrendY. Taps on
 * AddGoodFrendW go, with the row position, to the listener set by setIsfollowOnClinkLeneser.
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
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.GoodFrendBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

/**
 * 描述：添加好友listview中已注册的朋友的适配器
 */

public class GoodFrendAdapterY extends BaseAdapter{
    /**
     * Kept by reference from the constructor, so later changes to that list show on the next
     * redraw.
     */
    List<GoodFrendBean.IsregisterBean> isregisterBeans;
    public GoodFrendAdapterY(List<GoodFrendBean.IsregisterBean> isregisterBeans) {
        this.isregisterBeans=isregisterBeans;
    }


    @Override
    public int getCount() {
        return isregisterBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return isregisterBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodfremdy, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The shown nickname comes from NIMClientUtil by the item's number, not from the item's
        // name field, which goes into the second text.
        NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, isregisterBeans.get(position).getNumber(),viewHolder.AddGoodFrendNicName);
        viewHolder.AddGoodFrendName.setText("手机联系人:"+isregisterBeans.get(position).getName());
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL+isregisterBeans.get(position).getHeadimg()).into(viewHolder.goodFrendPic);

        // isfollow is an int here. A value of 0 shows AddGoodFrendW, and any other value shows
        // AddGoodFrendY.
        if (isregisterBeans.get(position).getIsfollow()==0) {
            viewHolder.AddGoodFrendW.setVisibility(View.VISIBLE);
            viewHolder.AddGoodFrendY.setVisibility(View.GONE);
        } else {
            viewHolder.AddGoodFrendW.setVisibility(View.GONE);
            viewHolder.AddGoodFrendY.setVisibility(View.VISIBLE);
        }
        // Reports the tapped row's position. The listener must be set first, or the tap throws
        // NullPointerException.
        viewHolder.AddGoodFrendW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfollowOnClinkLeneser.onIsfollow(position);
            }
        });
        return convertView;
    }


    /**
     * Caches the row's five views, filled by ButterKnife.bind from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.goodFrendPic)
        CircleImageView goodFrendPic;
        @BindView(R.id.AddGoodFrendNicName)
        TextView AddGoodFrendNicName;
        @BindView(R.id.AddGoodFrendName)
        TextView AddGoodFrendName;
        @BindView(R.id.AddGoodFrendW)
        TextView AddGoodFrendW;
        @BindView(R.id.AddGoodFrendY)
        TextView AddGoodFrendY;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives taps on AddGoodFrendW. It stays null until setIsfollowOnClinkLeneser is called.
     */
    IsfollowOnClinkLeneser isfollowOnClinkLeneser;
    public void setIsfollowOnClinkLeneser( IsfollowOnClinkLeneser isfollowOnClinkLeneser){
        this.isfollowOnClinkLeneser=isfollowOnClinkLeneser;
    }

    public interface IsfollowOnClinkLeneser{
        void onIsfollow(int position);
    }
}
