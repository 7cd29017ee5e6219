/*
 * Shows the user's orders in a paged, pull-to-refresh list filtered by order status, and runs the
 * actions each row offers. Every list load goes through initData, which posts the current ostatus
 * filter and pageindex. onSuccess then switches on the request code: 1 replaces the list, 2
 * appends a page, 11 removes the row at the stored position, and 22, 23 and 24 start Alipay,
 * WeChat or balance payment. The fields position and orderId carry the chosen row from the adapter
 * callbacks to the later response or pay-type click. Screens opened with request code 111 reload
 * the first page when they return.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.OrderListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.OrderListBean;
import com.telletia.Iyouwen.bean.WeChatPayBean;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.BuySuccessActivity;
import com.telletia.Iyouwen.ui.main.find.BuyClassActivity;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.PayResult;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.WindowBackgroundUtils;
import com.telletia.Iyouwen.weight.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity implements OrderListAdapter.onItemViewClickListener, View.OnClickListener {

    @BindView(R.id.tv_header_title)
    TextView     tvHeaderTitle;
    @BindView(R.id.group_order)
    RadioGroup   groupOrder;
    @BindView(R.id.list_order)
    ListView     listOrder;
    @BindView(R.id.refresh_order)
    PullToRefreshView refreshOrder;


    private OrderListAdapter listAdapter;
    /**
     * Request code for list loads, passed to postAsynHttp and switched on in onSuccess: 1 replaces
     * the list, 2 appends a page.
     */
    private int requestTypes = 1;
    /**
     * Zero-based index of the last page shown; with pagesize 10, page 2 covers orders 21 to 30.
     */
    private int pageindex = 0;
    private OrderListBean orderListBean;
    /**
     * Status filter sent as ostatus: empty for all orders, otherwise a single status or a
     * comma-separated set such as "1,3" for the paid tab.
     */
    private String ostatus = "";
    /**
     * Adapter row of the last cancel, delete, pay or buy-again action; case 11 in onSuccess
     * removes this row, so it must be set before the request is posted.
     */
    private int position = -1;
    /**
     * Order chosen in onPayOrder and read when a pay type is clicked in onClick; -1 until then.
     */
    private int orderId = -1;
    private PopupWindow popupWindow;
    /**
     * Created in initView and used only to send the WeChat pay request in case 23.
     */
    private IWXAPI api;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

        groupOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab sets its status filter and restarts from page 0 in mode 1, so the new
                // result replaces the list instead of being appended.
                switch (checkedId) {
                    case R.id.all_order: //全部订单
                        ostatus = "";
                        pageindex = 0;
                        requestTypes = 1;
                        initData();
                        break;
                    case R.id.wating_pay_order: //待付款
                        ostatus = "0";
                        pageindex = 0;
                        requestTypes = 1;
                        initData();
                        break;
                    case R.id.paid_order: //已付款
                        ostatus = "1,3";
                        pageindex = 0;
                        requestTypes = 1;
                        initData();
                        break;
                    case R.id.complete_order: //已完成
                        ostatus = "2";
                        pageindex = 0;
                        requestTypes = 1;
                        initData();
                        break;
                    case R.id.refund_order: //退款成功
                        ostatus = "4";
                        pageindex = 0;
                        requestTypes = 1;
                        initData();
                        break;
                }
            }
        });

        // listAdapter must already exist here; it is created in initView.
        listAdapter.setOnItemViewClickListener(this);

        refreshOrder.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pull-down reload: back to page 0 in replace mode, keeping the current tab's
                // filter.
                pageindex = 0;
                requestTypes = 1;
                initData();
            }
        });

        // The next page loads with the current filter and is appended; pageindex advances only
        // once that page arrives.
        refreshOrder.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // initData builds the form body before it returns, so the raised index is already
                // in the request when the decrement runs. Example: with pageindex 2, page 3 is
                // requested, pageindex drops back to 2, and case 2 raises it to 3 when the page
                // arrives; if the request fails it stays 2.
                pageindex++;
                requestTypes = 2;
                initData();
                pageindex--;
            }
        });

    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this,"WECHAT_APP_ID_PLACEHOLDER");
        tvHeaderTitle.setText("我的订单");
        listAdapter = new OrderListAdapter();
        listOrder.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // Token comes from shared preferences under userToken; pagesize is fixed at 10 and
        // pageindex is sent as text.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("ostatus",ostatus)
                .add("pagesize","10")
                .add("pageindex",pageindex+"")
                .build();
        postAsynHttp(requestTypes, Finals.HTTP_URL + "personal/queryVorder", body);
    }


    /**
     * Reloads only page 0, with no progress dialog, and resets pageindex to 0. After three pages
     * were shown, the list drops back to the first 10 orders.
     */
    private void refreshList(){
        pageindex = 0;
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("ostatus",ostatus)
                .add("pagesize","10")
                .add("pageindex","0")
                .build();
        // Code 1 makes onSuccess replace the whole list with this page.
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/queryVorder", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType){
            case 1: //请求数据
                refreshOrder.onHeaderRefreshComplete();
                orderListBean = GsonUtils.getInstance().fromJson(data, OrderListBean.class);
                List<OrderListBean.DataBean> data1 = orderListBean.data;
                // Replaces the adapter's rows with the parsed page.
                listAdapter.onRefresh(data1);
                break;

            case 2: //加载更多
                refreshOrder.onFooterRefreshComplete();
                orderListBean = GsonUtils.getInstance().fromJson(data, OrderListBean.class);
                listAdapter.onLoad(orderListBean.data);
                // Counts the appended page only now, matching the decrement in onFooterRefresh.
                pageindex++;
                break;

            case 11: //删除订单
                // Reached by both cancel and delete responses, so a cancelled order also leaves
                // the list until the next reload.
                listAdapter.deleteItem(position);
                break;

            case 22: //支付宝下单
                try {
                    // The response carries the order string for Alipay under tradeinfo.
                    JSONObject jsonObject = new JSONObject(data);
                    final String orderInfo = jsonObject.getString("tradeinfo");
                    // payV2 blocks until the payment screen finishes, so it runs on a new thread;
                    // the result map returns to the main thread through mHandler with what set to
                    // 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderListActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    // A response without tradeinfo is only logged; no payment starts and nothing
                    // is shown to the user.
                    e.printStackTrace();
                }
                break;

            case 23: //微信下单
                WeChatPayBean payBean = GsonUtils.getInstance().fromJson(data, WeChatPayBean.class);
                // Copies the server-built prepay fields one to one; packageValue is the fixed
                // value the WeChat SDK expects for app payment.
                PayReq request = new PayReq();
                request.appId = payBean.tradeinfo.appid;
                request.partnerId = payBean.tradeinfo.partnerid;
                request.prepayId = payBean.tradeinfo.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payBean.tradeinfo.noncestr;
                request.timeStamp = payBean.tradeinfo.timestamp;
                request.sign = payBean.tradeinfo.sign;

                api.sendReq(request);
                break;

            case 24: //余额支付
                // A successful balance payment opens the success screen directly; returning from
                // it under code 111 reloads the list.
                startActivityForResult(new Intent(this,BuySuccessActivity.class),111);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Both spinners are closed because the failed request may have been a reload or a page
        // load; pageindex is left unchanged.
        refreshOrder.onHeaderRefreshComplete();
        refreshOrder.onFooterRefreshComplete();
    }

    /**
     * 取消订单
     * @param orderId 订单id
     * @param position
     */
    @Override
    public void onCancelOrder(final int orderId, int position) {
        // Stored for case 11, which removes this row once the server confirms the cancel.
        this.position = position;
        DialogUtils.getInstance().showDialog(this, "提示", "您确定要取消此订单吗？", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                DialogUtils.getInstance().dismissDialog();
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", orderId+"")
                        .build();
                // Uses code 11, the same as delete, so a successful cancel removes the row.
                postAsynHttp(11, Finals.HTTP_URL + "personal/cancleVorder", body);
            }
        });
    }

    /**
     * 删除订单
     * @param orderId 订单id
     * @param position
     */
    @Override
    public void onDeleteOrder(final int orderId, int position) {
        // Stored for case 11, which removes this row once the server confirms the delete.
        this.position = position;
        DialogUtils.getInstance().showDialog(this, "提示", "您确定要删除此订单吗？", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                DialogUtils.getInstance().dismissDialog();
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", orderId+"")
                        .build();
                postAsynHttp(11, Finals.HTTP_URL + "personal/delVorder", body);
            }
        });
    }

    /**
     * 支付订单
     * @param orderId 订单id
     * @param position
     */
    @Override
    public void onPayOrder(int orderId, int position) {
        // Both values are kept in fields because the pay type is chosen later, in onClick.
        this.position = position;
        this.orderId = orderId;
        View view = LayoutInflater.from(this).inflate(R.layout.popu_pay_type,null);
        view.findViewById(R.id.tv_yue_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_wechat_pay).setOnClickListener(this);
        view.findViewById(R.id.tv_ali_pay).setOnClickListener(this);
        view.findViewById(R.id.bt_cancel).setOnClickListener(this);
        // Focusable popup with a background drawable, so a touch outside closes it and fires the
        // dismiss listener.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(listOrder, Gravity.BOTTOM,0,0);
        // Dims the window to half opacity while the sheet shows; the dismiss listener restores
        // full opacity.
        WindowBackgroundUtils.backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowBackgroundUtils.backgroundAlpha(OrderListActivity.this, 1.0f);
            }
        });
    }

    /**
     * 联系顾问
     * @param tnumber
     */
    @Override
    public void onContactAdviser(String tnumber) {
        Intent intent2 = new Intent(this, ChatActivity.class);
        // tnumber is used as the session id of a one-to-one chat.
        intent2.putExtra("sessionId", tnumber);
        intent2.putExtra("sessionTypeEnum", SessionTypeEnum.P2P);
        startActivity(intent2);
    }

    /**
     * 评价订单
     * @param videoid 课程id
     * @param teacherid 老师id
     */
    @Override
    public void onEvaluateOrder(int videoid, int teacherid) {
        Intent intent = new Intent(this, OrderPingjiaActivity.class);
        intent.putExtra("videoid",""+videoid);
        intent.putExtra("teacherid",""+teacherid);
        // subvideoids becomes the JSON array ["0"]; classType and isShouldHint are not passed, so
        // the rating screen keeps its defaults.
        List<String> list = new ArrayList<>();
        list.add("0");
        intent.putExtra("subvideoids",GsonUtils.getInstance().toJson(list));
        startActivityForResult(intent,111);
    }

    /**
     * 再次购买此课
     * @param videoid 课程id
     * @param position
     */
    @Override
    public void onBuyAgainOrder(int videoid,int position) {
        this.position = position;
        // Opens the purchase screen with the course id as text; returning from it reloads the
        // first page.
        Intent intent = new Intent(this, BuyClassActivity.class);
        intent.putExtra("videoId",""+videoid);
        startActivityForResult(intent,111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every return under request code 111, whatever resultCode is, including a
        // closed purchase screen or a rating left without posting.
        if(requestCode== 111){ //刷新列表
            Log.e("111","刷新列表");
            refreshList();
        }
    }

    @Override
    public void onClick(View v) {
        // Each pay type posts the same order to payVorder with its own paytype and request code:
        // empty with 24 for balance, 1 with 23 for WeChat, 0 with 22 for Alipay.
        switch (v.getId()){
            case R.id.tv_yue_pay://余额支付
                popupWindow.dismiss();
                RequestBody bodyyue = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", orderId+"")
                        .add("paytype","")
                        .build();
                postAsynHttp(24, Finals.HTTP_URL + "personal/payVorder", bodyyue);
                break;
            case R.id.tv_wechat_pay://支付方式，微信支付
                popupWindow.dismiss();
                RequestBody body3 = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", orderId+"")
                        .add("paytype","1")
                        .build();
                postAsynHttp(23, Finals.HTTP_URL + "personal/payVorder", body3);
                break;
            case R.id.tv_ali_pay: //支付宝支付
                popupWindow.dismiss();
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", orderId+"")
                        .add("paytype","0")
                        .build();
                postAsynHttp(22, Finals.HTTP_URL + "personal/payVorder", body);
                break;
            case R.id.bt_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only the Alipay pay thread posts to this handler, so msg.obj is always the map
            // returned by payV2.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Opening the success screen under code 111 makes the list reload when it closes;
                // any other status shows a failure toast.
                startActivityForResult(new Intent(OrderListActivity.this,BuySuccessActivity.class),111);
            } else {
                Toast.makeText(OrderListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        };
    };
}
