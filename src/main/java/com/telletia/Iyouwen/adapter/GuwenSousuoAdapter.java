/*
 * Lists the entries of a search result bean, one row per item in its data list, each with a round
 * picture, a name and a signature line. The bean is given once in the constructor and never
 * replaced, so new results need a new adapter or a change to that same bean's list. getView reuses
 * rows through a ViewHolder whose fields ButterKnife binds from the shared child item layout.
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
import com.telletia.Iyouwen.bean.AddGuwenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

//搜索适配器
public class GuwenSousuoAdapter extends BaseAdapter {
    /**
     * Must be non-null with a non-null data list, because getCount and getView read data directly.
     */
    AddGuwenBean guwenSousuoBean;


    public GuwenSousuoAdapter(AddGuwenBean guwenSousuoBean) {
        this.guwenSousuoBean = guwenSousuoBean;

    }

    @Override
    public int getCount() {
        return guwenSousuoBean.data.size();
    }

    @Override
    public Object getItem(int position) {
        return guwenSousuoBean.data.get(position);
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
        // The overlay image in the shared child layout is hidden on every bind.
        viewHolder.childImageMengBan.setVisibility(View.GONE);
        viewHolder.childTextUserName.setText(guwenSousuoBean.data.get(position).name);
        viewHolder.childTextUserJianjie.setText(guwenSousuoBean.data.get(position).tsign);
        // Asks Glide for an 80 by 80 pixel image and shows pic_jiazaishibai_icon if the load
        // fails.
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + guwenSousuoBean.data.get(position).picurl).apply(new RequestOptions()
                .override(80, 80)
                .error(R.mipmap.pic_jiazaishibai_icon)).into(viewHolder.childImageUserPic);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.child_image_userPic)
        CircleImageView childImageUserPic;
        @BindView(R.id.child_image_mengban)
        CircleImageView childImageMengBan;
        @BindView(R.id.child_text_userName)
        TextView childTextUserName;
        @BindView(R.id.child_text_userJianjie)
        TextView childTextUserJianjie;

        /**
         * Binding fails when the view is created if the row layout lacks any of the four ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
