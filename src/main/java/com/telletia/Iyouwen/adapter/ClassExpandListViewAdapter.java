/*
 * Feeds an expandable list whose group rows are category names and whose child rows are course
 * entries, binding each entry's title, picture, prices, buyer count, tags and collect and buy
 * state into recycled row views. Tapping a child row opens VideoActivity with extras picked by the
 * group index. Tapping the buy button hands the entry to an outside onViewClickListener, and
 * tapping the collect label posts to the server on an OkHttp worker thread. A successful collect
 * or uncollect reply goes through a Handler, which sets the entry's iscollect in the shared lists
 * and calls notifyDataSetChanged so the row redraws.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassBean;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.Logger;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group i in groupList pairs with childList.get(i), so both lists must share length and order,
 * since counts, views and click handlers all index them by the same groupPosition.
 */
public class ClassExpandListViewAdapter extends BaseExpandableListAdapter {
    private List<String> groupList;
    private List<List<ClassBean.Beans>> childList;
    /**
     * Both lists are kept by reference, so later edits by the caller, and the iscollect writes
     * made by the handler, are seen on the next redraw.
     */
    public ClassExpandListViewAdapter(List<String> groupList, List<List<ClassBean.Beans>> classBean) {
        this.childList = classBean;
        this.groupList = groupList;
    }
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's row count is the size of its matching inner list, so a group with an empty
        // inner list expands to nothing.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, which shift whenever the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids above are positions rather than keys tied to an entry.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A recycled row keeps its holder in the view tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_group, null);
            // In the group layout the title TextView has the id tv_isCollection, and the holder
            // stores it as tv_class_name.
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_isCollection);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow image is set on every bind because a recycled group view still carries the
        // icon of whichever group it showed before.
        if(isExpanded){
            holder.image.setImageResource(R.mipmap.img_arrown_down);
        }else {
            holder.image.setImageResource(R.mipmap.faxian_guwen_weizhankai);
        }
        holder.tv_class_name.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_child, null);
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tv_isCollection = (TextView) convertView.findViewById(R.id.tv_isCollection);
            holder.tv_class_buy_num = (TextView) convertView.findViewById(R.id.tv_class_buy_num);
            holder.tv_class_price = (TextView) convertView.findViewById(R.id.tv_class_price);
            holder.tv_course_perprice = (TextView) convertView.findViewById(R.id.tv_course_perprice);
            holder.tv_public_course_time = (TextView) convertView.findViewById(R.id.tv_public_course_time);
            holder.img_class = (ImageView) convertView.findViewById(R.id.img_class);
            holder.grid_tag = (GridView) convertView.findViewById(R.id.grid_tag);
            holder.line_child = (LinearLayout) convertView.findViewById(R.id.line_child);
            holder.tv_class_buy_keshi = (TextView) convertView.findViewById(R.id.tv_class_buy_keshi);
            holder.bt_buy = (Button) convertView.findViewById(R.id.bt_buy);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A fresh tag adapter is built on each bind and given this entry's vlabel, so a recycled
        // GridView never shows another entry's tags.
        GuWenDetailsSummaryTagAdapter tagAdapter = new GuWenDetailsSummaryTagAdapter();
        holder.grid_tag.setAdapter(tagAdapter);
        tagAdapter.onRefresh(childList.get(groupPosition).get(childPosition).vlabel);
        if (childList != null && childList.size() != 0) {
            if (childList.get(groupPosition) != null && childList.get(groupPosition).size() != 0) {
                if (childList.get(groupPosition).get(childPosition) != null && childList.get(groupPosition).size() != 0) {
                    // When videotype is "1" the label shows the per-course duration, e.g.
                    // percoursetime "45" gives a text ending in "45min". Any other type shows the
                    // total lesson count from coursesum.
                    if (childList.get(groupPosition).get(childPosition).videotype.equals("1")) {
                        holder.tv_class_buy_keshi.setText("时长:" + childList.get(groupPosition).get(childPosition).percoursetime + "min");
                    } else {
                        holder.tv_class_buy_keshi.setText("课时总数×" + childList.get(groupPosition).get(childPosition).coursesum);
                    }
                }
            }
        } else {
            holder.tv_class_buy_keshi.setVisibility(View.GONE);
        }


        // Strike-through is added to the paint's other flags, so beforeprice is drawn crossed
        // out beside the current price.
        holder.tv_course_perprice.getPaint().setFlags(holder.tv_course_perprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_course_perprice.setText(childList.get(groupPosition).get(childPosition).beforeprice + "个豆");
        // picurl is a path joined onto Finals.IMAGE_URL, and Glide loads the result into the row's
        // image view.
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + childList.get(groupPosition).get(childPosition).picurl).into(holder.img_class);
        holder.tv_class_name.setText(childList.get(groupPosition).get(childPosition).title);
        // iscollect is parsed as an int. 0 gives the grey not-collected label and 1 the orange
        // collected label. Any other number leaves the label as the recycled view last had it.
        if (Integer.parseInt(childList.get(groupPosition).get(childPosition).iscollect) == 0) {
            holder.tv_isCollection.setText("收藏");
            holder.tv_isCollection.setTextColor(Color.parseColor("#777777"));
        } else if (Integer.parseInt(childList.get(groupPosition).get(childPosition).iscollect) == 1) {
            holder.tv_isCollection.setText("已收藏");
            holder.tv_isCollection.setTextColor(Color.parseColor("#FF9C3C"));
        }
        // price and beforeprice are shown as the raw strings from the bean followed by the same
        // unit suffix.
        holder.tv_class_price.setText(childList.get(groupPosition).get(childPosition).price + "个豆");

        // Visibility is set in both branches because rows are recycled. A videotype "1" row shows
        // an enrolment count and its starttime, while any other row hides the time and shows a
        // purchase count.
        if (childList.get(groupPosition).get(childPosition).videotype.equals("1")) {
            holder.tv_class_buy_num.setText("已报名:" + childList.get(groupPosition).get(childPosition).buyers + "人");
            holder.tv_public_course_time.setVisibility(View.VISIBLE);
            holder.tv_public_course_time.setText(childList.get(groupPosition).get(childPosition).starttime);
        } else {
            holder.tv_public_course_time.setVisibility(View.GONE);
            holder.tv_class_buy_num.setText("已购买:" + childList.get(groupPosition).get(childPosition).buyers + "人");
        }

        // The listener is replaced on every bind and captures this bind's final positions, so a
        // recycled row opens the entry it now shows.
        holder.line_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coursesum and beforeprice are added for any group, and id, coursetype and isbuy
                // are added per group index. A group index above 5 matches no case, so no activity
                // is started.
                Intent intent = new Intent(parent.getContext(), VideoActivity.class);
                intent.putExtra("coursesum", childList.get(groupPosition).get(childPosition).coursesum);
                intent.putExtra("beforeprice", childList.get(groupPosition).get(childPosition).beforeprice);
                // each group maps to its own course type
                switch (groupPosition) {
                    case 0:
                        // For example, a tap in group 3 sends coursetype "1" and a tap in group 5
                        // sends "4", each with the entry's own id and isbuy.
                        intent.putExtra("id", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("coursetype", "0");
                        intent.putExtra("isbuy", childList.get(groupPosition).get(childPosition).isbuy);
                        parent.getContext().startActivity(intent);
                        break;
                    case 1:
                        Log.e("id=", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("id", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("coursetype", "3");
                        intent.putExtra("isbuy", childList.get(groupPosition).get(childPosition).isbuy);
                        parent.getContext().startActivity(intent);
                        break;
                    case 2:
                        Log.e("id=", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("id", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("coursetype", "5");
                        intent.putExtra("isbuy", childList.get(groupPosition).get(childPosition).isbuy);
                        parent.getContext().startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("id", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("coursetype", "1");
                        intent.putExtra("isbuy", childList.get(groupPosition).get(childPosition).isbuy);
                        parent.getContext().startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("id", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("coursetype", "2");
                        intent.putExtra("isbuy", childList.get(groupPosition).get(childPosition).isbuy);
                        parent.getContext().startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("id", childList.get(groupPosition).get(childPosition).id);
                        intent.putExtra("coursetype", "4");
                        intent.putExtra("isbuy", childList.get(groupPosition).get(childPosition).isbuy);
                        parent.getContext().startActivity(intent);
                        break;
                }

            }
        });

        // Comparing from the literal means a null or unexpected isbuy falls through to the
        // not-bought style. Both branches set text, colour and background so that no style is left
        // over from a recycled row.
        if ("1".equals(childList.get(groupPosition).get(childPosition).isbuy)) {
            holder.bt_buy.setText("已购买");
            holder.bt_buy.setTextColor(Color.parseColor("#ffffff"));
            holder.bt_buy.setBackgroundResource(R.drawable.bt_red5);
        } else {
            holder.bt_buy.setText("立即购买");
            holder.bt_buy.setTextColor(Color.parseColor("#f35757"));
            holder.bt_buy.setBackgroundResource(R.drawable.btn_red_shape);
        }
        // A bought entry ignores the tap. Any other entry is forwarded with its id, price,
        // teacherid and positions, so setOnViewClickListener must have been called before the
        // first such tap.
        holder.bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"1".equals(childList.get(groupPosition).get(childPosition).isbuy)) {
                    listener.onBuyClick(
                            childList.get(groupPosition).get(childPosition).id,
                            childList.get(groupPosition).get(childPosition).price,
                            childList.get(groupPosition).get(childPosition).teacherid,
                            groupPosition,
                            childPosition);
                }
            }
        });
        holder.tv_isCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = childList.get(groupPosition).get(childPosition).id;
                // The request is chosen from the label text that the bind set from iscollect, so a
                // collected row sends the cancel request and an uncollected row sends the add
                // request. A label with neither text sends nothing.
                if (holder.tv_isCollection.getText().toString().equals("收藏")) {
                    collection(id, groupPosition, childPosition);
                } else if (holder.tv_isCollection.getText().toString().equals("已收藏")) {
                    cancelCollection(id, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selectable as list items, so row taps reach
        // only the line_child listener set in getChildView.
        return false;
    }

    /**
     * The host supplies this callback to run the purchase, because the adapter itself only reports
     * which entry's buy button was tapped.
     */
    public interface onViewClickListener {
        void onBuyClick(String id, String price, String teacherId, int groupPosition, int childPosition);
    }

    private onViewClickListener listener;

    public void setOnViewClickListener(onViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the saved userToken and the course id as a form to personal/addCollect on a new
     * OkHttpClient. The callback runs off the UI thread, so the adapter's data is only changed
     * through the handler.
     */
    private void collection(String id, final int groupPosition, final int childPosition) {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "personal/addCollect")
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the label stays as it was and the user can
                // tap again.
                Logger.e("收藏课程失败");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in data before parsing.
                final String data = response.body().string();
                try {
                    JSONObject object = new JSONObject(data);
                    // The server's code field comes as a string and is parsed. Only 1 counts as
                    // success, and any other value shows the server's msg as a toast.
                    if (Integer.parseInt(object.getString("code")) == 1) {
                        // The positions travel in arg1 and arg2, so the message needs no object
                        // payload, and what=3 selects the collected branch in the handler.
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        message.arg1 = groupPosition;
                        message.arg2 = childPosition;
                        handler.sendMessage(message);
                        Logger.e("收藏课程成功");
                    } else {
                        ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 3 marks the child as collected, 4 as no longer collected
    Handler handler = new Handler() {
        // Runs on the looper of the thread that built the adapter, which lets it write iscollect
        // and call notifyDataSetChanged away from the network thread. The redraw then sets the
        // label text and colour from the new value.
        @Override
        public void handleMessage(Message msg) {
            int groupPosition = msg.arg1;
            int childPosition = msg.arg2;
            switch (msg.what) {
                case 3:
                    childList.get(groupPosition).get(childPosition).iscollect = "1";
                    notifyDataSetChanged();
                    break;
                case 4:
                    childList.get(groupPosition).get(childPosition).iscollect = "0";
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Mirrors collection but posts to personal/delCollect and, on code 1, sends what=4 so the
     * handler sets iscollect back to "0".
     */
    public void cancelCollection(String id, final int groupPosition, final int childPosition) {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "personal/delCollect")
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As with adding, a failure is only logged and the collected label stays.
                Logger.e("取消收藏课程失败");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String data = response.body().string();
                try {
                    JSONObject object = new JSONObject(data);
                    if (Integer.parseInt(object.getString("code")) == 1) {
                        Logger.e("取消收藏课程成功");
                        Message message = handler.obtainMessage();
                        message.what = 4;
                        message.arg1 = groupPosition;
                        message.arg2 = childPosition;
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Caches the two views of a group row between binds.
     */
    class GroupHolder {
        TextView tv_class_name;
        ImageView image;
    }

    /**
     * Caches every child-row view that getChildView fills or attaches listeners to, filled once
     * when the row layout is inflated.
     */
    class ChildHolder {
        TextView tv_class_name;
        TextView tv_isCollection;
        TextView tv_class_buy_num;
        TextView tv_class_price;
        TextView tv_course_perprice;
        TextView tv_class_buy_keshi;
        TextView tv_public_course_time;
        ImageView img_class;
        LinearLayout line_child;
        Button bt_buy;
        GridView grid_tag;
    }
}
