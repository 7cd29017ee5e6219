/*
 * A full-screen popup offering two options and a cancel. It inflates popup_bangdingzhanghao and
 * hands taps on the two option texts to a caller-supplied OnTextClickListener. The cancel text and
 * view_z only close the window. Call setOnTextClickListener before showing the window: the option
 * handlers call the listener with no null check, so a tap before then throws NullPointerException.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telletia.Iyouwen.R;

public class YueBangdingZhanghaoPopupwindow extends PopupWindow {

    View view;
    TextView yue_weixin;
    TextView yue_zhifubao;
    TextView yue_quxiao;
    View view_z;
    /**
     * Sizes the window to MATCH_PARENT in both directions so its content fills the area it is
     * shown in, and makes it focusable so it takes key and touch input.
     */
    public YueBangdingZhanghaoPopupwindow(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.popup_bangdingzhanghao, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Fully transparent ARGB colour, so only the layout's own drawing is seen.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Must run after the layout is inflated into view, since initview looks up its children
        // there.
        initview();
    }

    private void initview() {
        yue_weixin  = (TextView) view.findViewById(R.id.yue_weixin);
        yue_zhifubao = (TextView) view.findViewById(R.id.yue_zhifubao);
        yue_quxiao = (TextView) view.findViewById(R.id.yue_quxiao);
        view_z  = view.findViewById(R.id.view_z);
        yue_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onTextClickListener.weixinClick();
            }
        });
        yue_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextClickListener.zhifubaoClick();
            }
        });
        // Cancel and view_z both close the window through dis and never notify the listener.
        yue_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dis();
            }
        });
        view_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dis();
            }
        });
    }

    public void dis() {
        dismiss();
    }

    public interface OnTextClickListener{
        void weixinClick();
        void zhifubaoClick();

    }
  /**
   * Receives the two option taps; null until setOnTextClickListener is called.
   */
  OnTextClickListener onTextClickListener;

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }
}
