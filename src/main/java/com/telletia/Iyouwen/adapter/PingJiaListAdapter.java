/*
 * Feeds a ListView with review entries. Each row shows the reviewer's circular avatar, name, star
 * score, date and text, then the reviewed video's picture, teacher, title and an optional first
 * reply, plus a second line chosen by video type. onRefresh swaps in a new backing list and onLoad
 * appends a page to it. Both then notify the view, so getView reruns for the visible rows. getView
 * reuses recycled rows through a ButterKnife-bound ViewHolder kept in the row's tag. Images load
 * asynchronously with Glide from Finals.IMAGE_URL joined to each item's relative path.
 */
package com.telletia.Iyouwen.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.PingJiaBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * $description :评价列表适配器
 */
public class PingJiaListAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null, so getCount returns 0 before the first refresh.
     */
    private List<PingJiaBean.DataBean> list = new ArrayList<>();

    public void onRefresh(List<PingJiaBean.DataBean> list) {
        // Keeps the caller's list object itself. Later onLoad calls add into that same object, and
        // a null argument would make getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    public void onLoad(List<PingJiaBean.DataBean> list) {
        // Appends after the existing rows, so a second page of 10 on top of 10 gives positions
        // 0–19 in arrival order.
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
        // The id is just the position, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        // A row is inflated only when the ListView has no recycled view to offer. Otherwise the
        // holder stored in its tag is reused, so every field below must be reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pingjia_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 头像裁剪为圆形
        Glide.with(parent.getContext()).asBitmap()
                .load(Finals.IMAGE_URL + list.get(position).sponorhead)
                .into(new ImageViewTarget<Bitmap>(holder.imgUser) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // RoundedBitmapDrawable with setCircular uses half the shorter side as the
                        // corner radius, so a 100×80 bitmap is clipped with radius 40.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(parent.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.imgUser.setImageDrawable(circularBitmapDrawable);
                    }
                });


        holder.tvUserName.setText(list.get(position).sponorname);
        holder.ratingScore.setRating(list.get(position).score);
        holder.tvContent.setText(list.get(position).content);
        // An empty or null time is passed through unchanged. Otherwise only the text before the
        // first space is shown: "day time" becomes "day", a value without spaces shows whole, and
        // a leading space yields an empty first part.
        if (TextUtils.isEmpty(list.get(position).commentstime)) {
            holder.tvTime.setText(list.get(position).commentstime);
        } else {
            // 只显示日期部分
            String[] split = list.get(position).commentstime.split(" ");
            holder.tvTime.setText(split[0]);
        }

        // The video picture is loaded plainly into the view, without the circular crop used for
        // the avatar.
        Glide.with(parent.getContext())
                .load(Finals.IMAGE_URL + list.get(position).videodetail.picurl)
                .into(holder.imgItemUser);

        holder.tv_item_name.setText(list.get(position).videodetail.teachername);
        holder.tv_item_content.setText(list.get(position).videodetail.title);
        // Both the null and the empty-list cases hide the reply view. This matters for recycled
        // rows, which would otherwise keep an earlier row's reply.
        if (list.get(position).reply != null) {
            if (list.get(position).reply.size() > 0) {
                holder.tvReply.setVisibility(View.VISIBLE);
                // Only the first reply is shown, prefixed with the teacher's name. For a name "AB"
                // the prefix "AB: " has length 4, so the textColorBule style covers 0–4 and
                // textColor33 covers 4 to the end.
                String beforValues = list.get(position).videodetail.teachername + ": ";
                String afterValues = list.get(position).reply.get(0).content;
                String strs = beforValues + afterValues;
                SpannableString mSpan = new SpannableString(strs);
                mSpan.setSpan(new TextAppearanceSpan(parent.getContext(), R.style.textColorBule), 0, beforValues.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpan.setSpan(new TextAppearanceSpan(parent.getContext(), R.style.textColor33), beforValues.length(), strs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvReply.setText(mSpan, TextView.BufferType.SPANNABLE);

            } else {
                holder.tvReply.setVisibility(View.GONE);
            }
        } else {
            holder.tvReply.setVisibility(View.GONE);
        }
        // Sets the second line by videotype. "0" and "4" show number and subtitle, "1" shows the
        // labelled time, and "2", "3" and unlisted values clear it.
        switch (list.get(position).videodetail.videotype){
            case "0":
                holder.tv_item_time.setText(list.get(position).videodetail.subnumber+"  "+list.get(position).videodetail.subtitle);
                break;
            case "1":
                holder.tv_item_time.setText("时间: "+list.get(position).videodetail.shijian);
                break;
            case "2":
                holder.tv_item_time.setText("");
                break;
            case "3":
            default:
                holder.tv_item_time.setText("");
                break;
            // Placed after default but still reached for "4", because a switch matches labels by
            // value, not by their order.
            case "4":
                holder.tv_item_time.setText(list.get(position).videodetail.subnumber+"  "+list.get(position).videodetail.subtitle);
                break;
        }

        return convertView;
    }

    /**
     * Holds one row's views so recycled rows skip repeated lookups. ButterKnife fills its fields
     * in the constructor through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.img_user)
        ImageView imgUser;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.rating_score)
        RatingBar ratingScore;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_item_content)
        TextView tv_item_content;
        @BindView(R.id.tv_item_time)
        TextView tv_item_time;
        @BindView(R.id.tv_item_name)
        TextView tv_item_name;
        @BindView(R.id.img_item_user)
        ImageView imgItemUser;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        ViewHolder(View view) {
            // The returned Unbinder is not kept, so the fields stay bound for as long as the
            // holder lives in the row's tag.
            ButterKnife.bind(this, view);
        }

    }
}
