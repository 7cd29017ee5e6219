/*
 * Supplies list rows for the entries in a MonitoringObjectBean. Each row is a swipeable layout
 * that pairs a content view with a delete view. getView reuses a recycled row through the
 * ViewHolder kept in its tag, then fills the avatar, alias name, phone label and an unread badge
 * from the entry at that position. A tap on the delete view hands the row position to the listener
 * given to setDelOnClickListener.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.MonitoringObjectBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.SwipeItemLayout;

public class MonitoringObjectAdapter extends BaseAdapter {

    Context context;
    OnDelClickListener onDelClickListener;

    /**
     * Single source for the count, the items and every row's contents; each getView call reads the
     * entry from getData() as it is at that moment.
     */
    MonitoringObjectBean monitoringObjectBean;

    public MonitoringObjectAdapter(MonitoringObjectBean monitoringObjectBean, Context context) {
        this.context = context;
        this.monitoringObjectBean = monitoringObjectBean;
    }

    @Override
    public int getCount() {
        // Requires getData() to be non-null; unlike MyGuwenAdapter, there is no zero-row fallback.
        return monitoringObjectBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return monitoringObjectBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row slot: both layouts are inflated and wrapped in a SwipeItemLayout, and
        // the holder is stored as the tag so recycled rows skip inflation and view lookups.
        if (convertView == null) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_jianhuren_obj, null);
            View del = LayoutInflater.from(context).inflate(R.layout.item_jianhuren_obj_del, null);
            convertView = new SwipeItemLayout(item, del, null, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image address is Finals.IMAGE_URL with the entry's headimg appended.
        Glide.with(context).load(Finals.IMAGE_URL + monitoringObjectBean.getData().get(position).getHeadimg()).into((viewHolder.jianhurenUserPic));
        viewHolder.jianhurenUserName
                .setText(NIMClientUtil.setUserAlias(monitoringObjectBean.getData().get(position).getNumber(), monitoringObjectBean.getData().get(position).getUsername()));
        viewHolder.jianhurenUserPhone.setText("手机号:" + monitoringObjectBean.getData().get(position).getPhone());
        // The badge shows only a non-zero noread; for example, 3 shows "3", while 0 hides the
        // badge with GONE so it takes no space. Both branches set visibility because a recycled
        // row may still show the previous entry's badge.
        if (monitoringObjectBean.getData().get(position).getNoread() != 0) {
            viewHolder.jianhurenweibu.setVisibility(View.VISIBLE);
            viewHolder.jianhurenweibu.setText(monitoringObjectBean.getData().get(position).getNoread() + "");
        } else {
            viewHolder.jianhurenweibu.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        viewHolder.textJianhurenDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelClickListener.onDel(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.jianhurenUserPic)
        CircleImageView jianhurenUserPic;
        @BindView(R.id.jianhurenweibu)
        TextView jianhurenweibu;
        @BindView(R.id.jianhurenUserName)
        TextView jianhurenUserName;
        @BindView(R.id.jianhurenUserPhone)
        TextView jianhurenUserPhone;
        @BindView(R.id.textJianhurenDel)
        TextView textJianhurenDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose delete view was tapped.
     */
    public interface OnDelClickListener {
        void onDel(int position);
    }

    public void setDelOnClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }
}
