/*
 * Lists students with a circular avatar and name, and opens the user details screen for a row when
 * it is tapped. onRefresh replaces the backing list and onLoadMore appends to it, and each then
 * notifies the view so visible rows rebind. getView keeps its looked-up views in a MyHolder stored
 * in the row tag. Recycled rows therefore only reload the image, name and click listener. Avatars
 * load through Glide from Finals.IMAGE_URL plus each student's headimg path and are drawn
 * circular.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.StudentListBean;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends BaseAdapter {

    /**
     * Starts empty so the list shows no rows before the first refresh.
     */
    private List<StudentListBean.DataBean> list=new ArrayList<>();

    public void onRefresh(List<StudentListBean.DataBean> data){
        // Stores the caller's list itself, not a copy. Appends from onLoadMore therefore also land
        // in the caller's list, and a null argument would make getCount throw.
        list =data;
        notifyDataSetChanged();
    }

    public void onLoadMore(List<StudentListBean.DataBean> data){
        // Adds the new page after the current rows, keeping their positions unchanged.
        list.addAll(data);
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
    public View getView(final int i, View view, final ViewGroup viewGroup) {

        final MyHolder holder;
        // The child views are looked up once, when a row is first inflated, and reused through the
        // tag afterwards.
        if (view==null){
            holder=new MyHolder();
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_student_list,null);
            holder.img_student = (ImageView) view.findViewById(R.id.img_student);
            holder.tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            holder.rela_student = (RelativeLayout) view.findViewById(R.id.rela_student);
            view.setTag(holder);
        }else {
            holder= (MyHolder) view.getTag();
        }

        // 头像裁剪为圆形
        Glide.with(viewGroup.getContext()).asBitmap()
                .load(Finals.IMAGE_URL+list.get(i).headimg)
                .into(new ImageViewTarget<Bitmap>(holder.img_student) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular clips with half the shorter side as the radius, so an 80×80
                        // bitmap becomes a circle of radius 40.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(viewGroup.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.img_student.setImageDrawable(circularBitmapDrawable);
                    }
                });

        holder.tv_student_name.setText(list.get(i).username);
        // The listener is set on each bind, so a recycled row opens the student now at position i
        // rather than the one it first showed.
        holder.rela_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prefixing "" turns the id into a String, so the "userId" extra is a string
                // whatever the field's type. That matches the string the group grid passes under
                // the same key.
                viewGroup.getContext().startActivity(new Intent(viewGroup.getContext(),UserDetailsActivity.class)
                               .putExtra("userId",""+list.get(i).id));

            }
        });

        return view;
    }

    /**
     * A plain holder filled by findViewById. As a non-static inner class, each instance also keeps
     * a reference to its adapter.
     */
    class MyHolder{

        ImageView img_student;
        TextView tv_student_name;
        RelativeLayout rela_student;

    }
}
