/*
 * Shows at most ten cells for a team's members. NIMClientUtil fills the avatar and name of each
 * member cell from the member's account, and one final cell shows the add-member icon with an
 * empty name. The member list is replaced through notifyDataSetChanged(List).
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {
    /**
     * Starts empty, so the adapter reports zero cells until members are supplied.
     */
    List<TeamMember> members = new ArrayList<>();
    Context context;
    public TeamMemberAdapter(Context context){
        this.context=context;
    }
    public void notifyDataSetChanged(List<TeamMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the cell count at 10, for example 4 members give 4 cells and 25 members give 10.
        return members.size()<10?members.size():10;
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_qunxiangqing,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // When there are fewer than ten members, the cell at index size−1 becomes the add icon.
        // With 4 members, cells 0–2 show members and cell 3 shows the icon. An empty list produces
        // no cells.
        if(members.size()<10) {
            if (position >= members.size() - 1) {
                viewHolder.qunUserPic.setImageResource(R.mipmap.tianjiaquntouxiang);
                viewHolder.puUserName.setText("");
            } else {
                // The member's account is passed to NIMClientUtil twice, with SETIMAGE for the
                // avatar view and SETNAME for the name view.
                NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETIMAGE, members.get(position).getAccount(), viewHolder.qunUserPic);
                NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, members.get(position).getAccount(), viewHolder.puUserName);
            }
        }else{
            // With ten or more members, cells 0–8 show the first nine members and cell 9 is the
            // add icon.
            if (position >= 9) {
                viewHolder.qunUserPic.setImageResource(R.mipmap.tianjiaquntouxiang);
                viewHolder.puUserName.setText("");
            } else {
                NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETIMAGE, members.get(position).getAccount(), viewHolder.qunUserPic);
                NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, members.get(position).getAccount(), viewHolder.puUserName);
            }
        }

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.qunUserPic)
        CircleImageView qunUserPic;
        @BindView(R.id.puUserName)
        TextView puUserName;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

}
