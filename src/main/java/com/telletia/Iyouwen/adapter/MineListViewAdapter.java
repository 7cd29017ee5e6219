/*
 * Fills a fixed menu list from two parallel arrays, an icon resource id and a label per row,
 * showing one of two spacer views with each row. getCount follows images, so strings must be at
 * least as long or getView throws for the missing index.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;

public class MineListViewAdapter extends BaseAdapter {
    int[] images;
    String[] strings;

    Context context;

    public MineListViewAdapter(int[] images, String[] strings, Context context) {
        this.images = images;
        this.strings = strings;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the icon resource id at the position, boxed as an Integer.
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view1, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view1 is never used.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mine_list, null);
        ImageView item_mine_iamge = (ImageView) inflate.findViewById(R.id.item_mine_iamge);
        TextView item_mine_text = (TextView) inflate.findViewById(R.id.item_mine_text);
        View item_mine_zanwei01 = inflate.findViewById(R.id.item_mine_zanwei01);
        View item_mine_zanwei02 = inflate.findViewById(R.id.item_mine_zanwei02);
        item_mine_iamge.setImageResource(images[i]);
        item_mine_text.setText(strings[i]);
        // Rows 3, 5 and 6 show the second spacer and every other row shows the first, so with
        // eight rows, rows 0, 1, 2, 4 and 7 get zanwei01.
        if (i == 3) {
            item_mine_zanwei02.setVisibility(View.VISIBLE);
        } else if (i == 5) {
            item_mine_zanwei02.setVisibility(View.VISIBLE);
        } else if (i == 6) {
            item_mine_zanwei02.setVisibility(View.VISIBLE);
        } else {
            item_mine_zanwei01.setVisibility(View.VISIBLE);
        }

        return inflate;
    }
}
