/*
 * Feeds a list of JianhurenBean items into an AdapterView, one row per bean showing avatar, name
 * text and phone, plus a type icon driven by one adapter-wide flag. Callers swap the data with
 * notifyDataSetChanged(List) and switch every icon at once with setXuanzhong. getView recycles
 * rows through the holder stored in each row's tag.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.JianhurenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JianhurenListAdapter extends BaseAdapter {

    Context context;
    List<JianhurenBean> jianhurenBeans;
    /**
     * Applies to all rows together; nothing here sets it back to false.
     */
    boolean isXuanzhong = false;

    public JianhurenListAdapter(Context context) {
        this.context = context;
        this.jianhurenBeans = new ArrayList<JianhurenBean>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show after the next
     * refresh; a null list would make getCount throw.
     */
    public void notifyDataSetChanged(List<JianhurenBean> jianhurenBeans) {
        this.jianhurenBeans = jianhurenBeans;
        notifyDataSetChanged();
    }

    public void setXuanzhong() {
        isXuanzhong = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jianhurenBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return jianhurenBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and view lookup
        // happen once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_jianhuren, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set the icon because a recycled row may still show the other state.
        if (isXuanzhong) {
            viewHolder.jianhurenType.setImageResource(R.mipmap.yijiajianhuren);
        } else {
            viewHolder.jianhurenType.setImageResource(R.mipmap.jiajianhuren);
        }
        // The image URL is Finals.IMAGE_URL with the bean's headimg appended; the name shown is
        // whatever NIMClientUtil.setUserAlias returns for the bean's number and username.
        Glide.with(context).load(Finals.IMAGE_URL + jianhurenBeans.get(position).getHeadimg()).into(viewHolder.jianhurenUserPic);
        viewHolder.jianhurenUserName.setText(NIMClientUtil.setUserAlias(jianhurenBeans.get(position).getNumber(), jianhurenBeans.get(position).getUsername()));
        viewHolder.jianhurenUserPhone.setText("手机号码:" + jianhurenBeans.get(position).getPhone());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.jianhurenUserPic)
        CircleImageView jianhurenUserPic;
        @BindView(R.id.jianhurenUserName)
        TextView jianhurenUserName;
        @BindView(R.id.jianhurenUserPhone)
        TextView jianhurenUserPhone;
        @BindView(R.id.jianhurenType)
        ImageView jianhurenType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
