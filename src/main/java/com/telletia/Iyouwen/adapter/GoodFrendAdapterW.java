/*
 * Adapts a list of GoodFrendBean.NoregisterBean items for a list view. Each row shows the item's
 * name, two fixed texts and a Glide-loaded avatar. The follow flag decides whether AddGoodFrendW
 * or AddGoodFrendY is visible. Row views are reused through a ButterKnife-bound ViewHolder kept in
 * the view tag. Taps on AddGoodFrendW go to the listener set with setOnClinkLeneser, which
 * receives the row position.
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
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

/**
 * 描述：添加好友listview中还未注册的朋友适配器
 */

public class GoodFrendAdapterW extends BaseAdapter {

    /**
     * Held by reference from the constructor. A null list makes getCount throw.
     */
    List<GoodFrendBean.NoregisterBean> noregisterBeens;

    public GoodFrendAdapterW(List<GoodFrendBean.NoregisterBean> noregisterBean) {
        this.noregisterBeens = noregisterBean;
    }

    @Override
    public int getCount() {
        return noregisterBeens.size();
    }

    @Override
    public Object getItem(int i) {
        return noregisterBeens.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates item_goodfremdy and binds a holder once. A recycled row takes the
        // holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodfremdy, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.AddGoodFrendNicName.setText(noregisterBeens.get(position).getName());
        viewHolder.AddGoodFrendName.setText("手机联系人");
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + noregisterBeens.get(position).getHeadimg()).into(viewHolder.goodFrendPic);
        // Both buttons get their text on every bind. Only the visibility below decides which one
        // the user sees.
        viewHolder.AddGoodFrendW.setText("邀请");
        viewHolder.AddGoodFrendY.setText("已邀请");

        // An isfollow of "0" or an empty string shows AddGoodFrendW and hides AddGoodFrendY. Any
        // other value does the reverse. A null isfollow makes equals throw.
        if (noregisterBeens.get(position).getIsfollow().equals("0") || noregisterBeens.get(position).getIsfollow().equals("")) {
            viewHolder.AddGoodFrendW.setVisibility(View.VISIBLE);
            viewHolder.AddGoodFrendY.setVisibility(View.GONE);
        } else {
            viewHolder.AddGoodFrendW.setVisibility(View.GONE);
            viewHolder.AddGoodFrendY.setVisibility(View.VISIBLE);
        }
        // The listener field starts null, so a tap before setOnClinkLeneser is called throws
        // NullPointerException.
        viewHolder.AddGoodFrendW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClinkLeneser.OnClink(position);
            }
        });

        return convertView;
    }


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
     * Receives taps on AddGoodFrendW. It stays null until setOnClinkLeneser is called.
     */
    OnClinkLeneser onClinkLeneser;

    public void setOnClinkLeneser(OnClinkLeneser onClinkLeneser) {
        this.onClinkLeneser = onClinkLeneser;
    }

    public interface OnClinkLeneser {
        void OnClink(int position);
    }
}
