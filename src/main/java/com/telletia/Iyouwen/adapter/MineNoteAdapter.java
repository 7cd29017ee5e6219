/*
 * Lists MineNoteBean notes with title, time and body, and in edit mode adds a selection image to
 * each row. Edit mode is read from the static NoteActivity.isbianji on each getView call. The
 * selected rows are the positions held in delItemList, which the caller shares with this adapter
 * and changes before asking for a refresh.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.MineNoteBean;
import com.telletia.Iyouwen.ui.main.mine.note.NoteActivity;

import java.util.List;

public class MineNoteAdapter extends BaseAdapter {
    List<Integer> delItemList;
    List<MineNoteBean> mineNoteBeanList;

    /**
     * Both lists are kept by reference, not copied, so the caller's additions and removals show on
     * the next notifyDataSetChanged.
     */
    public MineNoteAdapter(List<MineNoteBean> mineNoteBeanList, List<Integer> delItemList) {
        this.mineNoteBeanList = mineNoteBeanList;
        this.delItemList = delItemList;
    }

    @Override
    public int getCount() {
        return mineNoteBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mineNoteBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up once per row view and kept in the tag, so a recycled row skips
        // inflation and findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_note_list, null);
            viewHolder.note_title = (TextView) view.findViewById(R.id.note_title);
            viewHolder.note_time = (TextView) view.findViewById(R.id.note_time);
            viewHolder.note_zhengwen = (TextView) view.findViewById(R.id.note_zhengwen);
            viewHolder.note_image = (ImageView) view.findViewById(R.id.note_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (NoteActivity.isbianji) {
            viewHolder.note_image.setVisibility(View.VISIBLE);
            // position is boxed to Integer, so indexOf looks for an equal value; with delItemList
            // [2, 5], rows 2 and 5 show as selected and the rest as unselected.
            if (delItemList.indexOf(position) == -1) {
                viewHolder.note_image.setImageResource(R.mipmap.xiangce_weixuan);
            } else {
                viewHolder.note_image.setImageResource(R.mipmap.xiangce_xuanzhong);
            }
        } else {
            // Outside edit mode the image is hidden, which also clears what a recycled row showed
            // before.
            viewHolder.note_image.setVisibility(View.GONE);
        }
        viewHolder.note_title.setText(mineNoteBeanList.get(position).getTitle());
        viewHolder.note_time.setText(mineNoteBeanList.get(position).getAddtime());
        viewHolder.note_zhengwen.setText(mineNoteBeanList.get(position).getContent());
        return view;
    }

    class ViewHolder {
        ImageView note_image;
        TextView note_time, note_title, note_zhengwen;

    }
}
