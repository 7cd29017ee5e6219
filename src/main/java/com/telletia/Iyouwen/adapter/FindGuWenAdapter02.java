/*
 * Feeds teacher items into an Android list view and picks which of time, price, score and label
 * each row shows from a mode value set at refresh time. Callers replace the data with onRefresh or
 * append to it with onLoad. A plain onRefresh, a mode 1 refresh and the event overload of
 * notifyDataSetChanged first run onRefreshRank, which moves teachers reported online to the front.
 * getView reuses row views through a holder kept in the view tag. It fills each row from the item
 * at that position, gets the status icon from OnlineStateEventManager and the shown name from
 * NIMClientUtil, and opens GuWenDetailsActivity with the item id on tap.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.event.model.Event;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;

import java.util.ArrayList;
import java.util.List;

public class FindGuWenAdapter02 extends BaseAdapter {

    /**
     * Rows in display order. After a re-rank this is a new list; otherwise it is the list object
     * the caller passed in.
     */
    private List<FindInformationBean.DataBean.TeachersBean> list = new ArrayList<>();

    /**
     * Mode 1 to 4, read by the switch in getView. The starting -1 matches no case, so no
     * visibility is changed.
     */
    private int type = -1;


    List<Event> events;

    /**
     * Stores the events, then re-ranks and redraws. The ranking reads OnlineStateEventManager, not
     * these events.
     */
    public void notifyDataSetChanged(List<Event> events) {
        this.events = events;
        onRefreshRank();
        notifyDataSetChanged();
    }

    /**
     * Always re-ranks, so the adapter ends up with its own new list and later onLoad calls leave
     * the caller's list unchanged.
     */
    public void onRefresh(List<FindInformationBean.DataBean.TeachersBean> list) {
        this.list = list;
        onRefreshRank();
        notifyDataSetChanged();
    }

    /**
     * Only mode 1 re-ranks. In other modes the caller's list object is kept, so a later onLoad
     * appends into that same object.
     */
    public void onRefresh(List<FindInformationBean.DataBean.TeachersBean> list, int type) {
        this.type = type;
        this.list = list;
        if (type == 1) {
            onRefreshRank();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in arrival order without re-ranking, so newly loaded online teachers stay where they
     * land.
     */
    public void onLoad(List<FindInformationBean.DataBean.TeachersBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void onLoad(List<FindInformationBean.DataBean.TeachersBean> list, int type) {
        this.type = type;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        MyViewHolder myViewHolder;
        // A new row inflates its layout and looks up its child views once. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_guwen, null);
            myViewHolder.userImage = (ImageView) convertView.findViewById(R.id.userImage);
            myViewHolder.findOnlinType = (ImageView) convertView.findViewById(R.id.findOnlinType);
            myViewHolder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            myViewHolder.tv_teacher_type = (TextView) convertView.findViewById(R.id.tv_teacher_type);
            myViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            myViewHolder.lin_guwen = (LinearLayout) convertView.findViewById(R.id.lin_guwen);
            myViewHolder.rating_score = (RatingBar) convertView.findViewById(R.id.rating_score);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // Each mode sets all three visibilities, except mode 3, which leaves rating_score hidden.
        // A recycled row therefore never keeps the previous mode's layout.
        switch (type) {
            case 1:
                myViewHolder.tv_time.setVisibility(View.GONE);
                myViewHolder.rating_score.setVisibility(View.GONE);
                myViewHolder.tv_teacher_type.setVisibility(View.VISIBLE);
                break;
            case 2:
                myViewHolder.tv_time.setVisibility(View.VISIBLE);
                myViewHolder.rating_score.setVisibility(View.GONE);
                myViewHolder.tv_teacher_type.setVisibility(View.GONE);
                myViewHolder.tv_time.setText(list.get(position).coursetime + " min");
                break;
            case 3:
                myViewHolder.tv_time.setVisibility(View.VISIBLE);
                myViewHolder.rating_score.setVisibility(View.GONE);
                myViewHolder.tv_time.setText(list.get(position).price + " 个豆/min");
                myViewHolder.tv_teacher_type.setVisibility(View.GONE);
                break;
            case 4:
                myViewHolder.tv_time.setVisibility(View.VISIBLE);
                myViewHolder.tv_teacher_type.setVisibility(View.GONE);
                myViewHolder.rating_score.setVisibility(View.VISIBLE);
                myViewHolder.tv_time.setText(list.get(position).score + "分");
                // A score that is not a decimal number makes Float.parseFloat throw
                // NumberFormatException here.
                myViewHolder.rating_score.setRating(Float.parseFloat(list.get(position).score));
                break;
        }
        // Online type 1 picks the zaixianzhong image, 3 picks the mangxianzhong image, and any
        // other value picks the lixianzhong image.
        if (OnlineStateEventManager.getOnlineState(list.get(position).tnumber).getOnlineType() == 1) {
            myViewHolder.findOnlinType.setImageResource(R.mipmap.zaixianzhong);
        } else if (OnlineStateEventManager.getOnlineState(list.get(position).tnumber).getOnlineType() == 3) {
            myViewHolder.findOnlinType.setImageResource(R.mipmap.mangxianzhong);
        } else {
            myViewHolder.findOnlinType.setImageResource(R.mipmap.lixianzhong);
        }
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).picurl).into(myViewHolder.userImage);
        NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, list.get(position).tnumber, myViewHolder.tv_teacher_name);
        // Only a tlabel of exactly three entries is used. Equal first and second entries show the
        // first once. Otherwise the second is joined before the first, so ["A","B","C"] shows
        // "BA". The label text is set even in modes that hide the view.
        if (list.get(position).tlabel != null && list.get(position).tlabel.size() == 3) {
            List<String> str = list.get(position).tlabel;
            if (str.get(0).equals(str.get(1))) {
                myViewHolder.tv_teacher_type.setText(str.get(0));
            } else {
                myViewHolder.tv_teacher_type.setText(str.get(1) + str.get(0));
            }
        } else {
            myViewHolder.tv_teacher_type.setText("");
        }
        // position is captured at bind time, but the item is read from list when the row is
        // tapped, so the id comes from whatever list holds then.
        myViewHolder.lin_guwen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("position=", position + "");
                Intent intent = new Intent(parent.getContext(), GuWenDetailsActivity.class);
                intent.putExtra("id", list.get(position).id);
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        ImageView userImage;
        TextView tv_teacher_name;
        TextView tv_teacher_type;
        RatingBar rating_score;
        LinearLayout lin_guwen;
        ImageView findOnlinType;
        TextView tv_time;
    }

    /**
     * Moves teachers that are currently online to the front of the list.
     */
    private synchronized void onRefreshRank() {
        // Works on a copy so the removals below never touch a list the caller passed in.
        list = new ArrayList<>(list);
        List<FindInformationBean.DataBean.TeachersBean> onRefreshList = new ArrayList<>();
        // The outer loop walks the online-state list, so fronted teachers follow that list's
        // order. A null state list skips ranking. Example: list [A,B,C] with C at type 1 and A at
        // type 3 gives fronted [C] and result [C,A,B].
        for (int i = 0; OnlineStateEventManager.userOnlineBeanList != null && i < OnlineStateEventManager.userOnlineBeanList.size(); i++) {

            if (OnlineStateEventManager.userOnlineBeanList.get(i).getOnlineType() == 1) {
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).tnumber.equals(OnlineStateEventManager.userOnlineBeanList.get(i).getUserAccid())) {
                        // indexOf uses the bean's equals, so a teacher matched by two online
                        // entries is added once.
                        if (onRefreshList.indexOf(list.get(k)) == -1) {
                            onRefreshList.add(list.get(k));
                        }
                    }
                }
            }
        }
        for (int j = 0; j < onRefreshList.size(); j++) {
            // Removes each fronted teacher from the copy by first match, so it is not listed twice
            // after the merge.
            if (list.indexOf(onRefreshList.get(j)) != -1) {
                list.remove(list.indexOf(onRefreshList.get(j)));
            }
        }

        // The result is the online teachers followed by the rest in their original order.
        onRefreshList.addAll(list);
        // This empties the working copy made at the start, not the caller's list.
        list.clear();
        list = null;
        list = onRefreshList;
    }

}
