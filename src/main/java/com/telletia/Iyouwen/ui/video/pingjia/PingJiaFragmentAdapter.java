/*
 * Backs a ListView with an in-memory list of PingJiaBean.DataBean, one row per bean in list order.
 * The two update methods share one path: onRefresh starts a new empty list and passes the page to
 * onLoadMore. onLoadMore appends the page and calls notifyDataSetChanged. getView reuses rows
 * through a holder kept in the view tag and fills each row from the bean at its position.
 */
package com.telletia.Iyouwen.ui.video.pingjia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * Ratings of a course (homepage/videoComment): the author's round avatar and name, the time and
 * the text, in the same row layout as an advisor's comments. onRefresh replaces, onLoadMore
 * appends a page.
 */
public class PingJiaFragmentAdapter extends BaseAdapter {

    /**
     * Never null; it starts empty and is only ever replaced by a new empty list.
     */
    private List<PingJiaBean.DataBean> list = new ArrayList<>();

    public void onRefresh(List<PingJiaBean.DataBean> list) {
        // Goes through onLoadMore, so a refresh with null leaves the adapter empty; for example,
        // onRefresh(null) shows no rows.
        this.list = new ArrayList<>();
        onLoadMore(list);
    }

    public void onLoadMore(List<PingJiaBean.DataBean> more) {
        // A null page adds nothing but still triggers a redraw.
        if (more != null) {
            list.addAll(more);
        }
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
        // The position serves as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // Inflates against the parent without attaching, as a list adapter must. Reused rows skip
        // this step and take their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guwen_summary_comment, parent, false);
            holder = new MyViewHolder();
            holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        PingJiaBean.DataBean bean = list.get(position);
        // The avatar path is appended to Finals.IMAGE_URL and cropped into a circle. On a reused
        // row, Glide replaces any load still pending for that ImageView.
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + bean.sponorhead)
                .apply(RequestOptions.circleCropTransform()).into(holder.img_comment);
        holder.tv_comment_name.setText(bean.sponorname);
        holder.tv_comment_time.setText(bean.commentstime);
        holder.tv_comment_content.setText(bean.content);
        return convertView;
    }

    class MyViewHolder {
        ImageView img_comment;
        TextView tv_comment_name, tv_comment_time, tv_comment_content;
    }
}
