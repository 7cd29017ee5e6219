/*
 * Shows course entries from a MoreDataBean in a ListView-style BaseAdapter, one row per element of
 * its data list. A row shows a type label, an image, a title, up to two tags, the price, the buyer
 * count and the lesson count. Callers either swap in a whole new bean with
 * notifyDataSetChanged(MoreDataBean) or append a page with addMore, and both refresh the list.
 * getView recycles rows through a ViewHolder kept in the view tag. A tap shows a toast for types
 * "3" and "5" and otherwise opens VideoActivity with the entry's fields as string extras.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.telletia.Iyouwen.bean.MoreDataBean;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Starts as an empty bean with an empty ArrayList, so getCount returns 0 and addMore can
     * append before any data has been set.
     */
    MoreDataBean moreDataBean;
    Context context;
    public CommentListAdapter(Context context) {
        this.context=context;
        moreDataBean=new MoreDataBean();
        moreDataBean.data=new ArrayList<>();
    }

    /**
     * Keeps the caller's bean by reference, so a later addMore appends into that bean's own data
     * list.
     */
    public void notifyDataSetChanged(MoreDataBean moreDataBean){
        this.moreDataBean=moreDataBean;
        notifyDataSetChanged();
    }

    /**
     * Appends the new page's entries after the current ones, so earlier rows keep their positions;
     * both data lists must be non-null.
     */
    public void addMore(MoreDataBean moreDataBean){
        this.moreDataBean.data.addAll(moreDataBean.data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return moreDataBean.data.size();
    }

    @Override
    public Object getItem(int position) {
        return moreDataBean.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        MoreDataBean.DataBean dataBean=moreDataBean.data.get(position);
        // A new row is inflated only when there is no recycled view; its holder goes into the tag
        // so reused rows skip the view lookups.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_common_layclasslay,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // Maps the string code to a label, for example "4" gives the small-class label; any other
        // code sets no text, so the view keeps whatever it showed before.
        switch (dataBean.videotype){
            case "0":
                viewHolder.itemClassDataType.setText("一对一");
                break;
            case "1":
                viewHolder.itemClassDataType.setText("公开课");
                break;
            case "2":
                viewHolder.itemClassDataType.setText("视频课");
                break;
            case "3":
                viewHolder.itemClassDataType.setText("服务");
                break;
            case "4":
                viewHolder.itemClassDataType.setText("小班课");
                break;
            case "5":
                viewHolder.itemClassDataType.setText("通用");
                break;
            case "6":
                viewHolder.itemClassDataType.setText("大班课");
                break;
        }

        // The image address is Finals.IMAGE_URL with the entry's picurl appended.
        Glide.with(context).load(Finals.IMAGE_URL+dataBean.picurl).into(viewHolder.itemClassDataImage);
        viewHolder.itemClassDataName.setText(dataBean.title);

        // At most two tags are shown, so with three labels the third is not displayed. Every
        // branch sets both visibilities, which resets a recycled row that had shown a different
        // number of tags.
        switch (dataBean.vlabel.size()){
            case 0:
                viewHolder.itemClassDataBiaoqian01.setVisibility(View.GONE);
                viewHolder.itemClassDataBiaoqian02.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.itemClassDataBiaoqian01.setVisibility(View.VISIBLE);
                viewHolder.itemClassDataBiaoqian01.setText(dataBean.vlabel.get(0));
                viewHolder.itemClassDataBiaoqian02.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.itemClassDataBiaoqian02.setVisibility(View.VISIBLE);
                viewHolder.itemClassDataBiaoqian01.setVisibility(View.VISIBLE);
                viewHolder.itemClassDataBiaoqian01.setText(dataBean.vlabel.get(0));
                viewHolder.itemClassDataBiaoqian02.setText(dataBean.vlabel.get(1));
                break;
            default:
                viewHolder.itemClassDataBiaoqian02.setVisibility(View.VISIBLE);
                viewHolder.itemClassDataBiaoqian01.setVisibility(View.VISIBLE);
                viewHolder.itemClassDataBiaoqian01.setText(dataBean.vlabel.get(0));
                viewHolder.itemClassDataBiaoqian02.setText(dataBean.vlabel.get(1));
                break;

        }

        // For example, a price of 99 is shown as "¥ 99"; buyers and coursesum get their suffixes
        // the same way.
        viewHolder.itemClassDataJiage.setText("¥ "+dataBean.price);
        viewHolder.itemClassDataGoumai.setText(dataBean.buyers+"购买");
        viewHolder.itemClassDataKeShi.setText(dataBean.coursesum+"课时");

        // A fresh listener is attached on every bind and captures this row's dataBean, replacing
        // the one left by the previous item on a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Types "3" and "5" only show a toast saying the course has been taken down, and do
             // not navigate.
             if (dataBean.videotype.equals("3")|| dataBean.videotype.equals("5")){
                 ToastUtils.showToast("该课程已被下架");
             }else {
                 Intent intent=new Intent(context, VideoActivity.class);
                 // Each extra is built with "" + value, so VideoActivity receives strings even for
                 // numeric fields.
                 intent.putExtra("coursesum",""+dataBean.coursesum);
                 intent.putExtra("beforeprice",""+dataBean.beforeprice);
                 intent.putExtra("id", ""+ dataBean.id);
                 intent.putExtra("coursetype",""+dataBean.videotype);
                 intent.putExtra("isbuy",""+dataBean.isbuy);
                 context.startActivity(intent);
             }
            }
        });
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching generated binding class,
     * which looks up each annotated id.
     */
    static class ViewHolder {
        @BindView(R.id.item_classDataImage)
        ImageView itemClassDataImage;
        @BindView(R.id.item_classDataType)
        TextView itemClassDataType;
        @BindView(R.id.item_classDataName)
        TextView itemClassDataName;
        @BindView(R.id.item_classDataBiaoqian01)
        TextView itemClassDataBiaoqian01;
        @BindView(R.id.item_classDataBiaoqian02)
        TextView itemClassDataBiaoqian02;
        @BindView(R.id.item_classDataJiage)
        TextView itemClassDataJiage;
        @BindView(R.id.item_classDataKeShi)
        TextView itemClassDataKeShi;
        @BindView(R.id.item_classDataGoumai)
        TextView itemClassDataGoumai;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
