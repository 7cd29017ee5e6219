/*
 * Lists detail records for class counts in a RecyclerView. onRefresh replaces the data and
 * onLoadMore appends a further page, and both also set whether the grade column is shown. Binding
 * fills the name through NIMClientUtil from the record's tnumber. It also writes labelled totals
 * and joins the start time with a shortened end time.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassCountDetailsBean;
import com.telletia.Iyouwen.utils.NIMClientUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassCountADetailsdapter extends RecyclerView.Adapter<ClassCountADetailsdapter.ClassCountViewHolder> {
    Context context;
    /**
     * Starts empty so getItemCount is 0 before any data arrives.
     */
    private List<ClassCountDetailsBean.DataBean> list = new ArrayList<>();
    /**
     * Applies to every row at once and is overwritten by each refresh or load-more call.
     */
    private boolean isShowGrade;

    public ClassCountADetailsdapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the passed list itself, so a later onLoadMore appends into this same caller-owned
     * list.
     */
    public void onRefresh(List<ClassCountDetailsBean.DataBean> list,boolean isShoGrade) {
        this.list = list;
        isShowGrade = isShoGrade;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list must be modifiable; a list made unmodifiable by the caller
     * would make addAll throw.
     */
    public void onLoadMore(List<ClassCountDetailsBean.DataBean> list,boolean isShoGrade) {
        this.isShowGrade = isShoGrade;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ClassCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_count_details, parent, false);
        ClassCountViewHolder classCountViewHolder = new ClassCountViewHolder(inflate);
        return classCountViewHolder;
    }

    @Override
    public void onBindViewHolder(ClassCountViewHolder holder, final int position) {
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, list.get(position).tnumber,holder.tvClassCountDetailsName);
        holder.tvClassCountDetailsGrade.setText(list.get(position).grade);
        holder.tvClassCountDetailsCourseName.setText(list.get(position).title);
        // With coursesum 12 the text reads "课时总数×12"; the same pattern gives "消耗课时×" plus
        // cutcoursesum on the next line.
        holder.tvClassCountDetailsAllCourse.setText("课时总数×" +list.get(position).coursesum);
        holder.tvClassCountDetailsUsesCourse.setText("消耗课时×" + list.get(position).cutcoursesum);
        // Visibility is set on every bind, so a recycled row never keeps the state from an earlier
        // refresh.
        holder.tvClassCountDetailsGrade.setVisibility(isShowGrade ? View.VISIBLE : View.GONE);
        String startTime = list.get(position).logtime;
        String endTime = list.get(position).logendtime;
        // Empty or null end times, and ones with no space, skip the split and are shown as they are.
        if(!TextUtils.isEmpty(endTime) && endTime.contains(" "))
        endTime = endTime.split(" ")[1];
        // A null start time is printed as the text null by string concatenation.
        holder.tvClassCountDetailsTime.setText(startTime + "-" + endTime);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ClassCountViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassCountDetailsName, tvClassCountDetailsCourseName, tvClassCountDetailsGrade, tvClassCountDetailsTime, tvClassCountDetailsAllCourse, tvClassCountDetailsUsesCourse;

        public ClassCountViewHolder(View itemView) {
            super(itemView);
            tvClassCountDetailsName = (TextView) itemView.findViewById(R.id.tv_class_count_details_name);
            tvClassCountDetailsCourseName = (TextView) itemView.findViewById(R.id.tv_class_count_course_details_name);
            tvClassCountDetailsGrade = (TextView) itemView.findViewById(R.id.tv_class_count_details_grade);
            tvClassCountDetailsTime = (TextView) itemView.findViewById(R.id.tv_class_count_details_time);
            tvClassCountDetailsAllCourse = (TextView) itemView.findViewById(R.id.tv_class_count_details_all_course);
            tvClassCountDetailsUsesCourse = (TextView) itemView.findViewById(R.id.tv_class_count_details_uses_course);
        }
    }
}
