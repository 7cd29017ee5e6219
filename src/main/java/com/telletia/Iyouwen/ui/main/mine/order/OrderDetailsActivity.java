/*
 * Shows one order passed in by the previous screen and offers the actions that fit its status,
 * such as cancel, delete, pay, refund, review, buy again or contact a consultant. getIntents reads
 * the order into dataBean, initView fills the views and picks the two button labels from the order
 * status, and the listeners in setListener dispatch on those labels. Paying opens a popup of
 * methods; onClick posts the chosen payment request under its own request code, and onSuccess then
 * starts the Alipay SDK on a worker thread, sends a WeChat pay request, or opens the success page.
 * The Alipay result comes back to the main thread through mHandler.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.OrderListBean;
import com.telletia.Iyouwen.bean.WeChatPayBean;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.BuySuccessActivity;
import com.telletia.Iyouwen.ui.main.find.BuyClassActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.CustomerServiceActivity;
import com.telletia.Iyouwen.ui.main.mine.changecourse.ChangeCourseActivity;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.PayResult;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.WindowBackgroundUtils;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the rows of the pay-method popup; every other button
 * gets its own anonymous listener in setListener.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.bt_left)
    Button btLeft;
    @BindView(R.id.bt_right)
    Button btRight;
    @BindView(R.id.img_video_thumbnail)
    ImageView imgVideoThumbnail;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.bt_course_biaoqian)
    TextView btCourseBiaoqian;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.bt_exchangeCourse)
    Button btExchangeCourse;
    @BindView(R.id.tv_should_pay_money)
    TextView tvShouldPayMoney;
    @BindView(R.id.tv_youhui_money)
    TextView tvYouhuiMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_course_teacher_name)
    TextView tvCourseTeacherName;

    @BindView(R.id.tv_course_teacherPic)
    CircleImageView tv_course_teacherPic;

    /**
     * The order being shown; every view text and every request body is built from it, so initView
     * needs a non-null serializable extra under the "message" key.
     */
    private OrderListBean.DataBean dataBean;
    /**
     * Recreated each time onPayOrder runs; onClick dismisses whichever instance is current, so it
     * is only set once the pay popup has been shown.
     */
    private PopupWindow popupWindow;
    /**
     * WeChat API handle made in initView and used only to send the pay request when the response
     * for request code 23 arrives.
     */
    private IWXAPI api;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // Reads the order under "message"; the refund button hands the same object to
        // ApplyRefundActivity under the same key.
        dataBean = (OrderListBean.DataBean) intent.getSerializableExtra("message");
    }

    @Override
    protected void setListener() {
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the visible label rather than on the status, so each case string
                // must match exactly what initView set for that status; a label with no matching
                // case does nothing when tapped.
                String btLeftText = btLeft.getText().toString();
                switch (btLeftText) {
                    case "取消订单":
                        onCancelOrder();
                        break;
                    case "删除订单":
                        onDeleteOrder();
                        break;
                    case "联系客服":
                        startActivity(new Intent(OrderDetailsActivity.this, CustomerServiceActivity.class)
                                .putExtra("url", "http://www.service.example/app/wapdispatch/app_chat.html")
                                .putExtra("title", "在线客服"));
                        break;
                }
            }
        });

        btExchangeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exchange screen receives the video id as a string, built by concatenating it
                // onto an empty string.
                startActivity(new Intent(OrderDetailsActivity.this, ChangeCourseActivity.class)
                        .putExtra("vid", "" + dataBean.videoid));
            }
        });

        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same label dispatch as the left button. For example, status "3" sets the label
                // "联系顾问", which opens a one-to-one chat session whose id is the teacher's chat
                // account tnumber.
                String btLeftText = btRight.getText().toString();
                switch (btLeftText) {
                    case "联系顾问":
                        Intent intent = new Intent(OrderDetailsActivity.this, ChatActivity.class);
                        intent.putExtra("sessionId", dataBean.tnumber);
                        intent.putExtra("sessionTypeEnum", SessionTypeEnum.P2P);
                        startActivity(intent);
                        break;
                    case "去支付":
                        onPayOrder();
                        break;
                    case "再次购买":
                        onBuyAgainOrder();
                        break;
                    case "进行评价":
                        // The review screen gets the video and teacher ids as strings, and
                        // subvideoids as the text of a JSON array holding the single element "0".
                        Intent intent3 = new Intent(OrderDetailsActivity.this, OrderPingjiaActivity.class);
                        intent3.putExtra("videoid", "" + dataBean.videoid);
                        intent3.putExtra("teacherid", "" + dataBean.teacherid);
                        intent3.putExtra("subvideoids", "[\"0\"]");
                        startActivity(intent3);
                        break;
                    case "申请退款":
                        Intent intent2 = new Intent(OrderDetailsActivity.this, ApplyRefundActivity.class);
                        intent2.putExtra("message", dataBean);
                        startActivity(intent2);
                        break;
                }
            }
        });
        // Tapping the teacher avatar opens the consultant detail page, keyed by the order's
        // teacher id as a string.
        tv_course_teacherPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailsActivity.this, GuWenDetailsActivity.class);
                intent.putExtra("id", "" + dataBean.teacherid);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

        tvHeaderTitle.setText("订单详情");
        // The teacher's avatar and name come from the chat account id tnumber through
        // NIMClientUtil, not from fields of the order itself.
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, dataBean.tnumber, tv_course_teacherPic);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, dataBean.tnumber, tvCourseTeacherName);
        // Each status sets the title and button labels: "0" unpaid gives cancel and pay; "1" paid
        // gives contact service and refund; "2" done gives delete and review; "3" refunding hides
        // the left button and offers contact consultant; "4" refunded gives delete and buy again.
        // Any other value leaves the layout's defaults.
        switch (dataBean.ostatus) {
            case "0":
                tvOrderType.setText("待付款");
                btLeft.setVisibility(View.VISIBLE);
                btLeft.setText("取消订单");
                btRight.setText("去支付");
                btExchangeCourse.setVisibility(View.GONE);
                break;
            case "1":
                tvOrderType.setText("已支付");
                btLeft.setVisibility(View.VISIBLE);
                btRight.setText("申请退款");
                btLeft.setText("联系客服");
                break;
            case "2":
                tvOrderType.setText("已完成");
                btLeft.setVisibility(View.VISIBLE);
                // The review button is hidden when iscomments is 1 and shown when it is 0; any
                // other value keeps its current visibility.
                if (dataBean.iscomments == 1) {//判断是否评价过
                    btRight.setVisibility(View.GONE);
                } else if (dataBean.iscomments == 0) {
                    btRight.setVisibility(View.VISIBLE);
                }
                btLeft.setText("删除订单");
                btRight.setText("进行评价");
                btExchangeCourse.setVisibility(View.GONE);
                break;
            case "3":
                tvOrderType.setText("退款中");
                btLeft.setVisibility(View.GONE);
                btRight.setText("联系顾问");
                break;
            case "4":
                tvOrderType.setText("已退款");
                btLeft.setVisibility(View.VISIBLE);
                btLeft.setText("删除订单");
                btRight.setText("再次购买");
                break;
        }
        Glide.with(this).load(Finals.IMAGE_URL + dataBean.picurl).into(imgVideoThumbnail);
        tvCourseName.setText(dataBean.title);
        String abc = "";
        // Puts a space before each label, e.g. ["a","b"] gives " a b" and the text "标签: a b"; an
        // empty list gives just "标签:".
        for (int i = 0; i < dataBean.vlabel.size(); i++) {
            abc = abc + " " + dataBean.vlabel.get(i);
        }
        btCourseBiaoqian.setText("标签:" + abc);
        tvCourseType.setText("类型: " + dataBean.videotype);
        // The second info row depends on course type: one-to-one and class courses show the lesson
        // count, video and service courses show validity in months, and open classes show the time
        // span. The exchange-course button stays visible only for 一对一 courses whose status case
        // did not already hide it.
        switch (dataBean.videotype) {
            case "一对一":
                tvLeft.setText("总课时数: ");
                tvRight.setText(dataBean.coursesum + "课时");
                break;
            case "公开课":
                tvLeft.setText("上课时间: ");
                if (!TextUtils.isEmpty(dataBean.starttime) && !TextUtils.isEmpty(dataBean.endtime)) {
                    // With both times present, the span keeps only the second space-separated
                    // token of endtime, e.g. starttime "day 09:00" and endtime "day 10:30" give
                    // "day 09:00-10:30"; otherwise both values are joined unchanged.
                    String[] split = dataBean.endtime.split(" ");
                    tvRight.setText(dataBean.starttime + "-" + split[1]);
                } else {
                    tvRight.setText(dataBean.starttime + "-" + dataBean.endtime);
                }
                btExchangeCourse.setVisibility(View.GONE);
                break;
            case "视频课":
                tvLeft.setText("有效期: ");
                tvRight.setText(dataBean.indate + "个月");
                btExchangeCourse.setVisibility(View.GONE);
                break;
            case "服务":
                tvLeft.setText("有效期: ");
                tvRight.setText(dataBean.indate + "个月");
                btExchangeCourse.setVisibility(View.GONE);
                break;
            case "小班课":
                tvLeft.setText("总课时数: ");
                tvRight.setText(dataBean.coursesum + "课时");
                btExchangeCourse.setVisibility(View.GONE);
                break;
            case "大班课":
                tvLeft.setText("总课时数: ");
                tvRight.setText(dataBean.coursesum + "课时");
                btExchangeCourse.setVisibility(View.GONE);
                break;
        }
        // Both the due and the paid amount show price, and cutmoney appears only as the discount
        // line; nothing here subtracts it from the price.
        tvShouldPayMoney.setText(dataBean.price + "个豆");
        tvYouhuiMoney.setText(dataBean.cutmoney + "个豆");
        tvPayMoney.setText(dataBean.price + "个豆");
        tvOrderNum.setText(dataBean.vorder);
        tvOrderCreateTime.setText(dataBean.odatetime);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // These request codes match the ones posted in onClick: 22 for Alipay, 23 for WeChat and
        // 24 for balance. Cancel and delete post code 11, which closes the page after those
        // succeed.
        switch (requestType) {
            case 11:
                finish();
                break;
            case 22://返回支付信息
                // The response JSON carries the signed Alipay order string in tradeinfo; if
                // parsing fails the stack trace is printed and no payment starts.
                String orderInfo = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    orderInfo = jsonObject.getString("tradeinfo");
                    final String finalOrderInfo = orderInfo;
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // and hands its result map to mHandler rather than touching views off the main
                    // thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask aliPay = new PayTask(OrderDetailsActivity.this);

                            Map<String, String> result = aliPay.payV2(finalOrderInfo, true);

                            Message msg = new Message();
                            msg.what = 0x0001;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                // The WeChat response is parsed into WeChatPayBean and its tradeinfo fields are
                // copied one by one into a PayReq, while packageValue is fixed text rather than
                // read from the response.
                WeChatPayBean weChatPayBean = GsonUtils.getInstance().fromJson(data, WeChatPayBean.class);
                PayReq req = new PayReq();
                req.appId = weChatPayBean.tradeinfo.appid;
                req.partnerId = weChatPayBean.tradeinfo.partnerid;
                req.prepayId = weChatPayBean.tradeinfo.prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = weChatPayBean.tradeinfo.noncestr;
                req.timeStamp = weChatPayBean.tradeinfo.timestamp;
                req.sign = weChatPayBean.tradeinfo.sign;
                // Only sends the request to WeChat; this method does not wait for or handle the
                // payment outcome.
                api.sendReq(req);
                break;
            case 24:
                // Balance payment is settled once the server answers, so the success page opens
                // and this screen closes at once.
                startActivity(new Intent(this, BuySuccessActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" leads to the success page and closes this screen; every other
            // status shows the failure toast and leaves the order open for another try.
            if (TextUtils.equals(resultStatus, "9000")) {
                startActivity(new Intent(OrderDetailsActivity.this, BuySuccessActivity.class));
                finish();
            } else {
                Toast.makeText(OrderDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Asks for confirmation first; only onRightClick posts the cancel request, under code 11, with
     * the saved user token and the order id.
     */
    public void onCancelOrder() {
        DialogUtils.getInstance().showDialog(this, "提示", "您确定要取消此订单吗？", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                DialogUtils.getInstance().dismissDialog();
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.id + "")
                        .build();
                postAsynHttp(11, Finals.HTTP_URL + "personal/cancleVorder", requestBody);
            }
        });
    }

    /**
     * Same confirm flow as onCancelOrder but posts to the delete endpoint; both share request code
     * 11, so onSuccess cannot tell them apart and closes the screen either way.
     */
    public void onDeleteOrder() {
        DialogUtils.getInstance().showDialog(this, "提示", "您确定要删除此订单吗？", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                DialogUtils.getInstance().dismissDialog();
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.id + "")
                        .build();
                postAsynHttp(11, Finals.HTTP_URL + "personal/delVorder", requestBody);
            }
        });
    }

    public void onPayOrder() {
        // 用于PopupWindow的View
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_pay_type, null, false);
        contentView.findViewById(R.id.tv_yue_pay).setOnClickListener(this);
        contentView.findViewById(R.id.tv_wechat_pay).setOnClickListener(this);
        contentView.findViewById(R.id.tv_ali_pay).setOnClickListener(this);
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(this);
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow中的View是否可以获得焦点
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow，其中：
        // 第一个参数是父View，第二个参数是对齐方式，第三和第四个参数分别是x、y偏移
        popupWindow.showAtLocation(btRight, Gravity.BOTTOM, 0, 0);
        // The window is dimmed while the popup is open; the dismiss listener restores full alpha,
        // and every branch of onClick reaches it by calling dismiss.
        WindowBackgroundUtils.backgroundAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowBackgroundUtils.backgroundAlpha(OrderDetailsActivity.this, 1.0f);
            }
        });
    }

    /**
     * Buy again opens the purchase page for the same video instead of reusing this order, passing
     * its id as a string.
     */
    public void onBuyAgainOrder() {
        Intent intent = new Intent(this, BuyClassActivity.class);
        intent.putExtra("videoId", "" + dataBean.videoid);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // Every branch dismisses the popup first. The three payment branches post to the same
        // endpoint with the token and order id and differ only in paytype ("0", "1" or empty) and
        // in the request code, which decides how onSuccess reads the response.
        switch (view.getId()) {
            case R.id.tv_ali_pay://支付宝支付
                popupWindow.dismiss();
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.id + "")
                        .add("paytype", "0")
                        .build();
                postAsynHttp(22, Finals.HTTP_URL + "personal/payVorder", requestBody);
                break;
            case R.id.tv_wechat_pay://微信支付
                popupWindow.dismiss();
                RequestBody body3 = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.id + "")
                        .add("paytype", "1")
                        .build();
                postAsynHttp(23, Finals.HTTP_URL + "personal/payVorder", body3);
                break;
            case R.id.tv_yue_pay://余额支付

                popupWindow.dismiss();
                RequestBody bodyyue = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.id + "")
                        .add("paytype", "")
                        .build();
                postAsynHttp(24, Finals.HTTP_URL + "personal/payVorder", bodyyue);
                break;
            case R.id.bt_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views after the base class has
        // created it; every listener and initView reads them through those fields.
        ButterKnife.bind(this);
    }

}
