/*
 * Lists a user's collected courses from CollectionBean.DataBean items. onRefresh swaps in a new
 * list and onLoad appends another page to the current one. getView reuses rows through a
 * ViewHolder kept in the view's tag and draws the thumbnail, joined tags, title, price and type.
 * For 公开课 it also shows a time range. A row click opens VideoActivity for a result, with a
 * coursetype derived from the type text.
 */
package com.telletia.Iyouwen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CollectionBean;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    /**
     * Starts empty. onRefresh stores the caller's list by reference and onLoad adds into that same
     * list, so it must be modifiable.
     */
    private List<CollectionBean.DataBean> list = new ArrayList<>();

    public void onRefresh(List<CollectionBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void onLoad(List<CollectionBean.DataBean> list) {
        // Appends rather than replaces, e.g. 10 shown rows plus a page of 10 gives 20.
        this.list.addAll(list);
        notifyDataSetChanged();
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is given. The saved holder spares the
        // lookups on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).picurl)
                .into(holder.imgVideoThumbnail);
        // Each tag is followed by a tab, e.g. ["a", "b"] gives "a\tb\t". An empty vlabel gives
        // empty text.
        String biaoqian = "";
        for (String string : list.get(position).vlabel) {
            biaoqian += (string + "\t");
        }
        holder.gridTag.setText(biaoqian);
        holder.tvVideoName.setText(list.get(position).title);
        holder.tvPrice.setText(list.get(position).price + "个豆");
        // The raw type text is shown as is. The same string also decides the time row's visibility
        // and the coursetype sent on click.
        holder.tv_class_type.setText(list.get(position).videotype);
        // The time row is visible only for 公开课 and hidden for every other type.
        holder.tvVideoSize.setVisibility(list.get(position).videotype.equals("公开课") ?
                View.VISIBLE : View.GONE);
        // Only the part of endtime after its first space is shown, joined to the full starttime as
        // "starttime-part". An endtime with no space is shown whole.
        String[] splitEnd = null;
        if (!TextUtils.isEmpty(list.get(position).endtime)) {
            splitEnd = list.get(position).endtime.split(" ");
        }
        // The text is set only when both times are present. Otherwise the text is cleared.
        if (splitEnd != null && !TextUtils.isEmpty(list.get(position).starttime)) {
            // For example, starttime "S" and endtime "E 10:30" give "S-10:30".
            holder.tvVideoSize.setText(list.get(position).starttime + "-"
                    + (splitEnd.length > 1 ? splitEnd[1] : list.get(position).endtime));
        } else {
            holder.tvVideoSize.setText("");
        }
        holder.lin_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), VideoActivity.class);
                // Concatenating with "" makes the id extra a String whatever the type of the id
                // field.
                intent.putExtra("id", ("" + list.get(position).id));
                // Maps the display type to VideoActivity's coursetype: 一对一 gives 0, 公开课 1, 视频课 and 服务
                // 2, 小班课 4, 大班课 5. Any other type sends only the id, with no coursetype or isbuy.
                switch (list.get(position).videotype) {
                    case "一对一":
                        intent.putExtra("coursetype", "0");
                        intent.putExtra("isbuy", list.get(position).isbuy);
                        break;
                    case "公开课":
                        intent.putExtra("coursetype", "1");
                        intent.putExtra("isbuy", list.get(position).isbuy);
                        break;
                    case "小班课":
                        intent.putExtra("coursetype", "4");
                        intent.putExtra("isbuy", list.get(position).isbuy);
                        break;
                    case "大班课":
                        intent.putExtra("coursetype", "5");
                        intent.putExtra("isbuy", list.get(position).isbuy);
                        break;
                    case "视频课":
                        intent.putExtra("coursetype", "2");
                        intent.putExtra("isbuy", list.get(position).isbuy);
                        break;
                    case "服务":
                        intent.putExtra("coursetype", "2");
                        intent.putExtra("isbuy", list.get(position).isbuy);
                        break;
                }
                ((Activity) parent.getContext()).startActivityForResult(intent, 111);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views. The generated CollectionAdapter$ViewHolder_ViewBinding fills them
     * when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.img_video_thumbnail)
        ImageView imgVideoThumbnail;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_class_type)
        TextView tv_class_type;
        @BindView(R.id.grid_tag)
        TextView gridTag;
        @BindView(R.id.tv_video_size)
        TextView tvVideoSize;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.lin_collection)
        LinearLayout lin_collection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
