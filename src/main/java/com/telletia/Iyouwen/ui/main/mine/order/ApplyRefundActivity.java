/*
 * Screen for requesting a refund on one order. It reads the order passed in the intent, shows its
 * price, lets the user pick a reason from a collapsible radio list, and posts that reason with the
 * user token and order id. A successful response opens a centered confirmation popup over a dimmed
 * window, and confirming it closes the screen. The chosen reason is held in oremark, which the
 * radio group's listener writes and the button's click handler reads.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.OrderListBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.WindowBackgroundUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 *
 * 申请退款界面
 */

public class ApplyRefundActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.radio_tuikuan_yuanyin)
    RadioButton radioTuikuanYuanyin;
    @BindView(R.id.select_yuanyin)
    RadioGroup selectYuanyin;
    @BindView(R.id.edit_other_yuanyin)
    EditText editOtherYuanyin;
    @BindView(R.id.tv_tuikuan_money)
    TextView tvTuikuanMoney;
    @BindView(R.id.bt_confirm_shenqing)
    Button btConfirmShenqing;
    @BindView(R.id.rela_group)
    LinearLayout rela_group;
    /**
     * Order being refunded, read from the "message" extra; initView and onClick both dereference
     * it, so it must be set before either runs.
     */
    private OrderListBean.DataBean dataBean;
    /**
     * Chosen reason label; it starts empty so that a click before any choice reaches the "please
     * choose a reason" toast instead of sending a blank reason.
     */
    private String oremark = "";
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void getIntents() {
        dataBean = (OrderListBean.DataBean) getIntent().getSerializableExtra("message");

    }

    @Override
    protected void setListener() {
        // Toggling the header radio expands or collapses the reason list; onCheckedChanged below
        // unchecks it after each pick, so the list closes once a reason is chosen.
        radioTuikuanYuanyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectYuanyin.setVisibility(View.VISIBLE);
                else
                    selectYuanyin.setVisibility(View.GONE);
            }
        });
        selectYuanyin.setOnCheckedChangeListener(this);
        btConfirmShenqing.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("申请退款");
        // Shows the order price with the "个豆" unit suffix, e.g. a price of 30 gives "30个豆".
        tvTuikuanMoney.setText(dataBean.price + "个豆");
    }

    @Override
    protected void initData() {
        // The confirmation popup is built once up front so onSuccess can simply show it; a null
        // parent is passed because the popup, not a layout, supplies the size.
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_tuikuan_queren, null);
        popuView.findViewById(R.id.bt_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the dismiss listener restore full window alpha before the
                // activity finishes.
                popupWindow.dismiss();
                finish();
            }
        });
        // Focusable popup (last argument true), full width and as tall as its content.
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming set in onSuccess, however the popup gets closed.
                WindowBackgroundUtils.backgroundAlpha(ApplyRefundActivity.this, 1f);

            }
        });
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Every successful response shows the popup without checking requestType or data; the only
        // request sent here uses type 1. rela_group only serves as the anchor whose window hosts
        // the popup.
        popupWindow.showAtLocation(rela_group, Gravity.CENTER, 0, 0);
        WindowBackgroundUtils.backgroundAlpha(this, 0.5f);
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unchecking fires the header radio's listener, which hides the reason list; the header
        // text is then replaced with the chosen label.
        radioTuikuanYuanyin.setChecked(false);
        switch (checkedId) {
            case R.id.my_yuanyin:
                radioTuikuanYuanyin.setText("自己原因");
                editOtherYuanyin.setVisibility(View.GONE);
                oremark = "自己原因";
                break;
            case R.id.guwen_yuanyin:
                radioTuikuanYuanyin.setText("顾问原因");
                editOtherYuanyin.setVisibility(View.GONE);
                oremark = "顾问原因";
                break;
            case R.id.xieshang_yuanyin:
                radioTuikuanYuanyin.setText("已和顾问协调一致退款");
                editOtherYuanyin.setVisibility(View.GONE);
                oremark = "已和顾问协调一致退款";
                break;
            case R.id.other_yuanyin:
                radioTuikuanYuanyin.setText("其他");
                // Only "其他" reveals the free-text box; the other choices hide it again, so text
                // typed earlier stays in the box but is not sent.
                editOtherYuanyin.setVisibility(View.VISIBLE);
                oremark = "其他";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // "其他" is only a marker. The typed text is sent in its place, and an empty box blocks
        // the request.
        String remark = oremark;
        if (oremark.equals("其他")) {
            String msg = editOtherYuanyin.getText().toString();
            Log.e("其他之后:", editOtherYuanyin.getText().toString());
            if (!TextUtils.isEmpty(msg)) {
                remark = msg;
            } else {
                ToastUtils.showLongToast("请输入其他原因");
                return;
            }
        }
        // An empty remark gets here only when no reason was ever picked, since "其他" with empty
        // text has already returned.
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showLongToast("请选择退款原因");
        } else {
            // Form fields: the stored user token, the order id as a string, and the resolved
            // reason text.
            RequestBody body = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", "" + dataBean.id)
                    .add("oremark", remark)
                    .build();
            postAsynHttp(1, Finals.HTTP_URL + "personal/refund", body);
        }
    }
}
