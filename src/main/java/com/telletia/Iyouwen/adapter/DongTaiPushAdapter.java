/*
 * Each row of this list adapter shows one custom notification: the sender's avatar is loaded with
 * Glide, and the sender's name and the notification content are shown as text. When the content is
 * null or empty, the row's secondary text is set to a fixed phrase. The adapter reads the caller's
 * list directly on every count, item and row request, so changes to that list show up on the next
 * redraw.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

public class DongTaiPushAdapter extends BaseAdapter {

    /**
     * Backing list shared with the caller and never copied, so getCount and getView always reflect
     * its current contents.
     */
    List<CustomNotificationBean> dongTaiPushBeanList;
    Context context;

    public DongTaiPushAdapter(List<CustomNotificationBean> dongTaiPushBeanList, Context context) {
        this.dongTaiPushBeanList = dongTaiPushBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dongTaiPushBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return dongTaiPushBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CustomNotificationBean dongTaiPushBean = dongTaiPushBeanList.get(i);
        // A new row layout is inflated on every call and the recycled view passed in is ignored,
        // so no view state carries over between rows.
        view = LayoutInflater.from(context).inflate(R.layout.item_dongtaipush, null);

        if (dongTaiPushBean != null && dongTaiPushBean.getContent() == null) {

        }
        CircleImageView item_dongtai_push_userpic = (CircleImageView) view.findViewById(R.id.item_dongtai_push_userpic);
        TextView item_dongtai_push_username = (TextView) view.findViewById(R.id.item_dongtai_push_username);
        TextView item_dongtai_push_content = (TextView) view.findViewById(R.id.item_dongtai_push_content);
        TextView item_dongtai_push_text = (TextView) view.findViewById(R.id.item_dongtai_push_text);

        // The avatar URL is the fixed image base plus the sender's relative head path; Glide uses
        // the parent's context.
        Glide.with(viewGroup.getContext()).load(Finals.IMAGE_URL + dongTaiPushBean.getSenderhead()).into(item_dongtai_push_userpic);
        // Appending "" makes a null name show as the text "null" instead of throwing.
        item_dongtai_push_username.setText(dongTaiPushBean.getSendername() + "");

        // Only a missing or zero-length content switches the secondary text to the fixed phrase;
        // otherwise it keeps whatever the layout defines.
        if (dongTaiPushBean.getContent() == null || dongTaiPushBean.getContent().length() < 1) {
            item_dongtai_push_text.setText("赞了你");
        }
        // Content is still written even when empty, and a null content becomes the literal text
        // "null" through string concatenation.
        item_dongtai_push_content.setText(dongTaiPushBean.getContent() + "");


        return view;
    }
}
