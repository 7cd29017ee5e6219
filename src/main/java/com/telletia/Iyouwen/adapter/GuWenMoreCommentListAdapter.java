/*
 * Renders a growing list of comments, each row showing the commenter's round avatar, name, text,
 * time and, when present, the first reply. onRefresh replaces the backing list and onLoadMore
 * appends another page to it, and both trigger a redraw. getView reads the entry at the row's
 * position. The avatar is fetched as a bitmap from Finals.IMAGE_URL plus sponorhead and wrapped in
 * a circular drawable before it is set.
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
import com.telletia.Iyouwen.bean.CommentBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class GuWenMoreCommentListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until onRefresh is called.
     */
    private List<CommentBean.DataBean> list = new ArrayList<CommentBean.DataBean>();

    public void onRefresh(List<CommentBean.DataBean> list) {
        // Stores the caller's list by reference, so later onLoadMore calls add into that same list
        // and the caller sees the added items too.
        this.list = list;
        notifyDataSetChanged();
    }

    public void onLoadMore(List<CommentBean.DataBean> list) {
        // Adds after the existing rows: with 20 rows and a page of 10, positions 20 to 29 then
        // hold the new page.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_comment, null);
            myViewHolder.image_userPic = (ImageView) convertView.findViewById(R.id.image_userPic);
            myViewHolder.text_userName = (TextView) convertView.findViewById(R.id.text_userName);
            myViewHolder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            myViewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            myViewHolder.text_huifu = (TextView) convertView.findViewById(R.id.text_huifu);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // A final copy so the anonymous Glide target can still reach this holder when the image
        // arrives after getView has returned.
        final MyViewHolder holder = myViewHolder;
        // Requests a bitmap rather than a drawable so setResource can turn it into a
        // RoundedBitmapDrawable.
        Glide.with(parent.getContext()).asBitmap().load(Finals.IMAGE_URL + list.get(position).sponorhead)
                .into(new ImageViewTarget<Bitmap>(myViewHolder.image_userPic) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(parent.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.image_userPic.setImageDrawable(circularBitmapDrawable);
                    }
                });
        myViewHolder.text_userName.setText(list.get(position).sponorname);
        myViewHolder.text_content.setText(list.get(position).content);
        myViewHolder.text_time.setText(list.get(position).commentstime);
        // Only the first reply is shown. reply must not be null, because its size is read
        // directly.
        if (list.get(position).reply.size()>0) {
            myViewHolder.text_huifu.setVisibility(View.VISIBLE);
            String sponorname=list.get(position).reply.get(0).sponorname;
            String replyname=list.get(position).reply.get(0).replyname;
            // The text is the replier's name, the literal 回复, the replied-to name, a colon, then
            // the reply content, for example A回复B:ok.
            myViewHolder.text_huifu.setText(sponorname+"回复"+replyname+":"+ list.get(position).reply.get(0).content);}
        else {
            // The reply line is hidden when there are no replies, because a recycled row may still
            // show a reply from another comment.
            myViewHolder.text_huifu.setVisibility(View.GONE);
        }
        return convertView;
    }

    class MyViewHolder {
        ImageView image_userPic;
        TextView text_userName, text_content, text_time, text_huifu;
    }
}
