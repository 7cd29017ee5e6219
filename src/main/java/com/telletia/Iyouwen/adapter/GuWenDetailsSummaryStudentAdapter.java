/*
 * Shows the avatars of up to five students from a detail bean's student list, and opens the user
 * details screen for the student whose avatar is tapped. onRefresh swaps in a new list and
 * redraws. getView then builds or reuses a row holding one circular image and loads the head image
 * from Finals.IMAGE_URL plus headimg. It also sets a click listener that starts
 * UserDetailsActivity with the student's id as a string extra named userId.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.GuWenDetailsBean;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GuWenDetailsSummaryStudentAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before the first onRefresh.
     */
    private List<GuWenDetailsBean.StulistBean> list = new ArrayList<GuWenDetailsBean.StulistBean>();

    public void onRefresh(List<GuWenDetailsBean.StulistBean> list) {
        // Keeps the caller's list itself, so it must not be null, because getCount reads its size.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the count at five: with 8 students only positions 0 to 4 are shown, and with 3
        // students all three are shown.
        return list.size() > 5 ? 5 : list.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guwen_details_summary_student, null);
            myViewHolder.img_student = (CircleImageView) convertView.findViewById(R.id.img_student);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).headimg)
                .into(myViewHolder.img_student);
        // A new listener is set on each bind, replacing the one left on a recycled view, so a tap
        // always uses this row's position.
        myViewHolder.img_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.getContext().startActivity(new Intent(parent.getContext(), UserDetailsActivity.class)
                        .putExtra("userId", list.get(position).id+""));
            }
        });
        return convertView;
    }

    class MyViewHolder {
        CircleImageView img_student;
    }
}
