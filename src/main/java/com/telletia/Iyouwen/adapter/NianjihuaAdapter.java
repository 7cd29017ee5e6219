/*
 * Shows NianJihuaBean entries as simple rows of start time and title. On first use, getView
 * inflates a row and finds its two text views once. It keeps them in a holder stored as the row
 * tag, then fills them from the entry at the position on every bind.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.NianJihuaBean;

import java.util.List;

public class NianjihuaAdapter extends BaseAdapter {

    List<NianJihuaBean> nianJihuaBeans;

    public NianjihuaAdapter(List<NianJihuaBean> nianJihuaBeans) {
        this.nianJihuaBeans = nianJihuaBeans;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives zero rows.
        return nianJihuaBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return nianJihuaBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewChildHodler viewChildHodler;
        // New row slot: the two views are found by id here and cached in the tag, so recycled rows
        // skip the lookups.
        if (convertView == null) {
            viewChildHodler = new ViewChildHodler();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_richeng_child, null);
            viewChildHodler.time = (TextView) convertView.findViewById(R.id.time);
            viewChildHodler.shijain = (TextView) convertView.findViewById(R.id.shijan);
            convertView.setTag(viewChildHodler);
        } else {
            viewChildHodler = (ViewChildHodler) convertView.getTag();
        }
        String time = nianJihuaBeans.get(position).getStarttime();
        viewChildHodler.time.setText(time);
        // The displayed text is the title of the entry's title object.
        viewChildHodler.shijain.setText(nianJihuaBeans.get(position).getTitle().getTitle());

        return convertView;
    }

    /**
     * Inner holder that keeps the two text views found for one row.
     */
    class ViewChildHodler {
        TextView time, shijain;

    }
}
