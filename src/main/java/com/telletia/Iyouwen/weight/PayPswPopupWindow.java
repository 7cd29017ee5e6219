/*
 * A full-screen, transparent popup with a ten-key pad for entering a six-digit payment password.
 * Each digit key fills the next dot in imageViews and appends the digit to pwd_list, and the
 * delete key steps both back, so numP always equals the list size and the number of filled dots.
 * When the sixth digit arrives, the digits are joined into one string and passed to OnPayLisener,
 * which must be set before then. The cancel icon and the backdrop view dismiss the popup. The
 * forgot-password text dismisses it and then opens SettingPayActivity.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.MineSetting.SettingPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：支付键盘
 */

public class PayPswPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Kept to start SettingPayActivity from the forgot-password handler.
     */
    Context context;
    /**
     * Called each time numP reaches 6; null until setOnPayLisener is called.
     */
    OnPayLisener onPayLisener;
    View view;
    TextView payWangjimima, payJine;
    ImageView payQuxiao, payMima01, payMima02, payMima03, payMima04, payMima05, payMima06, payNumdel;
    TextView payNum00, payNum01, payNum02, payNum03, payNum04, payNum05, payNum06, payNum07, payNum08, payNum09;
    /**
     * Backdrop view that fills the rest of the full-screen layout; clicking it dismisses the
     * popup.
     */
    View z_view;
    //秘钥的序号
    int numP = 0;
    /*
     * 秘钥的view
     * */
    ImageView[] imageViews = new ImageView[6];
    /*
     * 存放秘钥的集合
     * */
    List<String> pwd_list = new ArrayList<>();

    //获取密码时的回调
    public interface OnPayLisener {
        /**
         * Receives the six digits in entry order as one string; for example, pressing 1, 2, 0, 9,
         * 3, 8 gives "120938".
         */
        void onPay(String pwd);
    }


    public PayPswPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The popup's own fields are looked up inside this inflated view, so it must be set before
        // findById runs.
        view = LayoutInflater.from(context).inflate(R.layout.popup_paypsw, null);
        setContentView(view);
        // MATCH_PARENT in both directions, together with the transparent background, lets the
        // layout's backdrop cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key and touch input while shown.
        setFocusable(true);
        // ARGB 0x00000000 is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // findById must run before initview, because initview reads every view it looks up.
        findById();
        initview();
    }

    private void findById() {
        payWangjimima = ((TextView) view.findViewById(R.id.pay_wangjimima));
        payJine = ((TextView) view.findViewById(R.id.pay_jine));
        payQuxiao = ((ImageView) view.findViewById(R.id.pay_quxiao));
        payMima01 = ((ImageView) view.findViewById(R.id.pay_mima01));
        payMima02 = ((ImageView) view.findViewById(R.id.pay_mima02));
        payMima03 = ((ImageView) view.findViewById(R.id.pay_mima03));
        payMima04 = ((ImageView) view.findViewById(R.id.pay_mima04));
        payMima05 = ((ImageView) view.findViewById(R.id.pay_mima05));
        payMima06 = ((ImageView) view.findViewById(R.id.pay_mima06));
        payNum00 = ((TextView) view.findViewById(R.id.pay_num00));
        payNum01 = ((TextView) view.findViewById(R.id.pay_num01));
        payNum02 = ((TextView) view.findViewById(R.id.pay_num02));
        payNum03 = ((TextView) view.findViewById(R.id.pay_num03));
        payNum04 = ((TextView) view.findViewById(R.id.pay_num04));
        payNum05 = ((TextView) view.findViewById(R.id.pay_num05));
        payNum06 = ((TextView) view.findViewById(R.id.pay_num06));
        payNum07 = ((TextView) view.findViewById(R.id.pay_num07));
        payNum08 = ((TextView) view.findViewById(R.id.pay_num08));
        payNum09 = ((TextView) view.findViewById(R.id.pay_num09));
        payNumdel = ((ImageView) view.findViewById(R.id.pay_numdel));
        z_view = view.findViewById(R.id.z_view);
    }

    private void initview() {
        // Array order sets the fill order: the first digit marks pay_mima01 and the sixth marks
        // pay_mima06.
        imageViews[0] = payMima01;
        imageViews[1] = payMima02;
        imageViews[2] = payMima03;
        imageViews[3] = payMima04;
        imageViews[4] = payMima05;
        imageViews[5] = payMima06;

        // All ten digit keys and delete share this class's onClick, which tells them apart by view
        // id.
        payNum00.setOnClickListener(this);
        payNum01.setOnClickListener(this);
        payNum02.setOnClickListener(this);
        payNum03.setOnClickListener(this);
        payNum04.setOnClickListener(this);
        payNum05.setOnClickListener(this);
        payNum06.setOnClickListener(this);
        payNum07.setOnClickListener(this);
        payNum08.setOnClickListener(this);
        payNum09.setOnClickListener(this);
        payNumdel.setOnClickListener(this);
        payWangjimima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then starts the settings screen from the stored context.
                dis();
                context.startActivity(new Intent(context, SettingPayActivity.class));
            }
        });
        payQuxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dis();
            }
        });
        z_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dis();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each digit case returns at once when six digits are already in, so imageViews is never
        // indexed at 6. Otherwise it darkens dot numP, advances numP and appends the digit. For
        // example, after 1 and 2, numP is 2, pwd_list is ["1","2"] and dots 0 and 1 are dark.
        switch (v.getId()) {
            case R.id.pay_num01: //1
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("1");
                } else {
                    return;
                }
                break;
            case R.id.pay_num02: //2
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("2");
                } else {
                    return;
                }
                break;
            case R.id.pay_num03: //3
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("3");
                } else {
                    return;
                }
                break;
            case R.id.pay_num04: //4
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("4");
                } else {
                    return;
                }
                break;
            case R.id.pay_num05: //5
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("5");
                } else {
                    return;
                }
                break;
            case R.id.pay_num06: //6
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("6");
                } else {
                    return;
                }
                break;
            case R.id.pay_num07: //7
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("7");
                } else {
                    return;
                }
                break;
            case R.id.pay_num08: //8
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("8");
                } else {
                    return;
                }
                break;
            case R.id.pay_num09: //9
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("9");
                } else {
                    return;
                }
                break;
            case R.id.pay_num00: //0
                if (numP != 6) {
                    imageViews[numP].setImageResource(R.drawable.heidian);
                    numP++;
                    pwd_list.add("0");
                } else {
                    return;
                }
                break;
            case R.id.pay_numdel: //删除最后一位
                // numP is decremented first so it points at the last filled dot. From numP 3 it
                // becomes 2, dot 2 turns light and the third digit is removed from the list.
                if (numP != 0) {
                    numP--;
                    imageViews[numP].setImageResource(R.drawable.baidian);
                    pwd_list.remove(pwd_list.size() - 1);
                } else {
                    // With nothing entered, delete does nothing and skips the completion check.
                    return;
                }
                break;
        }
        //如果输入是6位数，回调
        if (numP == 6) {
            // Reads exactly six entries; this is safe because numP is 6 here and numP always
            // equals pwd_list.size().
            String password = pwd_list.get(0) + pwd_list.get(1) + pwd_list.get(2) + pwd_list.get(3) + pwd_list.get(4) + pwd_list.get(5);
            onPayLisener.onPay(password);
        }
    }

    /**
     * Wraps dismiss so the anonymous listeners can close the popup.
     */
    private void dis() {
        dismiss();
    }

    /**
     * Must be called before the user can finish six digits, since onClick calls the listener
     * without a null check.
     */
    public void setOnPayLisener(OnPayLisener onPayLisener) {
        this.onPayLisener = onPayLisener;
    }
}
