package com.telletia.Iyouwen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of one grade row on the classification screen, one chip each (paramtext). The row's
 * grid item click (FindClassifyChildAdapter) opens or returns the chosen subject.
 */
public class FindClassifyChildGridAdapter extends BaseAdapter {

    private List<ClassifyBean.DataBean.SubBeanX.SubBean> list;

    public FindClassifyChildGridAdapter(List<ClassifyBean.DataBean.SubBeanX.SubBean> list) {
        this.list = list == null ? new ArrayList<ClassifyBean.DataBean.SubBeanX.SubBean>() : list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvSubject = convertView == null
                ? GuWenDetailsSummaryTagAdapter.makeChip(parent.getContext(), "#333333") : (TextView) convertView;
        tvSubject.setText(list.get(position).paramtext);
        return tvSubject;
    }
}
