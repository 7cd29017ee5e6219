/*
 * Shows a list of teachers in a RecyclerView, one row per TeacherBean, each with a name, a subject
 * label and a picture loaded by Glide. The adapter keeps the caller's list by reference and reads
 * it on every bind and count, so changes to that list appear once the adapter is notified. Row
 * taps are passed on as the row's position to an optional listener set through
 * setOnTeacherItemClickListener.
 */
package com.telletia.Iyouwen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.MyApplication;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.TeacherBean;
import com.telletia.Iyouwen.utils.SubjectUtils;
import com.telletia.Iyouwen.weight.roundedimageview.RoundedImageView;

import java.util.List;

public class ConsultantTeacherAdapter extends RecyclerView.Adapter<ConsultantTeacherAdapter.MyViewHolder> {

    private List<TeacherBean> teacherBeanList;
    /**
     * Stays null until a listener is set. While it is null, taps are ignored.
     */
    private OnTeacherItemClickListener onTeacherItemClickListener;

    public ConsultantTeacherAdapter(List<TeacherBean> teacherBeanList) {
        this.teacherBeanList = teacherBeanList;
    }


    public void setOnTeacherItemClickListener(OnTeacherItemClickListener onTeacherItemClickListener) {
        this.onTeacherItemClickListener = onTeacherItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row inflates item_teacher_list, and the holder looks up its child views once so
        // that later binds can reuse them.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_list, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TeacherBean teacherBean = teacherBeanList.get(position);
        holder.tvTeacherName.setText(teacherBean.getName());
        // The subject string is parsed as an int before SubjectUtils turns it into a label. A null
        // or non-numeric subject throws NumberFormatException, which ends the bind.
        holder.tvTeacherSubject.setText(SubjectUtils.subjectToName(Integer.parseInt(teacherBean.getSubject())));
        // Glide is given the application context, so the load is not tied to a screen's lifecycle.
        // The placeholder shows while loading, and the error image shows if the load fails.
        Glide.with(MyApplication.mContext).setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.yujiazai)
                .error(R.mipmap.pic_jiazaishibai_icon)).
                load(teacherBean.getPicurl()).into(holder.ivTeacherIcon);
        // A new click listener is attached on every bind. The field is read at click time, so a
        // listener set after binding still gets taps. The position passed on is the one captured
        // at bind time.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onTeacherItemClickListener != null) {
                    onTeacherItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teacherBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutItem;
        RoundedImageView ivTeacherIcon;
        TextView tvTeacherName;
        TextView tvTeacherSubject;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivTeacherIcon = itemView.findViewById(R.id.iv_teacher_icon);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvTeacherSubject = itemView.findViewById(R.id.tv_teacher_subject);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }

    /**
     * Callback for row taps. It receives the row's index into the teacher list.
     */
    public interface OnTeacherItemClickListener {
        void onItemClick(int position);
    }

}
