/*
 * Lists a course's chapters through a BaseAdapter, one row per entry of chapterBean.getData().
 * Rows are reused through convertView, with a ViewHolder kept in the view's tag. Each bind sets a
 * lesson label counted from 1 and the chapter title. It then picks the text colors and the image's
 * visibility from the entry's isuse value.
 */
package com.telletia.Iyouwen.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CourseChapterBean;

public class CourseChapterAdapter extends BaseAdapter {
    /**
     * getData() is read on every call rather than copied, so counts and rows always follow the
     * bean's current list.
     */
    CourseChapterBean chapterBean;

    public CourseChapterAdapter(CourseChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    @Override
    public int getCount() {
        return chapterBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return chapterBean.getData().get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a row's first use, the view is inflated and a holder is bound and stored as its tag,
        // so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_chapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions start at 0, so position 0 shows the number 1 inside the surrounding text.
        holder.tvZizeng.setText("第" + (position + 1) + "课时");
        holder.tvClassName.setText(chapterBean.getData().get(position).getTitle() );
        // A value of "1" greys both texts. Every other value, null included, keeps the layout's colors.
        if (chapterBean.getData().get(position).getIsuse() != null && chapterBean.getData().get(position).getIsuse().equals("1")) {
            holder.tvZizeng.setTextColor(parent.getContext().getResources().getColor(R.color.c_999999));
            holder.tvClassName.setTextColor(parent.getContext().getResources().getColor(R.color.c_999999));
        } else {
            // Rows are reused, so the saved colors must be restored. Otherwise a row greyed for
            // "1" would keep the grey when it shows another entry.
            holder.tvZizeng.setTextColor(holder.zizengColors);
            holder.tvClassName.setTextColor(holder.classNameColors);
        }
        // Only "2" shows the image. Any other value, null included, hides it with GONE, so it
        // takes no space in the row.
        if (chapterBean.getData().get(position).getIsuse() != null && chapterBean.getData().get(position).getIsuse().equals("2")) {
            holder.yihuankeImage.setVisibility(View.VISIBLE);
        } else {
            holder.yihuankeImage.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_zizeng)
        TextView tvZizeng;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.lin_class_chapter)
        LinearLayout linClassChapter;
        @BindView(R.id.yihuankeImage)
        ImageView yihuankeImage;
        /**
         * These hold the text colors read from the freshly inflated layout before any change, so
         * getView can undo the grey.
         */
        ColorStateList zizengColors;
        ColorStateList classNameColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            zizengColors = tvZizeng.getTextColors();
            classNameColors = tvClassName.getTextColors();
        }
    }
}
