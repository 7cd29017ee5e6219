/*
 * Shows the user's balance from the server and opens the recharge, withdrawal, coupon, history and
 * account-binding screens. initView posts the stored user token to the balance endpoint as request
 * type 0. onSuccess then fills the amount text and caches the returned aliaccount and weixinnick
 * strings. The same request runs again whenever a screen started with request code 10010 returns.
 * The withdrawal screen receives the displayed amount and both cached strings, so what it gets
 * depends on whether a balance response has been parsed yet.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.YueBangdingZhanghaoPopupwindow;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.m_jine)
    TextView mJine;
    @BindView(R.id.balance_chongzhi_lay)
    LinearLayout balanceChongzhiLay;
    @BindView(R.id.balance_tixian_lay)
    LinearLayout balanceTixianLay;
    @BindView(R.id.balance_youhuiquan_lay)
    LinearLayout balanceYouhuiquanLay;
    @BindView(R.id.balance_bangdingzhanghao_lay)
    LinearLayout balanceBangdingzhanghaoLay;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.balance_caozuo)
    TextView balanceCaozuo;
    /**
     * Filled only from the balance response. They stay "" until one parses, and they are forwarded
     * as extras to TixianActivity.
     */
    String zhifubao = "", weixin = "";
    YueBangdingZhanghaoPopupwindow yueBangdingZhanghaoPopupwindow;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mbalance;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        balanceCaozuo.setOnClickListener(this);
        balanceChongzhiLay.setOnClickListener(this);
        balanceTixianLay.setOnClickListener(this);
        balanceYouhuiquanLay.setOnClickListener(this);
        balanceBangdingzhanghaoLay.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // Uses request type 0, the only case onSuccess handles, so the response updates the amount
        // and the cached account strings.
        getMyYueData();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.balance_caozuo:
                startActivity(new Intent(this, CaozuojiluActivity.class));
                break;
            case R.id.balance_chongzhi_lay:
                // Recharge, withdrawal and binding all use 10010, so returning from any of them
                // triggers a balance reload in onActivityResult.
                startActivityForResult(new Intent(this, ChongzhiActivity.class), 10010);
                break;
            case R.id.balance_tixian_lay:
                // Passes the amount as displayed text, not as a number. Before the first response
                // it is whatever the layout shows in m_jine.
                startActivityForResult(new Intent(this, TixianActivity.class)
                        .putExtra("yue", mJine.getText().toString())
                        .putExtra("zhifubao", zhifubao)
                        .putExtra("weixin", weixin), 10010);
                break;
            case R.id.balance_youhuiquan_lay:
                startActivity(new Intent(this, YouhuiquanActivity.class));
                break;
            case R.id.balance_bangdingzhanghao_lay:
                // A new popup is built on each tap. It is made non-focusable before being shown at
                // the tapped view with zero offsets.
                yueBangdingZhanghaoPopupwindow = new YueBangdingZhanghaoPopupwindow(this);
                yueBangdingZhanghaoPopupwindow.setFocusable(false);
                yueBangdingZhanghaoPopupwindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                yueBangdingZhanghaoPopupwindow.setOnTextClickListener(new YueBangdingZhanghaoPopupwindow.OnTextClickListener() {
                    @Override
                    public void weixinClick() {
                        // The weixin option only shows a toast; no screen is opened.
                        ToastUtils.showSingleLongToast("暂不可用~");
                    }

                    @Override
                    public void zhifubaoClick() {
                        // The "zhifubao" type sends BangdingZhanghaoActivity to
                        // BangdingzhufubaoActivity after the code check. That activity calls
                        // equals on this extra, so it must always be set.
                        startActivityForResult(new Intent(BalanceActivity.this, BangdingZhanghaoActivity.class).putExtra("type", "zhifubao"), 10010);
                        yueBangdingZhanghaoPopupwindow.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                // Each getString throws JSONException when its key is missing, and fields already
                // set stay changed. For example, a missing weixinnick still updates the amount and
                // zhifubao but leaves weixin at its previous value.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    mJine.setText(jsonObject.getString("lastmoney"));
                    zhifubao = jsonObject.getString("aliaccount");
                    weixin = jsonObject.getString("weixinnick");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the balance is reloaded even when the child screen was
        // cancelled.
        if (requestCode == 10010) {
            getMyYueData();
        }
    }

    private void getMyYueData() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/queryLastmoney", formBody);
    }
}
