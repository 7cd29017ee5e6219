/*
 * Lists team members as selectable rows and keeps the chosen accounts in the static ids list.
 * getView fills each row's name and picture through NIMClientUtil from the member's account. It
 * shows a selected or unselected icon depending on whether that account is in ids. A row tap
 * toggles the account in ids and redraws the list, so callers read ids to get the current
 * selection.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DelUserAdapter extends BaseAdapter {
    Context context;
    List<TeamMember> teamMembers;
    /**
     * Because this is static and each constructor call resets it, creating another adapter clears
     * the selection that any earlier one built up.
     */
    public static ArrayList<String> ids;
    public DelUserAdapter(Context context) {
        this.context=context;
        teamMembers=new ArrayList<>();
        ids=new ArrayList<>();
    }

    /**
     * Swaps in the given list by reference and redraws, so later changes the caller makes to that
     * list show on the next redraw.
     */
    public void notifyDataSetChanged(List<TeamMember> content) {
        this.teamMembers = content;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return teamMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return teamMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A fresh row gets a holder stored as its tag, and a reused row gets
        // its holder back from the tag, so the view lookups run once per row view.
        final YaoQingRenListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yaoqingren, null);
            viewHolder = new YaoQingRenListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (YaoQingRenListAdapter.ViewHolder) convertView.getTag();
        }
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, teamMembers.get(position).getAccount(), viewHolder.yaoqingrenName);
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, teamMembers.get(position).getAccount(), viewHolder.yaoqingrenPic);

        // Membership is tested by account string, and indexOf returns -1 when the account is not
        // chosen.
        if (ids.indexOf(teamMembers.get(position).getAccount())==-1){
            viewHolder.yaoqingrenType.setImageResource(R.mipmap.weixuanzhong_icon);
        }else {
            viewHolder.yaoqingrenType.setImageResource(R.mipmap.xuanzhong_icon);
        }

        /**
         * 复选框的点击事件
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An account is added only when it is absent, so ids never holds duplicates, and
                // removing by index drops that single entry. notifyDataSetChanged then repaints
                // the icon.
                if (ids.indexOf(teamMembers.get(position).getAccount())==-1){
                    ids.add(teamMembers.get(position).getAccount());
                }else {
                    ids.remove(ids.indexOf(teamMembers.get(position).getAccount()));
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.yaoqingrenPic)
        CircleImageView yaoqingrenPic;
        @BindView(R.id.yaoqingrenName)
        TextView yaoqingrenName;
        @BindView(R.id.yaoqingrenType)
        ImageView yaoqingrenType;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
