/*
 * Lists the entries of a MyJianhuren as rows. Each row shows an avatar, an alias name, a phone
 * label and a status area chosen by the entry's isguard string. Two views per row, jianhurenOk and
 * jianhurenNo, report a true or false choice with the row position. The choice goes to the
 * listener given to setItemOnClickListener. Recycled rows reuse the ViewHolder kept in their tag.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.MyJianhuren;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

public class MyJianhurenAdapter extends BaseAdapter {

    /**
     * Source of every row; all counts and contents read myJianhuren.getData().
     */
    MyJianhuren myJianhuren;
    Context context;
    ItemOnClickListener itemOnClickListener;

    public MyJianhurenAdapter(Context context, MyJianhuren myJianhuren) {
        this.context = context;
        this.myJianhuren = myJianhuren;
    }

    @Override
    public int getCount() {
        // getData() must be non-null, since its size is taken directly.
        return myJianhuren.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return myJianhuren.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row slot; later binds reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myjianhuren, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The avatar address is Finals.IMAGE_URL followed by headimg.
        Glide.with(context).load(Finals.IMAGE_URL + myJianhuren.getData().get(position).getHeadimg()).into(viewHolder.jianhurenUserPic);
        viewHolder.jianhurenUserName.setText(NIMClientUtil.setUserAlias(myJianhuren.getData().get(position).getNumber(), myJianhuren.getData().get(position).getUsername()));
        viewHolder.jianhurenUserPhone.setText("手机号:" + myJianhuren.getData().get(position).getPhone());
        // isguard selects the status views: "0" shows jianhurenType0; "1" hides both views; "2"
        // and "3" show jianhurenType1 with its own label. A value outside these four changes
        // neither view, so both keep the visibility they already had.
        switch (myJianhuren.getData().get(position).getIsguard()) {
            case "0":
                viewHolder.jianhurenType0.setVisibility(View.VISIBLE);
                viewHolder.jianhurenType1.setVisibility(View.GONE);
                break;
            case "1":
                viewHolder.jianhurenType0.setVisibility(View.GONE);
                viewHolder.jianhurenType1.setVisibility(View.GONE);
                break;
            case "2":
                viewHolder.jianhurenType0.setVisibility(View.GONE);
                viewHolder.jianhurenType1.setVisibility(View.VISIBLE);
                viewHolder.jianhurenType1.setText("已同意");
                break;
            case "3":
                viewHolder.jianhurenType0.setVisibility(View.GONE);
                viewHolder.jianhurenType1.setVisibility(View.VISIBLE);
                viewHolder.jianhurenType1.setText("已拒绝");
                break;
        }

        // Listeners are reattached on each bind so that a recycled row passes its current
        // position.
        viewHolder.jianhurenNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false marks a tap on jianhurenNo; the jianhurenOk listener below passes true.
                itemOnClickListener.ItemOnClick(false, position);
            }
        });

        viewHolder.jianhurenOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClickListener.ItemOnClick(true, position);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.jianhurenUserPic)
        CircleImageView jianhurenUserPic;
        @BindView(R.id.jianhurenUserName)
        TextView jianhurenUserName;
        @BindView(R.id.jianhurenUserPhone)
        TextView jianhurenUserPhone;
        @BindView(R.id.jianhurenType0)
        LinearLayout jianhurenType0;
        @BindView(R.id.jianhurenType1)
        TextView jianhurenType1;
        @BindView(R.id.jianhurenNo)
        TextView jianhurenNo;
        @BindView(R.id.jianhurenOk)
        TextView jianhurenOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isTrue is true for jianhurenOk taps and false for jianhurenNo taps; position is the tapped
     * row's adapter position.
     */
    public interface ItemOnClickListener{
        void ItemOnClick(boolean isTrue, int position);
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

}
