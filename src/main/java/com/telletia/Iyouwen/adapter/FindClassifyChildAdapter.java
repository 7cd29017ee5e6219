/*
 * Each row of this list adapter is one grade entry: a name label plus a grid of subjects backed by
 * FindClassifyChildGridAdapter. Callers push data in through onRefresh, which also sets the stage
 * code that is used both for the section headings and in click results. Fixed stage headings
 * appear above certain positions. Tapping a subject in the grid does one of two things: in the
 * mode chosen at construction it returns subject, grade and stage to the calling activity as
 * result 101, and otherwise it opens ClassifyGuwenActivity with those values plus the subject
 * name.
 */
package com.telletia.Iyouwen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassifyBean;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyGuwenActivity;
import com.telletia.Iyouwen.weight.MyGrideView;

import java.util.ArrayList;
import java.util.List;

public class FindClassifyChildAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 and no row is bound until onRefresh supplies data.
     */
    private List<ClassifyBean.DataBean.SubBeanX> list = new ArrayList<>();
    private boolean isMoreGuwen;
    /**
     * Stage code passed back unchanged in click results; it must be non-null once rows are bound,
     * because getView calls equals on it for position 0.
     */
    private String stagePosition;

    public FindClassifyChildAdapter(boolean isMoreGuwen) {
        this.isMoreGuwen = isMoreGuwen;
    }

    /**
     * Replaces the list reference instead of copying it, then redraws all rows.
     */
    public void onRefresh(List<ClassifyBean.DataBean.SubBeanX> list, String stagePosition) {
        this.stagePosition = stagePosition;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        MyViewHolder holder = null;
        // Standard holder pattern: view lookups run only when a new row is inflated, and recycled
        // rows get them back from the tag.
        if (view == null) {
            holder = new MyViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_classify_child, null);
            holder.tv_title_name = (TextView) view.findViewById(R.id.tv_title_name);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.gridView = (MyGrideView) view.findViewById(R.id.gridView);
            holder.lin_title = (LinearLayout) view.findViewById(R.id.lin_title);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        // A new grid adapter is built on every bind, so a recycled row always shows the subjects
        // of its current grade.
        FindClassifyChildGridAdapter adapter = new FindClassifyChildGridAdapter(list.get(position).sub);
        holder.gridView.setAdapter(adapter);
        holder.tv_name.setText(list.get(position).paramtext);

        // Headings depend on position and, for position 0, on stage: stage "0" at position 0 gets
        // the first heading; stage "1" at position 0 falls through to the last branch and hides
        // the title; positions 5 and 9 show their headings for any stage. Every branch sets the
        // title visibility explicitly, because rows are recycled and would otherwise keep a
        // previous row's heading.
        if (position == 0 && stagePosition.equals("0")) {
            holder.lin_title.setVisibility(View.VISIBLE);
            holder.tv_title_name.setText("小学同步培优");
            holder.tv_name.setVisibility(View.VISIBLE);
        } else if (position == 5) {
            holder.lin_title.setVisibility(View.VISIBLE);
            holder.tv_title_name.setText("初中同步培优");
            holder.tv_name.setVisibility(View.VISIBLE);
        } else if (position == 9) {
            holder.lin_title.setVisibility(View.VISIBLE);
            holder.tv_title_name.setText("高中同步培优");
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.lin_title.setVisibility(View.GONE);
        }

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position1, long l) {
                // Prepending "" turns a null stage or parameter value into the text "null" instead
                // of throwing.
                String stage = "" + stagePosition;
                String grade = "" + list.get(position).paramvalue;

                // The outer position (captured as final from getView) picks the grade, and
                // position1 from the grid picks the subject within that grade.
                String subject = "" + list.get(position).sub.get(position1).paramvalue;
                String subjectName = list.get(position).sub.get(position1).paramtext;
                if (isMoreGuwen) {
                    Intent intent = new Intent();
                    intent.putExtra("subject", subject);
                    intent.putExtra("grade", grade);
                    intent.putExtra("stage", stage);
                    // Relies on the list's context being an Activity; setting result code 101 and
                    // then finishing hands the selection back to whichever screen started this one
                    // for a result.
                    Activity activity = ((Activity) parent.getContext());
                    activity.setResult(101, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(parent.getContext(), ClassifyGuwenActivity.class);
                    intent.putExtra("subjectName", subjectName);
                    intent.putExtra("subject", subject);
                    intent.putExtra("grade", grade);
                    intent.putExtra("stage", stage);
                    parent.getContext().startActivity(intent);
                }
            }
        });


        return view;
   }


    /**
     * Holds the four looked-up child views so recycled rows skip findViewById.
     */
    class MyViewHolder {
        MyGrideView gridView;
        LinearLayout lin_title;
        TextView tv_title_name, tv_name;
    }
}
