/*
 * Shows the comments attached to a detail bean, one row per comment with a round avatar, name,
 * time and content. onRefresh replaces the list and redraws, and getCount shows every entry.
 * getView builds or reuses a row through a holder of four views. It loads the avatar as a bitmap
 * from Finals.IMAGE_URL plus sponorhead and makes it circular with RoundedBitmapDrawable before
 * setting it.
 */
package com.telletia.Iyouwen.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.GuWenDetailsBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class GuWenSummaryCommentAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows before the first onRefresh.
     */
    private List<GuWenDetailsBean.CommentlistBean> list = new ArrayList<GuWenDetailsBean.CommentlistBean>();

    public void onRefresh(List<GuWenDetailsBean.CommentlistBean> list) {
        // Keeps the passed list by reference, and it must not be null, because getCount calls size
        // on it.
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MyViewHolder myViewHolder;
        // A recycled row already holds its views in the tag, so findViewById runs only once for
        // each new row.
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guwen_summary_comment, null);
            myViewHolder.img_comment=(ImageView) convertView.findViewById(R.id.img_comment);
            myViewHolder.tv_comment_name=(TextView) convertView.findViewById(R.id.tv_comment_name);
            myViewHolder.tv_comment_time=(TextView) convertView.findViewById(R.id.tv_comment_time);
            myViewHolder.tv_comment_content=(TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // A final alias so the anonymous target below can set the drawable on the same holder
        // after the load completes.
        final MyViewHolder holder=myViewHolder;
        Glide.with(parent.getContext()).asBitmap().load(Finals.IMAGE_URL + list.get(position).sponorhead)
                .into(new ImageViewTarget<Bitmap>(myViewHolder.img_comment) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Uses the parent view's resources for the drawable's density, so the
                        // circle is scaled the same way as the rest of the list.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(parent.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.img_comment.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // All three texts are set on every bind, so a recycled row never keeps another comment's
        // text.
        myViewHolder.tv_comment_name.setText(list.get(position).sponorname);
        myViewHolder.tv_comment_time.setText(list.get(position).commentstime);
        myViewHolder.tv_comment_content.setText(list.get(position).content);
        return convertView;
    }

    class MyViewHolder {
        ImageView img_comment;
        TextView tv_comment_name,tv_comment_time,tv_comment_content;
    }
}
