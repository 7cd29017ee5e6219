/*
 * Shows up to twelve teacher cards. Each card takes its name and avatar from NIMClientUtil by
 * tnumber, its status icon from OnlineStateEventManager, and its extra line from the display type
 * passed to onRefresh or onLoad. When data arrives, and on m_notifyDataSetChanged, onRefreshRank
 * reorders the list: teachers in state 1 or 3 come first, and those in any other known state move
 * to the end. batchData instead swaps in twelve randomly drawn teachers. Tapping a card opens
 * GuWenDetailsActivity with the teacher's id.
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

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FindGuWenAdapter extends BaseAdapter {

    private List<FindInformationBean.DataBean.TeachersBean> list = new ArrayList<>();
    /**
     * Selects which extra fields a card shows (1 to 4). The initial -1 matches no case, so cards
     * keep the layout's own visibility until a type is given.
     */
    private int type = -1;

    /**
     * For when online states change without new data: it reorders, then redraws.
     */
    public void m_notifyDataSetChanged() {
        onRefreshRank();
        notifyDataSetChanged();
    }

    /**
     * The drawn set replaces list; with fewer than twelve teachers the list is left as it is.
     */
    public void batchData() {
        this.list = randomNum();
        notifyDataSetChanged();
    }

    /**
     * Keeps whatever type was set before.
     */
    public void onRefresh(List<FindInformationBean.DataBean.TeachersBean> list) {
        this.list = list;
        onRefreshRank();
        notifyDataSetChanged();
    }

    public void onRefresh(List<FindInformationBean.DataBean.TeachersBean> list, int type) {
        this.type = type;
        this.list = list;
        onRefreshRank();
        notifyDataSetChanged();
    }

    /**
     * Appends, then reorders the whole list, so new teachers in state 1 or 3 can move ahead of
     * older ones.
     */
    public void onLoad(List<FindInformationBean.DataBean.TeachersBean> list) {
        this.list.addAll(list);
        onRefreshRank();
        notifyDataSetChanged();
    }

    public void onLoad(List<FindInformationBean.DataBean.TeachersBean> list, int type) {
        this.type = type;
        this.list.addAll(list);
        onRefreshRank();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the grid at twelve cards: 5 teachers give 5 cards and 30 give 12.
        return list.size() <= 12 ? list.size() : 12;
    }

    @Override
    public Object getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();

            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_guwen, null);
            holder.userImage = (ImageView) convertView.findViewById(R.id.userImage);
            holder.findOnlinType = (ImageView) convertView.findViewById(R.id.findOnlinType);
            holder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holder.tv_teacher_type = (TextView) convertView.findViewById(R.id.tv_teacher_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.lin_guwen = (LinearLayout) convertView.findViewById(R.id.lin_guwen);
            holder.rating_score = (RatingBar) convertView.findViewById(R.id.rating_score);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Each case sets every visibility it relies on, because a recycled card may carry settings
        // from another type. Type 1 shows the label line, 2 shows coursetime in minutes, 3 the
        // price per minute, and 4 the score text plus a read-only star rating.
        switch (type) {
            case 1:
                holder.tv_time.setVisibility(View.GONE);
                holder.rating_score.setVisibility(View.GONE);
                holder.tv_teacher_type.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.rating_score.setVisibility(View.GONE);
                holder.tv_teacher_type.setVisibility(View.GONE);

                holder.tv_time.setText(list.get(i).coursetime + "min");
                break;
            case 3:
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.rating_score.setVisibility(View.GONE);
                holder.tv_time.setText(list.get(i).price + " 个豆/min");
                holder.tv_teacher_type.setVisibility(View.GONE);
                break;
            case 4:
                holder.rating_score.setEnabled(false);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_teacher_type.setVisibility(View.GONE);
                holder.rating_score.setVisibility(View.VISIBLE);
                holder.tv_time.setText(list.get(i).score + "分");
                // score has to parse as a float; otherwise Float.parseFloat throws
                // NumberFormatException.
                holder.rating_score.setRating(Float.parseFloat(list.get(i).score));
                break;
        }

        // States 1 and 3 have their own icons; every other value uses lixianzhong.
        if (OnlineStateEventManager.getOnlineState(list.get(i).tnumber).getOnlineType() == 1) {
            holder.findOnlinType.setImageResource(R.mipmap.zaixianzhong);
        } else if (OnlineStateEventManager.getOnlineState(list.get(i).tnumber).getOnlineType() == 3) {
            holder.findOnlinType.setImageResource(R.mipmap.mangxianzhong);
        } else {
            holder.findOnlinType.setImageResource(R.mipmap.lixianzhong);
        }


        // Name and avatar are filled by NIMClientUtil from the tnumber account, not from fields of
        // the bean.
        NIMClientUtil.getInstance().setUserData(viewGroup.getContext(),
                NIMClientUtil.SETNAME, list.get(i).tnumber, holder.tv_teacher_name);

        NIMClientUtil.getInstance().setUserData(viewGroup.getContext(),
                NIMClientUtil.SETIMAGE, list.get(i).tnumber, holder.userImage);

        // The label needs exactly three entries. If the first two are equal, one of them is shown;
        // otherwise the second is joined before the first, so [A, B, C] shows BA and [A, A, C]
        // shows A. Any other size clears the text.
        if (list.get(i).tlabel != null &&
                list.get(i).tlabel.size() == 3) {
            List<String> list_tlabel = list.get(i).tlabel;
            if (list_tlabel.get(0).equals(list_tlabel.get(1))) {
                holder.tv_teacher_type.setText(list_tlabel.get(0));
            } else {
                holder.tv_teacher_type.setText(list_tlabel.get(1) + list_tlabel.get(0));
            }
        } else {
            holder.tv_teacher_type.setText("");
        }

        // i is read from the list at click time, so a card opens whichever teacher sits at that
        // index then.
        holder.lin_guwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("position=",""+i);
                Intent intent = new Intent(viewGroup.getContext(), GuWenDetailsActivity.class);
                intent.putExtra("id", list.get(i).id);
                viewGroup.getContext().startActivity(intent);
            }
        });

        return convertView;
    }


    class MyViewHolder {
        ImageView userImage;
        ImageView findOnlinType;
        TextView tv_teacher_name;
        TextView tv_teacher_type;
        TextView tv_time;
        LinearLayout lin_guwen;
        RatingBar rating_score;
    }

    /**
     * Runs on the adapter's monitor and does nothing while userOnlineBeanList is null, in which
     * case list stays the caller's object. Every tnumber must be non-null, because equals is
     * called on it.
     */
    private synchronized void onRefreshRank() {
        if (OnlineStateEventManager.userOnlineBeanList != null) {
            // Works on a copy so the caller's list is not reordered.
            list = new ArrayList<>(list);
            List<FindInformationBean.DataBean.TeachersBean> onRefreshList = new ArrayList<>();
            // Each teacher is matched by tnumber against the state list; teachers with no entry
            // stay in place. Take [A, B, C] where A is in state 2, B in state 1 and C is absent:
            // the pass gives [B, C, A] and collects B, the removal loop below leaves [C, A], and
            // the result is [B, C, A].
            for (int i = 0, end = list.size(); i < end; i++) {
                for (int k = 0; k < OnlineStateEventManager.userOnlineBeanList.size(); k++) {
                    if (list.get(i).tnumber.equals(OnlineStateEventManager.userOnlineBeanList.get(k).getUserAccid())) {
                        if (OnlineStateEventManager.userOnlineBeanList.get(k).getOnlineType() == 1 || OnlineStateEventManager.userOnlineBeanList.get(k).getOnlineType() == 3) {
                            // A teacher already collected is not added again, so the collected
                            // list holds no duplicates.
                            if (onRefreshList.indexOf(list.get(i)) == -1) {
                                list.get(i).onlinetype = 1;
                                onRefreshList.add(list.get(i));
                                // Setting k past the end stops the inner scan after the first
                                // match that was handled.
                                k = OnlineStateEventManager.userOnlineBeanList.size() + 1;
                            }
                        } else {
                            if (onRefreshList.indexOf(list.get(i)) != -1) {
                                onRefreshList.remove(onRefreshList.indexOf(list.get(i)));
                            }
                            list.get(i).onlinetype = 2;
                            // An offline teacher is reinserted at the end of the list, and
                            // then its old slot is removed.
                            list.add(list.get(i));
                            list.remove(i);
                            // Stepping i and end back makes the loop examine the element that slid
                            // into slot i, and keeps it from reaching the moved teacher again.
                            i--;
                            end--;
                            k = OnlineStateEventManager.userOnlineBeanList.size() + 1;
                        }
                    }
                }
            }
            // Collected teachers are taken out of the working list so each appears only once, at
            // the front.
            for (int j = 0; j < onRefreshList.size(); j++) {
                if (list.indexOf(onRefreshList.get(j)) != -1) {
                    list.remove(list.indexOf(onRefreshList.get(j)));
                }
            }

            // The final order is online teachers first, then everyone else in their remaining
            // order. clear() empties the working copy made above, not the caller's list.
            onRefreshList.addAll(list);
            list.clear();
            list = null;
            list = onRefreshList;
        }
    }

    private List<FindInformationBean.DataBean.TeachersBean> randomNum() {
        List<FindInformationBean.DataBean.TeachersBean> list_num = new ArrayList<>();

        // With fewer than twelve teachers this returns the current list object itself, not a copy.
        if (list.size() < 12) {
            return list;
        }

        Random random = new Random();
        // Draws indexes at random and skips any teacher already picked (compared by equals) until
        // twelve are held, in draw order.
        while (list_num.size() < 12) {
            int num = random.nextInt(list.size());
            if (!list_num.contains(list.get(num))) {
                list_num.add(list.get(num));
            }
        }
        return list_num;
    }
}
