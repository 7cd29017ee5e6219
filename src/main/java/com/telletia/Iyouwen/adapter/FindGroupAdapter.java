/*
 * Lists chat groups. Each row's icon, name and introduction come from the NIM TeamService query
 * for the entry's tid, not from the bean. onRefresh replaces the list and onLoad appends to it.
 * The holder's bound field ties each asynchronous query result to the row that asked for it.
 * Tapping a row queries the team again and opens ChatActivity if the user belongs to it, or
 * ChatRoomAddActivity with the creator otherwise.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.chat.ChatRoomAddActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

public class FindGroupAdapter extends BaseAdapter {

    /**
     * Empty until onRefresh; after that it is the caller's list object, so onLoad's addAll also
     * grows that caller's list.
     */
    private List<FindInformationBean.DataBean.ChatGroupBean> list = new ArrayList<>();

    public void onRefresh(List<FindInformationBean.DataBean.ChatGroupBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends one page and redraws; an empty page only redraws, and duplicates are kept.
     */
    public void onLoad(List<FindInformationBean.DataBean.ChatGroupBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
       final MyViewHolder viewHolder;

        // Child views are looked up only when a row is first inflated; reused rows take them from
        // the tag.
        if (convertView==null){
            viewHolder=new MyViewHolder();

            convertView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_group,null);
            viewHolder.image=(ImageView)convertView.findViewById(R.id.image);
            viewHolder.tv_class_content=(TextView)convertView.findViewById(R.id.tv_class_content);
            // The group name is shown in the view with id tv_isCollection.
            viewHolder.tv_class_name=(TextView)convertView.findViewById(R.id.tv_isCollection);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(MyViewHolder)convertView.getTag();
        }


        // This query runs on every bind. The row is cleared first; its image and text are filled only
        // when the query succeeds while the same item is still bound to this row.
        final FindInformationBean.DataBean.ChatGroupBean bound = list.get(position);
        viewHolder.bound = bound;
        // Clearing the Glide target cancels any load still pending for the item this row showed
        // before, so an old icon cannot land here.
        Glide.with(viewGroup.getContext()).clear(viewHolder.image);
        viewHolder.tv_class_name.setText("");
        viewHolder.tv_class_content.setText("");
        // Results are not cached, so scrolling back to a row queries its team again.
        NIMClient.getService(TeamService.class).queryTeam(list.get(position).tid).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                // The row may have been rebound while the query ran; comparing by reference drops
                // results for an item this row no longer shows.
                if (viewHolder.bound != bound) {
                    return;
                }
                // The icon URL is Finals.IMAGE_URL followed by the team's icon path, and
                // pic_jiazaishibai_icon is shown if the load fails.
                Glide.with(viewGroup.getContext())
                        .setDefaultRequestOptions(new RequestOptions().error(R.mipmap.pic_jiazaishibai_icon))
                        .load(Finals.IMAGE_URL + param.getIcon())
                        .into(viewHolder.image);
                viewHolder.tv_class_name.setText(param.getName());
                viewHolder.tv_class_content.setText(param.getIntroduce());
            }

            // On failure or exception the row stays blank, as cleared above.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tid is read from the current list at click time; if this query fails or throws,
                // no screen opens.
                NIMClient.getService(TeamService.class).queryTeam(list.get(position).tid).setCallback( new RequestCallback<Team>(){

                    @Override
                    public void onSuccess(final Team team) {
                        // isMyTeam decides between opening the team chat directly and opening the
                        // join screen.
                        if (team.isMyTeam()){
                            Intent intent = new Intent(viewGroup.getContext(), ChatActivity.class);
                            intent.putExtra("sessionId",list.get(position).tid);
                            // The team session type tells ChatActivity how to treat sessionId.
                            intent.putExtra("sessionTypeEnum", SessionTypeEnum.Team);
                            viewGroup.getContext().startActivity(intent);
                        }else {
                            Intent intent=new Intent(viewGroup.getContext(),ChatRoomAddActivity.class);
                            intent.putExtra("sessionId",list.get(position).tid);
                            // The join screen also receives the group's creator from the bean.
                            intent.putExtra("creator",list.get(position).creator);
                            viewGroup.getContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });

            }
        });

        return convertView;
    }

    class MyViewHolder{
        /**
         * The item this row currently displays; the team-query callback compares it by reference.
         */
        FindInformationBean.DataBean.ChatGroupBean bound;
        ImageView image;
        TextView tv_class_name;
        TextView tv_class_content;
    }

}
