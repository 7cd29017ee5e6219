/*
 * Backs an expandable weekly schedule. Groups are the days in the bean's data list, and each
 * group's children are the entries in that day's own data list. A group row shows daydate, and
 * only the first group shows group_view. A child row shows the part of starttime from its last
 * space onward, plus the entry's title. Tapping a child opens JiHuaEditActivity for a result, with
 * request code 1010 and the entry as the "data" extra. A long press calls
 * OnChildLongClickListener, which must be set before any long press.
 */
package com.telletia.Iyouwen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ZhouJiHuanBean;
import com.telletia.Iyouwen.ui.main.mine.schedule.JiHuaEditActivity;

import java.io.Serializable;

public class ZhoujiHuaAdapter extends BaseExpandableListAdapter {

    /**
     * A two-level structure: day groups, then the entries within each day.
     */
    ZhouJiHuanBean zhouJiHuanBean;
    /**
     * Used for startActivityForResult, so the edit result returns to this activity.
     */
    Activity activity;
    public ZhoujiHuaAdapter(ZhouJiHuanBean zhouJiHuanBean, Activity activity){
        this.zhouJiHuanBean = zhouJiHuanBean;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return  zhouJiHuanBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return zhouJiHuanBean.getData().get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return zhouJiHuanBean.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return zhouJiHuanBean.getData().get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return  groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so two groups share ids; hasStableIds
        // reports false accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHodler viewGroupHodler;
        if(convertView == null){
            viewGroupHodler = new ViewGroupHodler();
            convertView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_richeng_group,null);
            viewGroupHodler.textView = (TextView) convertView.findViewById(R.id.group_text);
            viewGroupHodler.group_view = convertView.findViewById(R.id.group_view);
            convertView.setTag(viewGroupHodler);
        }else {
            viewGroupHodler = (ViewGroupHodler) convertView.getTag();
        }

        // Only the first group shows group_view. The else branch resets recycled group rows.
        if(groupPosition == 0){
            viewGroupHodler.group_view.setVisibility(View.VISIBLE);
        }else {
            viewGroupHodler.group_view.setVisibility(View.GONE);
        }

        viewGroupHodler.textView.setText(zhouJiHuanBean.getData().get(groupPosition).getDaydate());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
          ViewChildHodler  viewChildHodler;
        if(convertView == null){
            viewChildHodler = new ViewChildHodler();
            convertView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_richeng_child,null);
            viewChildHodler.time = (TextView)convertView.findViewById(R.id.time);
            viewChildHodler.shijain = (TextView)convertView.findViewById(R.id.shijan);
            convertView.setTag(viewChildHodler);
        }else {
            viewChildHodler = (ViewChildHodler) convertView.getTag();
        }

        String time = zhouJiHuanBean.getData().get(groupPosition).getData().get(childPosition).getStarttime();

        // Keeps everything from the last space onward, leading space included. For example, "day
        // 09:30" gives " 09:30". A starttime with no space makes lastIndexOf return -1, and
        // substring then throws.
        viewChildHodler.time.setText(time.substring(time.lastIndexOf(" "),time.length()));
        // The entry's title is itself an object whose getTitle holds the text.
        viewChildHodler.shijain.setText( zhouJiHuanBean.getData().get(groupPosition).getData().get(childPosition).getTitle().getTitle());
        // The listener is replaced on every bind, and it captures the final positions, so a
        // recycled row opens the entry it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), JiHuaEditActivity.class);
                // The cast fails at runtime unless the entry's class implements Serializable.
                intent.putExtra("data", (Serializable)   zhouJiHuanBean.getData().get(groupPosition).getData().get(childPosition));
                // The calling activity's onActivityResult must match request code 1010 to act on
                // the edit.
                activity.startActivityForResult(intent,1010);
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-click listener must be set before a long press. Returning true consumes
                // the event, so the click handler does not also run when the finger lifts.
                onChildLongClickListener.onLongClick(groupPosition,childPosition);
                return true;
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable. Taps are handled instead by the listeners set on each
        // child row in getChildView.
        return false;
    }

    class  ViewGroupHodler{
        TextView textView;
        View group_view;
    }

    class  ViewChildHodler{
        TextView time;
        TextView shijain;
    }

    /**
     * Null until setOnChildLongClickListener is called, and the long-press handler calls it
     * without a check.
     */
    OnChildLongClickListener onChildLongClickListener;

    public void setOnChildLongClickListener(OnChildLongClickListener onChildLongClickListener){
        this.onChildLongClickListener = onChildLongClickListener;

    }

   /**
    * Receives the group and child positions of the long-pressed entry.
    */
   public interface OnChildLongClickListener{
        void onLongClick(int groupPosition, int childPosition);
    }
}
