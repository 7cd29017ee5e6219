/*
 * Shows the detail of one balance record passed in the "data" extra. getIntents stores the record,
 * and initData reads it, so initData depends on getIntents having run first. initData picks which
 * detail rows stay visible from the record's dtype. It then fills every text view and maps dpay to
 * a payment-method label.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CaozuojiluBean;

public class JiluXiangqing extends BaseActivity {
    @BindView(R.id.jiluxiangqing_jine)
    TextView jiluxiangqingJine;
    @BindView(R.id.jiluxiangqing_lexing)
    TextView jiluxiangqingLexing;
    @BindView(R.id.jiluxiangqing_fangshi)
    TextView jiluxiangqingFangshi;
    @BindView(R.id.jiluxiangqing_shijian)
    TextView jiluxiangqingShijian;
    @BindView(R.id.jiluxiangqing_dingdanhao)
    TextView jiluxiangqingDingdanhao;
    @BindView(R.id.jiluxiangqing_guwen_name)
    TextView jiluxiangqingGuwenName;
    @BindView(R.id.jiluxiangqing_time)
    TextView jiluxiangqingTime;
    @BindView(R.id.jiluxiangqing_time_price)
    TextView jiluxiangqingTimePrice;
    @BindView(R.id.jiluxiangqing_total_price)
    TextView jiluxiangqingTotalPrice;
    @BindView(R.id.lin_jilu_details_guwen_name)
    LinearLayout linJiluDetailsGuwenName;
    @BindView(R.id.lin_jilu_details_time)
    LinearLayout linJiluDetailsTime;
    @BindView(R.id.lin_jilu_details_perprice)
    LinearLayout linJiluDetailsPerprice;
    @BindView(R.id.lin_jilu_details_total_price)
    LinearLayout linJiluDetailsTotalPrice;
    /**
     * Holds the record read from the intent; each view in initData takes its text from it.
     */
    CaozuojiluBean.DataBean caozuojiluBean;
    @BindView(R.id.jiluxiangqing_kecheng_name)
    TextView jiluxiangqingKechengName;
    @BindView(R.id.lin_jilu_details_kecheng_name)
    LinearLayout linJiluDetailsKechengName;
    @BindView(R.id.jiluxiangqingTuikeZhangjie)
    TextView jiluxiangqingTuikeZhangjie;
    @BindView(R.id.lin_jilu_details_TuikeZhangjie)
    LinearLayout linJiluDetailsTuikeZhangjie;
    @BindView(R.id.linJiluDetailsTotalPriceType)
    LinearLayout linJiluDetailsTotalPriceType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jiluxiangqing;
    }

    @Override
    protected void getIntents() {
        // The extra must have been put as a CaozuojiluBean.DataBean, or this cast throws
        // ClassCastException.
        caozuojiluBean = (CaozuojiluBean.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // For dtype "0" the amount shows with a "+" prefix, and all six optional rows are hidden,
        // leaving only the common fields.
        if (caozuojiluBean.dtype.equals("0")) {
            jiluxiangqingJine.setText("+" + caozuojiluBean.dmoney);
            linJiluDetailsGuwenName.setVisibility(View.GONE);
            linJiluDetailsTime.setVisibility(View.GONE);
            linJiluDetailsPerprice.setVisibility(View.GONE);
            linJiluDetailsTotalPrice.setVisibility(View.GONE);
            linJiluDetailsKechengName.setVisibility(View.GONE);
            linJiluDetailsTuikeZhangjie.setVisibility(View.GONE);


        } else if (caozuojiluBean.dtype.equals("1")) {
            jiluxiangqingJine.setText("-" + caozuojiluBean.dmoney);
            linJiluDetailsTime.setVisibility(View.GONE);
            linJiluDetailsPerprice.setVisibility(View.GONE);
            linJiluDetailsKechengName.setVisibility(View.GONE);
            linJiluDetailsTuikeZhangjie.setVisibility(View.GONE);

        } else if (caozuojiluBean.dtype.equals("2")) {
            jiluxiangqingJine.setText("-" + caozuojiluBean.dmoney);
            linJiluDetailsKechengName.setVisibility(View.GONE);
            linJiluDetailsTuikeZhangjie.setVisibility(View.GONE);

        } else if (caozuojiluBean.dtype.equals("3")) {
            jiluxiangqingJine.setText("-" + caozuojiluBean.dmoney);
            linJiluDetailsTime.setVisibility(View.GONE);
            linJiluDetailsPerprice.setVisibility(View.GONE);
            linJiluDetailsTotalPrice.setVisibility(View.GONE);
            linJiluDetailsTotalPriceType.setVisibility(View.GONE);
        }

        // Every field is filled whatever the dtype, so hidden rows still receive text.
        jiluxiangqingLexing.setText(caozuojiluBean.title);
        jiluxiangqingGuwenName.setText(caozuojiluBean.tname);
        // Example: minutes 30 shows "30分钟"; a null value would show as "null分钟" through string
        // concatenation.
        jiluxiangqingTime.setText(caozuojiluBean.minutes + "分钟");
        jiluxiangqingTimePrice.setText(caozuojiluBean.perprice + "个豆");
        jiluxiangqingTotalPrice.setText(caozuojiluBean.dmoney + "个豆");
        jiluxiangqingShijian.setText(caozuojiluBean.dtime);
        jiluxiangqingDingdanhao.setText(caozuojiluBean.dorder);
        // The course title is wrapped in 《》.
        jiluxiangqingKechengName.setText("《" + caozuojiluBean.vtitle + "》");
        jiluxiangqingTuikeZhangjie.setText(caozuojiluBean.refundsum + "节");

        // A null dpay leaves the method text as the layout set it. "0" and "1" get their own
        // labels, matching the dpay codes ChongzhiActivity sends, and any other value gets the
        // third label.
        if (caozuojiluBean.dpay != null) {
            if (caozuojiluBean.dpay.equals("0")) {
                jiluxiangqingFangshi.setText("支付宝");
            } else if (caozuojiluBean.dpay.equals("1")) {
                jiluxiangqingFangshi.setText("微信");
            } else {
                jiluxiangqingFangshi.setText("余额");
            }
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
