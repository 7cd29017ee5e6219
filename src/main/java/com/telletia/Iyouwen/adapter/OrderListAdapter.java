/*
 * Holds the screen's orders and turns each into a row whose buttons depend on the order's status
 * code. onRefresh replaces the rows, onLoad appends a page, and deleteItem drops one row. Each
 * button's meaning is read back from its label when it is clicked, so the labels set through show
 * and the cases of the click switch must match exactly. Button events go to the listener set by
 * setOnItemViewClickListener, with the order id, the row position or the ids each action needs.
 */
package com.telletia.Iyouwen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.OrderListBean;
import com.telletia.Iyouwen.ui.main.mine.order.OrderDetailsActivity;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 rows: order number and status, the course picture, title, type and price, and the
 * actions of the status (the same ones as the order details screen): 0 unpaid → 取消订单 / 去支付,
 * 1 paid and 3 refunding → 联系顾问, 2 completed → 删除订单 / 进行评价 (until rated), 4 refunded →
 * 删除订单 / 再次购买. The buttons call the screen's listener; a tap on the row opens the details
 * (request 111, so the list reloads on return).
 */
public class OrderListAdapter extends android.widget.BaseAdapter {

    /**
     * The adapter's own list: onLoad copies items into it with addAll, so later changes to the
     * caller's list do not show here.
     */
    private List<OrderListBean.DataBean> list = new ArrayList<>();
    private onItemViewClickListener listener;

    /**
     * Starts a new list before onLoad, so a refresh replaces the rows instead of adding to them; a
     * null page leaves the list empty and still redraws.
     */
    public void onRefresh(List<OrderListBean.DataBean> data) {
        list = new ArrayList<>();
        onLoad(data);
    }

    public void onLoad(List<OrderListBean.DataBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0..size-1 are ignored and cause no redraw.
     */
    public void deleteItem(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderListBean.DataBean order = list.get(position);
        holder.tvOrderNum.setText("订单号: " + order.vorder);
        holder.tvCourseName.setText(order.title);
        holder.tvCourseType.setText("类型: " + order.videotype);
        holder.tvPrice.setText(order.price + "个豆");
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + order.picurl).into(holder.imgCourse);
        // Both buttons are reset before the switch because a recycled row may come from an order
        // with another status; without this, a left button or a hidden right button would carry
        // over. Each case then shows only what it needs.
        holder.btLeft.setVisibility(View.GONE);
        holder.btRight.setVisibility(View.VISIBLE);
        // A null status is treated like an unknown one and falls to default, where the status text
        // is cleared and both buttons stay hidden.
        String status = order.ostatus == null ? "" : order.ostatus;
        switch (status) {
            case "0":
                holder.tvStatus.setText("待付款");
                show(holder.btLeft, "取消订单");
                show(holder.btRight, "去支付");
                break;
            case "1":
                holder.tvStatus.setText("已支付");
                show(holder.btRight, "联系顾问");
                break;
            case "2":
                holder.tvStatus.setText("已完成");
                show(holder.btLeft, "删除订单");
                show(holder.btRight, "进行评价");
                // After show, the rate button is hidden again for an order already rated
                // (iscomments 1), leaving only 删除订单.
                holder.btRight.setVisibility(order.iscomments == 1 ? View.GONE : View.VISIBLE);
                break;
            case "3":
                holder.tvStatus.setText("退款中");
                show(holder.btRight, "联系顾问");
                break;
            case "4":
                holder.tvStatus.setText("已退款");
                show(holder.btLeft, "删除订单");
                show(holder.btRight, "再次购买");
                break;
            default:
                holder.tvStatus.setText("");
                holder.btRight.setVisibility(View.GONE);
                break;
        }
        // One listener serves both buttons and dispatches on the label, so 删除订单 acts the same in
        // status 2 and status 4; a label with no case does nothing.
        View.OnClickListener buttons = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (((Button) v).getText().toString()) {
                    case "取消订单":
                        // Cancel, delete, pay and buy-again pass the position, so the screen can
                        // update or remove that row, for example through deleteItem.
                        listener.onCancelOrder(order.id, position);
                        break;
                    case "删除订单":
                        listener.onDeleteOrder(order.id, position);
                        break;
                    case "去支付":
                        listener.onPayOrder(order.id, position);
                        break;
                    case "联系顾问":
                        listener.onContactAdviser(order.tnumber);
                        break;
                    case "进行评价":
                        listener.onEvaluateOrder(order.videoid, order.teacherid);
                        break;
                    case "再次购买":
                        listener.onBuyAgainOrder(order.videoid, position);
                        break;
                }
            }
        };
        holder.btLeft.setOnClickListener(buttons);
        holder.btRight.setOnClickListener(buttons);
        // Starts the details screen from the hosting Activity, so the list's context must be one;
        // the whole order goes along under "message".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) parent.getContext()).startActivityForResult(
                        new Intent(parent.getContext(), OrderDetailsActivity.class).putExtra("message", order), 111);
            }
        });
        return convertView;
    }

    /**
     * Sets a button's label and makes it visible; the label is also what the click switch reads.
     */
    private static void show(Button button, String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    static class ViewHolder {
        TextView tvOrderNum, tvStatus, tvCourseName, tvCourseType, tvPrice;
        ImageView imgCourse;
        Button btLeft, btRight;

        ViewHolder(View view) {
            tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            tvStatus = (TextView) view.findViewById(R.id.tv_order_status);
            imgCourse = (ImageView) view.findViewById(R.id.img_course);
            tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
            tvCourseType = (TextView) view.findViewById(R.id.tv_course_type);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            btLeft = (Button) view.findViewById(R.id.bt_left);
            btRight = (Button) view.findViewById(R.id.bt_right);
        }
    }

    /**
     * Callbacks for the row buttons; the screen implements them and makes the server calls.
     */
    public interface onItemViewClickListener {
        void onCancelOrder(int orderId, int position);

        void onDeleteOrder(int orderId, int position);

        void onPayOrder(int orderId, int position);

        void onContactAdviser(String tnumber);

        void onEvaluateOrder(int videoid, int teacherid);

        void onBuyAgainOrder(int videoid, int position);
    }
}
