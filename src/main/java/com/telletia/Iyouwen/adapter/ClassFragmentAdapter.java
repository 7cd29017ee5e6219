/*
 * Shows course rows in a list from a ClassBean.Beans list that notifyDataSetChanged(list,
 * classType) replaces. For each row it fills tags, prices, buyer count, collection label and buy
 * button. getView reuses rows through a ViewHolder kept in the view's tag and wires three clicks.
 * The row opens VideoActivity, the buy button hands the course to the registered
 * onViewClickListener, and the collect label posts an addCollect or delCollect request. OkHttp
 * delivers those replies off the UI thread, so they go through handler, which updates the course's
 * iscollect flag and redraws. listener is called without a null check, so setOnViewClickListener
 * must run before an unbought row's buy button is pressed.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ClassBean;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.Logger;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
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

public class ClassFragmentAdapter extends BaseAdapter {

    /**
     * Rows being shown. The list starts empty and is replaced by reference, not copied, so later
     * changes to the caller's list appear on the next redraw.
     */
    List<ClassBean.Beans> beanses;
    Fragment fragment;
    private onViewClickListener listener;

    /**
     * Sent to VideoActivity as the coursetype extra in string form. For example, 2 becomes "2".
     */
    int classType;

    public ClassFragmentAdapter(Fragment fragment) {
        this.fragment = fragment;
        beanses = new ArrayList<>();
    }

    /**
     * Swaps in the new rows and course type together, then redraws. A null list would make
     * getCount throw on the next layout.
     */
    public void notifyDataSetChanged(List<ClassBean.Beans> beanses, int classType) {
        this.beanses = beanses;
        this.classType = classType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanses.size();
    }

    @Override
    public Object getItem(int position) {
        return beanses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. The holder saved as the tag
        // lets a recycled row skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_child, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each call creates a new tag adapter, so a recycled row never keeps the previous course's
        // tags.
        GuWenDetailsSummaryTagAdapter tagAdapter = new GuWenDetailsSummaryTagAdapter();
        holder.grid_tag.setAdapter(tagAdapter);
        tagAdapter.onRefresh(beanses.get(i).vlabel);
        if (beanses != null && beanses.size() != 0) {
            // For videotype "1" the duration is shown, e.g. percoursetime 45 gives "时长:45min". Any
            // other type shows the lesson count, e.g. coursesum 10 gives "课时总数×10".
            if (beanses.get(i).videotype.equals("1")) {
                holder.tv_class_buy_keshi.setText("时长:" + beanses.get(i).percoursetime + "min");
            } else {
                holder.tv_class_buy_keshi.setText("课时总数×" + beanses.get(i).coursesum);
            }
        } else {
            holder.tv_class_buy_keshi.setVisibility(View.GONE);
        }

        // OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on a
        // recycled row changes nothing, and beforeprice then reads as a crossed-out price.
        holder.tv_course_perprice.getPaint().setFlags(holder.tv_course_perprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //删除线
        holder.tv_course_perprice.setText(beanses.get(i).beforeprice + "个豆");
        // The image address is Finals.IMAGE_URL followed by the course's picurl.
        Glide.with(viewGroup.getContext())
                .load(Finals.IMAGE_URL + beanses.get(i).picurl)
                .into(holder.img_class);

        holder.tv_class_name.setText(beanses.get(i).title);
        // iscollect is parsed as an integer: 0 shows grey "收藏" and 1 shows orange "已收藏". Any other
        // number leaves the recycled row's previous text and colour, and non-numeric text throws
        // NumberFormatException. The label text set here is also the state the click handler below
        // reads.
        if (Integer.parseInt(beanses.get(i).iscollect) == 0) {
            holder.tv_isCollection.setText("收藏");
            holder.tv_isCollection.setTextColor(Color.parseColor("#777777"));
        } else if (Integer.parseInt(beanses.get(i).iscollect) == 1) {
            holder.tv_isCollection.setText("已收藏");
            holder.tv_isCollection.setTextColor(Color.parseColor("#FF9C3C"));
        }
        holder.tv_class_price.setText(beanses.get(i).price + "个豆");
        // For videotype "1" the count reads as sign-ups and the start time is shown. Other types
        // hide the start time and count purchases.
        if (beanses.get(i).videotype.equals("1")) {
            holder.tv_class_buy_num.setText("已报名:" + beanses.get(i).buyers + "人");
            holder.tv_public_course_time.setVisibility(View.VISIBLE);
            holder.tv_public_course_time.setText(beanses.get(i).starttime);
        } else {
            holder.tv_public_course_time.setVisibility(View.GONE);
            holder.tv_class_buy_num.setText("已购买:" + beanses.get(i).buyers + "人");
        }

        // The click handler captures the final position i and reads beanses when clicked, so it
        // uses whatever list is current at that moment.
        holder.line_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(viewGroup.getContext(), VideoActivity.class);
                intent.putExtra("coursesum", beanses.get(i).coursesum);
                intent.putExtra("beforeprice", beanses.get(i).beforeprice);
                intent.putExtra("id", beanses.get(i).id);
                // classType is sent as a string, e.g. 5 becomes "5".
                intent.putExtra("coursetype", "" + classType);
                intent.putExtra("isbuy", beanses.get(i).isbuy);
                viewGroup.getContext().startActivity(intent);
            }
        });

        // Putting the constant first means a null isbuy counts as not bought instead of throwing.
        if ("1".equals(beanses.get(i).isbuy)) {
            holder.bt_buy.setText("已购买");
            holder.bt_buy.setTextColor(Color.parseColor("#ffffff"));
            holder.bt_buy.setBackgroundResource(R.drawable.bt_red5);
        } else {
            holder.bt_buy.setText("立即购买");
            holder.bt_buy.setTextColor(Color.parseColor("#f35757"));
            holder.bt_buy.setBackgroundResource(R.drawable.btn_red_shape);
        }

        holder.bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bought rows ignore the click. Otherwise the listener gets the course id, price,
                // teacher id and the row position.
                if (!"1".equals(beanses.get(i).isbuy)) {
                    listener.onBuyClick(beanses.get(i).id, beanses.get(i).price, beanses.get(i).teacherid, i);
                }
            }
        });
        final ViewHolder finalHolder = holder;
        // The request is chosen by the label's current text rather than by iscollect. Text other
        // than the two exact strings sends nothing.
        holder.tv_isCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = beanses.get(i).id;
                if (finalHolder.tv_isCollection.getText().toString().equals("收藏")) { //进行收藏请求
                    collection(id, i);
                } else if (finalHolder.tv_isCollection.getText().toString().equals("已收藏")) { //请求取消收藏
                    cancelCollection(id, i);
                }

            }
        });
        return view;
    }

    public void setOnViewClickListener(onViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's views. The generated ClassFragmentAdapter$ViewHolder_ViewBinding fills the
     * fields when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.img_class)
        ImageView img_class;
        @BindView(R.id.tv_isCollection)
        TextView tv_isCollection;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.grid_tag)
        GridView grid_tag;
        @BindView(R.id.tv_class_price)
        TextView tv_class_price;
        @BindView(R.id.tv_course_perprice)
        TextView tv_course_perprice;
        @BindView(R.id.tv_public_course_time)
        TextView tv_public_course_time;
        @BindView(R.id.tv_class_buy_num)
        TextView tv_class_buy_num;
        @BindView(R.id.tv_class_buy_keshi)
        TextView tv_class_buy_keshi;

        @BindView(R.id.bt_buy)
        Button bt_buy;
        @BindView(R.id.line_child)
        LinearLayout line_child;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives buy clicks for courses not yet bought. position is the row index at click time.
     */
    public interface onViewClickListener {
        void onBuyClick(String courseid, String price, String teacherid, int position);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that built the adapter. It applies
     * network results: what 3 marks the row collected and what 4 marks it not collected. obj is
     * the course the request was sent for, so the flag lands on that course even if the list is
     * replaced before the reply arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int groupPosition;
            groupPosition = msg.arg1;
            switch (msg.what) {
                case 3:
                    ((ClassBean.Beans) msg.obj).iscollect = "1";
                    // Redrawing makes getView set the label text and colour again from the updated
                    // iscollect.
                    notifyDataSetChanged();
                    break;
                case 4:
                    ((ClassBean.Beans) msg.obj).iscollect = "0";
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posts token and course id to personal/addCollect. The course object is captured before the
     * request, so the reply updates that object even if the rows change meanwhile. A new
     * OkHttpClient is built for every call.
     */
    private void collection(String id, final int groupPosition) {
        final ClassBean.Beans bean = beanses.get(groupPosition);
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "personal/addCollect")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // view changes go through handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("收藏课程失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read as a string before parsing.
                String data = response.body().string();
                JSONObject object;
                try {
                    object = new JSONObject(data);
                    // A numeric code of 1 means success and sends message 3 to handler. Any other
                    // code passes the reply's msg to ToastUtils.showSingleLongToastOnThread, and
                    // the label is left unchanged.
                    if (Integer.parseInt(object.getString("code")) == 1) {
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        message.obj = bean;
                        message.arg1 = groupPosition;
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


    /**
     * Works like collection, but posts to personal/delCollect and sends message 4 on success,
     * which sets iscollect to "0".
     */
    public void cancelCollection(String id, final int groupPosition) {
        final ClassBean.Beans bean = beanses.get(groupPosition);
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "personal/delCollect")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("取消收藏课程失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String data = response.body().string();
                JSONObject object;
                try {
                    object = new JSONObject(data);
                    // As in collection, code 1 is the only success value. Any other value shows
                    // the server's msg.
                    if (Integer.parseInt(object.getString("code")) == 1) {
                        Logger.e("取消收藏课程成功");
                        Message message = handler.obtainMessage();
                        message.what = 4;
                        message.obj = bean;
                        message.arg1 = groupPosition;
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


}
