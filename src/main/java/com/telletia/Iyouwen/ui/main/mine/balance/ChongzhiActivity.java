/*
 * Runs the top-up screen: the user picks WeChat or Alipay and an amount, and the screen posts a
 * deal request and hands the server's reply to the chosen payment SDK. A tap on the next button
 * calls httpChongzhi, which posts with request type 0. onSuccess handles type 0 by reading payType
 * again to decide how to parse the reply. The Alipay call blocks, so it runs on a worker thread
 * and sends its result back through mHandler. payType is the state shared by the click handler,
 * the request body and the reply parsing.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.QuickSelectAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.WeiXinChongzhiBean;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.PayResult;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongzhiActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.weixin_name)
    TextView weixinName;
    @BindView(R.id.chongzhi_weixin_image)
    ImageView chongzhiWeixinImage;
    @BindView(R.id.chongzhi_weixin_lay)
    LinearLayout chongzhiWeixinLay;
    @BindView(R.id.zhifubao_name)
    TextView zhifubaoName;
    @BindView(R.id.chongzhi_zhifubao_image)
    ImageView chongzhiZhifubaoImage;
    @BindView(R.id.chongzhi_zhifubao_lay)
    LinearLayout chongzhiZhifubaoLay;
    @BindView(R.id.chongzhi_jine)
    EditText chongzhiJine;
    @BindView(R.id.chongzhi_next)
    TextView chongzhiNext;
    @BindView(R.id.tv_quick_select)
    TextView tvQuickSelect;
    @BindView(R.id.recycler_quick_select)
    RecyclerView recyclerQuickSelect;
    /**
     * 1 selects the WeChat path and 0 the Alipay path, and it starts at 1. The same value is sent
     * as dpay and read again in onSuccess, so changing it between the send and the reply changes
     * how the reply is parsed.
     */
    int payType = 1;
    private IWXAPI api;

    private QuickSelectAdapter selectAdapter;
    /**
     * Tracks whether the quick-select grid is shown; each tap on tv_quick_select flips it and the
     * grid's visibility together.
     */
    private boolean isQuickSelect = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        chongzhiWeixinLay.setOnClickListener(this);
        chongzhiZhifubaoLay.setOnClickListener(this);
        chongzhiNext.setOnClickListener(this);
        tvQuickSelect.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The WeChat API handle must exist before onSuccess runs, because the WeChat branch calls
        // api.sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder");
    }

    @Override
    protected void initData() {

        // The adapter and the item click handler both read AppUtils.getAppGeDouSelect(), so a
        // clicked position indexes the same list the grid shows.
        selectAdapter = new QuickSelectAdapter(this, R.layout.quick_select_item, AppUtils.getAppGeDouSelect());
        // Lays the quick-select items out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerQuickSelect.setLayoutManager(manager);
        recyclerQuickSelect.setAdapter(selectAdapter);


        selectAdapter.setOnItemClickListener(new QuickSelectAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectAdapter.setSelec(position);
                // Copies the chosen item's text into the amount field; httpChongzhi later drops
                // anything up to a "￥" sign before sending.
                chongzhiJine.setText(AppUtils.getAppGeDouSelect().get(position));
            }
        });
    }

    private boolean isFirst = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the icons and payType change here; no request is made until the next button is
            // tapped.
            case R.id.chongzhi_weixin_lay:
                chongzhiWeixinImage.setImageResource(R.mipmap.faxian_xuanzezhifu);
                chongzhiZhifubaoImage.setImageResource(R.mipmap.faxian_weixuanzezhifu);
                payType = 1;
                break;
            case R.id.chongzhi_zhifubao_lay:
                chongzhiWeixinImage.setImageResource(R.mipmap.faxian_weixuanzezhifu);
                chongzhiZhifubaoImage.setImageResource(R.mipmap.faxian_xuanzezhifu);
                payType = 0;
                break;
            case R.id.tv_quick_select:

                if (isQuickSelect) {
                    Log.e("1111", "111111");
                    recyclerQuickSelect.setVisibility(View.GONE);
                    isQuickSelect = false;

                } else {
                    isQuickSelect = true;
                    Log.e("2222", "2222");
                    recyclerQuickSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chongzhi_next:
                // An empty or whitespace-only amount shows a toast and sends nothing; no other
                // check is made on the text.
                if (chongzhiJine.getText().toString().trim().length() == 0) {
                    ToastUtils.showSingleLongToast("请输入金额~");
                } else {
                    httpChongzhi();
                }
                break;
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                if (payType == 0) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // The "tradeinfor" string goes unchanged to PayTask.payV2. If the key is
                        // missing, JSONException is caught and only the stack trace is printed, so
                        // the user sees nothing.
                        final String strinfo = object.getString("tradeinfor");

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ChongzhiActivity.this);
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // the thread started below rather than on the main thread.
                                Map<String, String> result = alipay.payV2(strinfo, true);

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                // Passes the result map to mHandler so it is handled on the main
                                // thread; handleMessage does not check what.
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For WeChat, the reply is parsed into WeiXinChongzhiBean and the fields of
                    // its tradeinfor object are copied into a PayReq.
                    WeiXinChongzhiBean payBean = GsonUtils.getInstance().fromJson(data, WeiXinChongzhiBean.class);

                    PayReq request = new PayReq(); // 调起微信支付
                    request.appId = payBean.getTradeinfor().getAppid();
                    request.partnerId = payBean.getTradeinfor().getPartnerid();
                    request.prepayId = payBean.getTradeinfor().getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = payBean.getTradeinfor().getNoncestr();
                    // The timestamp is appended to an empty string because PayReq.timeStamp is a
                    // String.
                    request.timeStamp = payBean.getTradeinfor().getTimestamp() + "";
                    request.sign = payBean.getTradeinfor().getSign();
                    api.sendReq(request);
                    // The flag is set once the request has been handed to WeChat; this activity
                    // stays open on that path.
                    Finals.ISChongzhi = true;

                }

                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * The handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and may finish the activity or show a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only a result status of "9000" closes the screen; any other status, including null,
            // shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                ChongzhiActivity.this.finish();
            } else {
                Toast.makeText(ChongzhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views of the inflated layout after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }

    private void httpChongzhi() {
        String token = SPUtils.getString("userToken");
        String info = chongzhiJine.getText().toString().trim();
        String money;
        // Example: "￥50" splits into ["", "50"], so "50" is sent; "50" is sent as typed.
        if (info.contains("￥")) {
            money = info.split("￥")[1];
        } else {
            money = info;
        }

        // dtype is fixed at "0" for this request, and dpay carries payType as text.
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("dtype", "0")
                .add("dmoney", money)
                .add("dpay", payType + "")
                .build();

        // Request type 0 is the case onSuccess handles for this reply.
        postAsynHttp(0, Finals.HTTP_URL + "personal/deal", formBody);
    }
}
