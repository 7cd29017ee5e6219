/*
 * A full-screen, transparent share popup with five share targets, a delete option, cancel and a
 * backdrop. Each share target and delete forwards to the matching OnTextClickListener method
 * without dismissing the popup. Cancel and the view_z backdrop dismiss it directly. Delete is
 * hidden unless the accountId given to the constructor equals the "yunAccount" string stored in
 * SPUtils. The constructor stores accountId before initview runs because initview compares it, and
 * it calls equals on it, so the value must be non-null.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.SPUtils;

/**
 * 描述：分享选择窗口
 */

public class SharePopupwindow extends PopupWindow {

    View view;
    View view_z;
    TextView popup_text_pengyouqaun, popup_text_weixinhaoyou, popup_text_qqkongjian, popup_text_qqhaoyou, popup_text_weibo, popup_text_shanchu, popup_text_quxiao;
    /**
     * Receives every option tap; null until setOnTextClickListener is called.
     */
    OnTextClickListener onTextClickListener;
    /**
     * Account of the item being shared, compared against the stored account to decide whether
     * delete is shown.
     */
    String accountId;

    /**
     * It has no cancel method, because cancel is handled inside the popup by dismissing.
     */
    public interface OnTextClickListener {
        void pengyouquanClick();

        void weixinhaoyouClick();

        void qqkongjianClick();

        void qqhaoyouClick();

        void weiboClick();

        void shanchuClick();

    }

    public SharePopupwindow(Context context, String accountId) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        setContentView(view);
        // Full-screen size with a transparent background lets view_z act as a tap-to-close
        // backdrop.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Assigned before initview, which reads it for the delete check.
        this.accountId = accountId;
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        initview();
    }

    private void initview() {
        // Views come from the layout inflated in the constructor.
        popup_text_pengyouqaun = (TextView) view.findViewById(R.id.popup_text_pengyouqaun);
        popup_text_weixinhaoyou = (TextView) view.findViewById(R.id.popup_text_weixinhaoyou);
        popup_text_qqkongjian = (TextView) view.findViewById(R.id.popup_text_qqkongjian);
        popup_text_qqhaoyou = (TextView) view.findViewById(R.id.popup_text_qqhaoyou);
        popup_text_weibo = (TextView) view.findViewById(R.id.popup_text_weibo);
        popup_text_shanchu = (TextView) view.findViewById(R.id.popup_text_shanchu);
        popup_text_quxiao = (TextView) view.findViewById(R.id.popup_text_quxiao);
        view_z = view.findViewById(R.id.view_z);
 /*当前云账号与发布用户云账号不同 不能删除动态*/
        if (!accountId.equals(SPUtils.getString("yunAccount"))) {
            // GONE removes the delete option from the layout, so it can neither be seen nor
            // clicked.
            popup_text_shanchu.setVisibility(View.GONE);
        }

        popup_text_pengyouqaun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open after this call; the listener decides whether to dismiss
                // it.
                onTextClickListener.pengyouquanClick();
            }
        });
        popup_text_weixinhaoyou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextClickListener.weixinhaoyouClick();
            }
        });

        popup_text_qqkongjian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextClickListener.qqkongjianClick();
            }
        });
        popup_text_qqhaoyou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextClickListener.qqhaoyouClick();
            }
        });
        popup_text_weibo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextClickListener.weiboClick();
            }
        });
        popup_text_shanchu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reachable when accountId matches the stored account, since the view is
                // hidden otherwise.
                onTextClickListener.shanchuClick();
            }
        });
        popup_text_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without telling the listener.
                dis();
            }
        });
        view_z.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A backdrop tap closes the popup the same way as cancel.
                dis();
            }
        });
    }

    private void dis() {
        dismiss();
    }

    /**
     * Should be set before the popup is shown, since the option handlers call the listener without
     * a null check.
     */
    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }
}
