/*
 * Runs the course purchase screen for the video whose id arrives in the "videoId" extra. initData
 * posts request type 0 for the video details, and onSuccess fills in the teacher, image, tags,
 * type, time and prices. The radio group sets payType, and the pay button sends the same
 * personal/buy form in one of three ways. A balance purchase is type 3 and goes straight to the
 * success screen. WeChat is type 2 with ordertype "1", and its reply is turned into a WeChat pay
 * request. Alipay is type 1 with ordertype "0", and its trade string is paid on a worker thread
 * whose result comes back through mHandler.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.VideoDetailsBean;
import com.telletia.Iyouwen.bean.WeChatPayBean;
import com.telletia.Iyouwen.ui.main.BuySuccessActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.PayResult;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 购买课程
 */
public class BuyClassActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.radio_pay_type)
    RadioGroup gadio_pay_type;
    @BindView(R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(R.id.tv_teacher_name)//老师名字
            TextView tv_teacher_name;
    @BindView(R.id.bt_to_pay)//确定支付
            Button bt_to_pay;
    @BindView(R.id.img_class)//课程图片
            ImageView img_class;
    @BindView(R.id.tv_class_name)//课程名字
            TextView tv_class_name;
    @BindView(R.id.tv_class_tag)//课程标签
            TextView tv_class_tag;
    @BindView(R.id.tv_class_type)//课程类型
            TextView tv_class_type;
    @BindView(R.id.rela_time)//课程时间相对布局
            RelativeLayout rela_time;
    @BindView(R.id.tv_class_time)//课程时间
            TextView tv_class_time;
    @BindView(R.id.tv_old_price)//原价
            TextView tv_old_price;
    @BindView(R.id.tv_now_price)//现价
            TextView tv_now_price;
    @BindView(R.id.circle_buy_class_teacher_pic)
    ImageView circleTeacherPic;


    private String videoId;
    /**
     * Until the radio group reports a change, a pay click takes the balance path.
     */
    private String payType = "balance";//默认是余额支付

    /**
     * Created in initView and used only by the type 2 (WeChat) reply.
     */
    private IWXAPI api;
    /**
     * Stays null until the type 0 reply arrives; the pay button ignores clicks until then, because
     * every buy form reads price and teacher id from it.
     */
    private VideoDetailsBean detailsBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_class;
    }

    @Override
    protected void getIntents() {

        // Sent both in the details request and in every buy request.
        videoId = getIntent().getStringExtra("videoId");

    }

    @Override
    protected void setListener() {
        gadio_pay_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt_yue_pay:
                        payType = "balance";
                        break;
                    case R.id.bt_wechat_pay:
                        payType = "wechat";
                        break;
                    case R.id.bt_alipay:
                        payType = "ali";
                        break;
                }
            }
        });
        bt_to_pay.setOnClickListener(new View.OnClickListener() {//确定支付
            @Override
            public void onClick(View v) {

                // Guards against a click before the details reply, when price and teacher id are
                // not yet known.
                if (detailsBean!=null){
                    //ordertype=0(支付宝),1(微信)
                    switch (payType) {
                        case "balance":
                            // The balance form carries no ordertype, unlike the WeChat and Alipay
                            // forms.
                            RequestBody bodybalance = new FormBody.Builder()
                                    .add("token", SPUtils.getString("userToken"))
                                    .add("money", detailsBean.data.videoDetail.price)
                                    .add("teacherid", detailsBean.data.teacherDetail.id)
                                    .add("videoid", videoId)
                                    .build();
                            postAsynHttp(3, Finals.HTTP_URL + "personal/buy", bodybalance);
                            break;
                        case "wechat":
                            RequestBody body = new FormBody.Builder()
                                    .add("token", SPUtils.getString("userToken"))
                                    .add("money", detailsBean.data.videoDetail.price)
                                    .add("teacherid", detailsBean.data.teacherDetail.id)
                                    .add("videoid", videoId)
                                    .add("ordertype", "1")
                                    .build();
                            postAsynHttp(2, Finals.HTTP_URL + "personal/buy", body);
                            break;
                        case "ali":
                            aliPay();
                            break;
                    }
                }

            }
        });
    }

    /**
     * Same form as the WeChat path but with ordertype "0"; the reply arrives as request type 1.
     */
    private void aliPay() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("money", detailsBean.data.videoDetail.price)
                .add("teacherid", detailsBean.data.teacherDetail.id)
                .add("videoid", videoId)
                .add("ordertype", "0")
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "personal/buy", body);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it binds to
     * the main thread's Looper. That lets handleMessage start an activity or show a Toast even
     * though the message comes from the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2 on the pay thread; msg.what is not checked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" opens the success screen; any other status, including
            // null (TextUtils.equals handles null), shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                startActivity(new Intent(BuyClassActivity.this, BuySuccessActivity.class));
                finish();
            } else {
                Toast.makeText(BuyClassActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }

    };

    @Override
    protected void initView() {

        // Registers the WeChat API object used later to send the pay request built from the type 2
        // reply.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        tv_header_title = ((TextView) findViewById(R.id.tv_header_title));
        tv_header_title.setText("课程购买");
    }

    @Override
    protected void initData() {

        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", videoId)
                .build();
        // Request type 0; its reply fills detailsBean and enables the pay button.
        postAsynHttp(0, Finals.HTTP_URL + "homepage/videoDetail", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                detailsBean = GsonUtils.getInstance().fromJson(data, VideoDetailsBean.class);
                tv_teacher_name.setText(detailsBean.data.teacherDetail.name);
                Glide.with(this).load(Finals.IMAGE_URL + detailsBean.data.videoDetail.picurl).into(img_class);
                tv_class_name.setText(detailsBean.data.videoDetail.title);
                Glide.with(this).load(Finals.IMAGE_URL + detailsBean.data.teacherDetail.picurl).into(circleTeacherPic);
                String tag = "";
                // Each label is prefixed with a space, so labels ["A","B"] give " A B", and an
                // empty list gives an empty tag text.
                for (int i = 0; i < detailsBean.data.videoDetail.vlabel.size(); i++) {
                    tag += " " + detailsBean.data.videoDetail.vlabel.get(i);
                }
                tv_class_tag.setText("课程标签:" + tag);
                // Type codes "0" to "4" each map to a label; any other value leaves the type
                // view's text unchanged.
                switch (detailsBean.data.videoDetail.videotype) {
                    case "0":
                        tv_class_type.setText("课程类型: 一对一");
                        break;
                    case "1":
                        tv_class_type.setText("课程类型: 公开课");
                        break;
                    case "2":
                        tv_class_type.setText("课程类型: 视频课");
                        break;
                    case "3":
                        tv_class_type.setText("课程类型: 服务");
                        break;
                    case "4":
                        tv_class_type.setText("课程类型: 小班课");
                        break;
                }
                // The time row shows only when both start and end are non-empty; for example, a
                // start with an empty end hides it. When shown, it reads "start-end".
                boolean isNotLive = TextUtils.isEmpty(detailsBean.data.videoDetail.starttime) || TextUtils.isEmpty(detailsBean.data.videoDetail.endtime);
                rela_time.setVisibility(isNotLive ? View.GONE : View.VISIBLE);
                if (!isNotLive) {
                    tv_class_time.setText(detailsBean.data.videoDetail.starttime + "-" + detailsBean.data.videoDetail.endtime);
                }
                // Old price, current price and the pay-bar total are all shown as the raw server
                // string with the 豆 suffix appended.
                tv_old_price.setText(detailsBean.data.videoDetail.beforeprice + "个豆");
                tv_now_price.setText(detailsBean.data.videoDetail.price + "个豆");
                tvPrice.setText(detailsBean.data.videoDetail.price + "个豆");
                break;
            case 1:

                try {
                    // A reply without a "tradeinfo" string throws JSONException, which is only
                    // printed, so no payment starts and the user sees nothing.
                    final String orderInfo = new JSONObject(data).getString("tradeinfo");   // 订单信息
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow finishes, which is why it runs on
                            // the separate thread started below rather than on the main thread.
                            PayTask alipay = new PayTask(BuyClassActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            // Hands the result map back to the main thread through mHandler.
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调用支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


            case 2://微信支付
                WeChatPayBean payBean = GsonUtils.getInstance().fromJson(data, WeChatPayBean.class);
                PayReq request = new PayReq();
                request.appId = payBean.tradeinfo.appid;
                request.partnerId = payBean.tradeinfo.partnerid;
                request.prepayId = payBean.tradeinfo.prepayid;
                // The package value is a fixed constant; every other field is copied from the
                // server's tradeinfo.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payBean.tradeinfo.noncestr;
                request.timeStamp = payBean.tradeinfo.timestamp;
                request.sign = payBean.tradeinfo.sign;
                // Passes the request to the WeChat app; this activity does not receive the payment
                // outcome.
                api.sendReq(request);

                break;

            case 3:
                // Balance purchase succeeded, so the success screen replaces this one.
                startActivity(new Intent(BuyClassActivity.this,BuySuccessActivity.class));
                finish();
                break;

        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
