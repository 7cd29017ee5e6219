package com.telletia.Iyouwen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.bean.SeacherHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索: one grey chip per earlier query (scontent). The screen's item click searches it again.
 */
public class SeacherHistoryAdapter extends BaseAdapter {

    private List<SeacherHistoryBean.DataBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list, so the screen's later add/clear on it shows after this call.
     */
    public void onRefresh(List<SeacherHistoryBean.DataBean> list) {
        this.list = list == null ? new ArrayList<SeacherHistoryBean.DataBean>() : list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvHistory = convertView == null
                ? GuWenDetailsSummaryTagAdapter.makeChip(parent.getContext(), "#666666") : (TextView) convertView;
        tvHistory.setText(list.get(position).scontent);
        return tvHistory;
    }
}
