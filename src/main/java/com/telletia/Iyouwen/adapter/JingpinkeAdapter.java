/*
 * Shows a list of Best course entries as rows with cover image, title and learner count, and opens
 * VideoActivity when a cover is tapped. The data list is replaced through
 * notifyDataSetChanged(List), while batchData only redraws the current list. Each getView call
 * inflates a fresh row and binds it through ButterKnife, so recycled views are never reused.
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
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JingpinkeAdapter extends BaseAdapter {

    Context context;
    List<FindInformationBean.DataBean.Best> bestList;

    public JingpinkeAdapter(Context context) {
        this.context = context;
        this.bestList = new ArrayList<FindInformationBean.DataBean.Best>();
    }

    /**
     * The adapter keeps the given list itself, not a copy; a null list makes getCount throw.
     */
    public void notifyDataSetChanged(List<FindInformationBean.DataBean.Best> bestList) {
        this.bestList = bestList;
        notifyDataSetChanged();
    }

    public void batchData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bestList.size();
    }

    @Override
    public Object getItem(int i) {
        return bestList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so every call pays for inflation and binding.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_jingpinke, null);
        ViewHolder viewHolder = new ViewHolder(view1);
        view1.setTag(viewHolder);
        Glide.with(context).load(Finals.IMAGE_URL + bestList.get(position).picurl).into(viewHolder.jingpinkeImage);
        viewHolder.jingpinkeClassName.setText(bestList.get(position).title);
        // coursesum is joined with the suffix, so 12 is shown as "12人学过".
        viewHolder.jingpinkeRenNum.setText(bestList.get(position).coursesum + "人学过");
        //item点击事件
        viewHolder.jingpinkeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final and the entry is read from bestList at tap time,
                // so a list swapped in between is the one consulted. videotype must be non-null
                // because equals is called on it; "3" or "5" only shows a toast instead of opening
                // the video.
                if (bestList.get(position).videotype.equals("3") || bestList.get(position).videotype.equals("5")) {
                    ToastUtils.showToast("该课程已被下架");
                } else {
                    Intent mIntentCaiNixihuan = new Intent(context, VideoActivity.class);
                    // Every extra is turned into a String with "" +, so VideoActivity receives
                    // coursesum 12 as "12" and a null field as "null".
                    mIntentCaiNixihuan.putExtra("coursesum", "" + bestList.get(position).coursesum);
                    mIntentCaiNixihuan.putExtra("beforeprice", "" + bestList.get(position).beforeprice);
                    mIntentCaiNixihuan.putExtra("id", "" + bestList.get(position).id);
                    mIntentCaiNixihuan.putExtra("coursetype", "" + bestList.get(position).videotype);
                    mIntentCaiNixihuan.putExtra("isbuy", "" + bestList.get(position).isbuy);
                    context.startActivity(mIntentCaiNixihuan);
                }
            }
        });
        return view1;
    }

    static class ViewHolder {
        @BindView(R.id.jingpinkeImage)
        ImageView jingpinkeImage;
        @BindView(R.id.jingpinkeClassName)
        TextView jingpinkeClassName;
        @BindView(R.id.jingpinkeRenNum)
        TextView jingpinkeRenNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
