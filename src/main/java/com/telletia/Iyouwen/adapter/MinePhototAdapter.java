/*
 * Shows a grid of square cells from a raw list whose entries differ by position: index 0 holds a
 * drawable resource id used as a background, index 1 a path string, and later indices
 * MinePhotoBean.DataBean records. isdel turns on delete badges and delImages lists positions whose
 * badge shows as selected. Each call inflates a new cell.
 */
package com.telletia.Iyouwen.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.MinePhotoBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

public class MinePhototAdapter extends BaseAdapter {
    boolean isdel = false;
    List list;
    List<Integer> delImages;

    public MinePhototAdapter(List list, boolean isdel, List<Integer> delImages) {
        this.list = list;
        this.isdel = isdel;
        this.delImages = delImages;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHodeler hodeler = new ViewHodeler();
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image_phtot, null);
        hodeler.imageView = (ImageView) view.findViewById(R.id.mine_image_phtot);
        hodeler.mine_image_image_del = (ImageView) view.findViewById(R.id.mine_image_image_del);
        hodeler.phoneBianjiPic = (TextView) view.findViewById(R.id.phoneBianjiPic);
        // Cells are a third of Finals.width after removing 21dp; at 1080 px wide and density 3
        // that gives (1080 - 63) / 3 = 339 px squares.
        int width = (Finals.width - Finals.dip2px(viewGroup.getContext(), 21)) / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        hodeler.imageView.setLayoutParams(layoutParams);
        // The cast requires the first entry to be an Integer; any other type there throws
        // ClassCastException.
        if (position == 0) {
            hodeler.imageView.setBackgroundResource((Integer) list.get(position));
        }
        // Cells 0 and 1 never show a badge, even in delete mode.
        if (isdel) {
            hodeler.mine_image_image_del.setVisibility(View.VISIBLE);
            if (position == 0 || position == 1) {
                hodeler.mine_image_image_del.setVisibility(View.GONE);
            }
        }
        // Sets the selected icon for listed positions whatever isdel is; unlisted positions keep
        // the layout's icon.
        if (delImages.indexOf(position) != -1) {
            hodeler.mine_image_image_del.setImageResource(R.mipmap.xiangce_xuanzhong);
        }
        view.setTag(hodeler);
        if (position == 1) {
            hodeler.phoneBianjiPic.setVisibility(View.VISIBLE);
            // The entry at index 1 is appended to Finals.IMAGE_URL as it stands, so it must be a
            // path string, not a bean.
            Glide.with(viewGroup.getContext()).load(Finals.IMAGE_URL + list.get(position))
                    .into(hodeler.imageView);
        } else if (position != 0) {
            // From index 2 on, each entry must be a MinePhotoBean.DataBean; a failed load shows
            // pic_jiazaishibai_icon.
            MinePhotoBean.DataBean s = (MinePhotoBean.DataBean) list.get(position);
            Log.e("图片路径" + position, Finals.IMAGE_URL + s.getPhotourl());
            Glide.with(viewGroup.getContext())
                    .setDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.pic_jiazaishibai_icon))
                    .load(Finals.IMAGE_URL + s.getPhotourl())
                    .into(hodeler.imageView);
        }
        if (position == 0) {
            hodeler.imageView.setBackgroundResource((Integer) list.get(position));
        }
        return view;
    }

    class ViewHodeler {
        ImageView imageView;
        ImageView mine_image_image_del;
        TextView phoneBianjiPic;
    }
}
