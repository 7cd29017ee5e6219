/*
 * Screen for taking an amount out of the account through one of two channels. The yue figure and
 * the two channel account labels arrive as intent extras. Tapping a channel row sets isWeiXin.
 * Tapping next checks the amount against yue and the chosen channel's account, then opens a
 * payment-password popup. The entered password triggers a form POST as request type 0. A
 * successful response opens TiXianChenggongActivity and closes this screen, while a failure only
 * closes the popup.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.PayPswPopupWindow;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class TixianActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw string extras from the starting intent, any of which may be null; yue is parsed and the
     * other two are checked only when next is tapped.
     */
    String yue,zhifubao,weixin;
    @BindView(R.id.tixian_weixin_image)
    ImageView tixianWeixinImage;
    @BindView(R.id.tixian_weixin_lay)
    LinearLayout tixianWeixinLay;
    @BindView(R.id.tixian_zhifubao_image)
    ImageView tixianZhifubaoImage;
    @BindView(R.id.tixian_zhifubao_lay)
    LinearLayout tixianZhifubaoLay;
    @BindView(R.id.tixian_jine)
    EditText tixianJine;
    @BindView(R.id.tixian_yue)
    TextView tixianYue;
    @BindView(R.id.tixian_next)
    TextView tixianNext;
    @BindView(R.id.zhifubao_name)
    TextView zhifubaoName;
    @BindView(R.id.weixin_name)
    TextView weixinName;
    /**
     * A new instance is created by every payPopup call, so onSuccess and onFail dismiss the one
     * created last.
     */
    PayPswPopupWindow payPswPopupWindow;
    /**
     * Selected channel, 1 for the weixin row and 2 for the zhifubao row; it starts at 1 and is
     * sent unchanged as the dpay form field.
     */
    int isWeiXin =1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void getIntents() {
        // Each label changes only when its extra is present, so a missing extra leaves the
        // layout's own text in place.
        yue = getIntent().getStringExtra("yue");
        zhifubao = getIntent().getStringExtra("zhifubao");
        weixin = getIntent().getStringExtra("weixin");
        if (yue != null){
            tixianYue.setText("我的余额:"+yue);
        }
        if (zhifubao != null){
            zhifubaoName.setText(zhifubao);
        }
        if (weixin != null){
            weixinName.setText(weixin);
        }
    }

    @Override
    protected void setListener() {
        tixianNext.setOnClickListener(this);
        tixianWeixinLay.setOnClickListener(this);
        tixianZhifubaoLay.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tixianJine.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filter runs on every edit: returning null accepts the typed text as is, and
        // returning a string replaces it.
        tixianJine.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A point typed into an empty field becomes "0.", so the amount never starts with
                // a bare point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // at most two digits after the decimal point
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // mlength counts the point plus the digits after it. For dest "12.34", index
                    // is 2, the substring ".34" has length 3, and the typed character is replaced
                    // by an empty string.
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The two channel rows work as a radio pair: each tap marks its own icon selected and the
        // other one unselected.
        switch (v.getId()){
            case R.id.tixian_weixin_lay:
                tixianWeixinImage.setImageResource(R.mipmap.faxian_xuanzezhifu);
                tixianZhifubaoImage.setImageResource(R.mipmap.faxian_weixuanzezhifu);
                isWeiXin =1;
                break;
            case R.id.tixian_zhifubao_lay:
                isWeiXin =2;
                tixianWeixinImage.setImageResource(R.mipmap.faxian_weixuanzezhifu);
                tixianZhifubaoImage.setImageResource(R.mipmap.faxian_xuanzezhifu);
                break;
            case R.id.tixian_next:
                // An empty or whitespace-only amount stops here, before anything is parsed.
                if (tixianJine.getText().toString().trim().length() == 0){
                    ToastUtils.showSingleLongToast("请输入提现金额");
                    return;
                }
                // Without a yue extra the balance is taken as Double.MAX_VALUE, so the check below
                // cannot fail. With yue "50.5" and amount "60", 50.5 < 60 and the toast stops the
                // flow, while an amount equal to yue passes.
                double yue_d = yue == null ? Double.MAX_VALUE : Double.parseDouble(yue);
                double tixian = Double.parseDouble(tixianJine.getText().toString().trim());
                if (yue_d<tixian){

                    ToastUtils.showSingleLongToast("余额不足");
                    return;
                }
                // Only the selected channel's account must be non-null and non-empty; the other
                // one may be missing.
                if (isWeiXin == 1) {
                    if (weixin == null || weixin.length()==0){
                        ToastUtils.showSingleLongToast("请绑定微信账号");
                        return;
                    }
                } else {
                    if (zhifubao == null || zhifubao.length()==0){
                        ToastUtils.showSingleLongToast("请绑定支付宝账号");
                        return;
                    }

                }

                payPopup(v);
                break;

        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Type 0 is the POST sent from payPopup; on success, a success screen replaces this one
        // after the popup is dismissed.
        switch (requestType){
            case 0:
                if (payPswPopupWindow != null) {
                    payPswPopupWindow.dismiss();
                    startActivity(new Intent(this,TiXianChenggongActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // A failed request only closes the popup, leaving the amount and channel choice in place
        // for another try.
        if (payPswPopupWindow != null) {
            payPswPopupWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; they stay null until this call.
        ButterKnife.bind(this);
    }

    private void payPopup(View v) {
        payPswPopupWindow = new PayPswPopupWindow(this);
        // The popup is non-focusable and placed at offset (0,0) in the window that holds the
        // tapped view.
        payPswPopupWindow.setFocusable(false);
        payPswPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        payPswPopupWindow.setOnPayLisener(new PayPswPopupWindow.OnPayLisener() {
            @Override
            public void onPay(String password) {
                // The amount and isWeiXin are read when the password arrives, so they reflect the
                // field and selection at that moment. The token comes from SPUtils under
                // userToken, dtype is fixed at "1", and request type 0 routes the reply to
                // onSuccess case 0 or to onFail.
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("dmoney", tixianJine.getText().toString().trim())
                        .add("dpay", isWeiXin + "")
                        .add("dtype", "1")
                        .add("paypwd", password).build();
//        具体的请求
                postAsynHttp(0, Finals.HTTP_URL + "personal/deal", requestBody);

            }
        });
    }
}
