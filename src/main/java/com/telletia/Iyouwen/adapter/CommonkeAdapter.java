/*
 * Shows FindInformationBean Normal course entries in a BaseAdapter, each row with an image, a
 * title and a count line. notifyDataSetChanged(list) swaps in a new list reference and refreshes.
 * getView builds every row from scratch, and tapping a row's image opens VideoActivity with the
 * entry's fields passed as string extras.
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

import java.util.ArrayList;
import java.util.List;

public class CommonkeAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts as an empty list so getCount is 0 before data arrives; later it holds the caller's
     * list by reference.
     */
    List<FindInformationBean.DataBean.Normal> bestList;

    public CommonkeAdapter(Context context) {
        this.context=context;
        this.bestList =new ArrayList<>();
    }

    public void notifyDataSetChanged( List<FindInformationBean.DataBean.Normal> bestList){
        this.bestList=bestList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bestList.size();
    }

    @Override
    public Object getItem(int position) {
        return bestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row and holder on every call and ignores convertView, so rows are never
        // recycled.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_jingpinke, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setTag(viewHolder);

        Glide.with(context).load(Finals.IMAGE_URL + bestList.get(position).getPicurl()).into(viewHolder.jingpinkeImage);
        viewHolder.jingpinkeClassName.setText(bestList.get(position).getTitle());
        // The count line is coursesum followed by a suffix meaning "people have studied", for
        // example 12 gives "12人学过".
        viewHolder.jingpinkeRenNum.setText("" + bestList.get(position).getCoursesum() + "人学过");

        // Only the image is clickable here, not the whole row.
        viewHolder.jingpinkeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                // The entry is read from bestList when the tap happens. If the list was replaced
                // since binding, the tap uses whatever entry now sits at that position.
                intent.putExtra("coursesum", "" + bestList.get(position).getCoursesum());
                intent.putExtra("beforeprice", "" + bestList.get(position).getBeforeprice());
                intent.putExtra("id", "" + bestList.get(position).getId());
                intent.putExtra("coursetype", "" + bestList.get(position).getVideotype());
                intent.putExtra("isbuy", "" + bestList.get(position).getIsbuy());
                context.startActivity(intent);
            }
        });
        return itemView;
    }

    static class ViewHolder {
        @BindView(R.id.jingpinkeImage)
        ImageView jingpinkeImage;
        @BindView(R.id.jingpinkeClassName)
        TextView jingpinkeClassName;
        @BindView(R.id.jingpinkeRenNum)
        TextView jingpinkeRenNum;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
