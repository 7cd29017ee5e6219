/*
 * Each row of this list adapter shows one top-level comment on a post, with a nested list of its
 * replies backed by DongTaiErJiAdpater. The commenter's name and avatar are filled in
 * asynchronously through NIMClientUtil, keyed by the sender account. Tapping the row or a nested
 * reply sends a broadcast with the action "dongtai_erjipinglun"; a receiver elsewhere reads the
 * sender name, sender and top-level comment id from its extras. Tapping the avatar opens either a
 * user profile or a GuWenDetailsActivity page, depending on the sender string.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.DongTaiAllPingLunBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

import java.util.List;

//动态一级评论

public class DongtaiPingLunAdapter extends BaseAdapter {

    /**
     * List supplied by the caller and used as is; each element must have a non-null sub-list,
     * because getView calls size on it.
     */
    List<DongTaiAllPingLunBean> dongTaiAllPingLunBeanList;
    Context context;

    public DongtaiPingLunAdapter(List<DongTaiAllPingLunBean> dongTaiAllPingLunBeanList, Context context) {
        this.dongTaiAllPingLunBeanList = dongTaiAllPingLunBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dongTaiAllPingLunBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return dongTaiAllPingLunBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final DongTaiAllPingLunBean dongTaiAllPingLunBean = dongTaiAllPingLunBeanList.get(i);
        // The row is inflated fresh on every call, so the nested list starts from the layout's
        // default visibility each time and never needs to be made visible again.
        view = LayoutInflater.from(context).inflate(R.layout.item_dongtaiping, null);

        CircleImageView item_pinglun_image_userpic = (CircleImageView) view.findViewById(R.id.item_pinglun_image_userpic);
        TextView item_pinglun_text_username = (TextView) view.findViewById(R.id.item_pinglun_text_username);
        TextView item_pinglun_text_time = (TextView) view.findViewById(R.id.item_pinglun_text_time);
        TextView item_pinglun_text_content = (TextView) view.findViewById(R.id.item_pinglun_text_content);
        // The nested list is cast to ListViewForScrollView, which is what lets a list sit inside a
        // scrolling row, but it is held through the plain ListView type.
        ListView item_dongtai_pinglunerji_listview = (ListViewForScrollView) view.findViewById(R.id.item_dongtai_pinglunerji_listview);


        // Name and avatar are looked up by the sender account rather than read from the bean, so
        // they can appear after the row is already shown.
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, dongTaiAllPingLunBean.getSender(), item_pinglun_text_username);
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, dongTaiAllPingLunBean.getSender(), item_pinglun_image_userpic);

        item_pinglun_text_time.setText(dongTaiAllPingLunBean.getSendtime());
        item_pinglun_text_content.setText(dongTaiAllPingLunBean.getContent());

        // An empty reply list hides the nested list entirely; an adapter is still attached below,
        // with zero items.
        if (dongTaiAllPingLunBean.getSublist().size() == 0) {
            item_dongtai_pinglunerji_listview.setVisibility(View.GONE);
        }

        DongTaiErJiAdpater dongTaiErJiAdpater = new DongTaiErJiAdpater(dongTaiAllPingLunBean.getSublist(), context);
        item_dongtai_pinglunerji_listview.setAdapter(dongTaiErJiAdpater);

        // Tapping a nested reply addresses the new reply to that reply's author, but it still
        // passes the top-level comment's id, so the new reply is filed under the same top-level
        // comment.
        item_dongtai_pinglunerji_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent("dongtai_erjipinglun");
                intent.putExtra("dongTaiAllPingLunBean_sendername", dongTaiAllPingLunBean.getSublist().get(i).getSendername());
                intent.putExtra("dongTaiAllPingLunBean_sender", dongTaiAllPingLunBean.getSublist().get(i).getSender() + "");
                intent.putExtra("dongTaiAllPingLunBean_id", dongTaiAllPingLunBean.getId() + "");
                context.sendBroadcast(intent);
            }
        });
        // Tapping anywhere else on the row sends the same broadcast, this time addressed to the
        // top-level commenter.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("dongtai_erjipinglun");
                intent.putExtra("dongTaiAllPingLunBean_sendername", dongTaiAllPingLunBean.getSendername());
                intent.putExtra("dongTaiAllPingLunBean_sender", dongTaiAllPingLunBean.getSender() + "");
                intent.putExtra("dongTaiAllPingLunBean_id", dongTaiAllPingLunBean.getId() + "");
                context.sendBroadcast(intent);
            }
        });

        item_pinglun_image_userpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // The choice depends only on whether the sender string contains the letter "t":
                // for example "12345" opens the user details screen with the extra "userId", while
                // "t12" opens the GuWen details screen with the extra "id". Both screens receive
                // the sender id as a string.
                if (dongTaiAllPingLunBean.getSender().indexOf("t") == -1) {
                    intent.setClass(context, UserDetailsActivity.class);
                    intent.putExtra("userId", dongTaiAllPingLunBean.getSenderid() + "");
                } else {
                    intent.setClass(context, GuWenDetailsActivity.class);
                    intent.putExtra("id", dongTaiAllPingLunBean.getSenderid() + "");
                }
                // The context passed to the constructor starts the activity, so it must be able to
                // launch activities.
                context.startActivity(intent);
            }
        });

        return view;
    }
}
