/*
 * Shows a full-screen confirm popup built from alertdialog_layout, with a title, a message and
 * left and right buttons, and sends button clicks to the onPopuButtonClickListener passed in. One
 * shared instance keeps the latest listener and popup, so dismissDialog closes only the most
 * recent popup. A click does not dismiss the popup itself; the listener has to call dismissDialog.
 */
package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telletia.Iyouwen.R;

public class PopuUtils implements View.OnClickListener {
    private onPopuButtonClickListener listener;
    private static PopuUtils dialogUtils;

    public static PopuUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new PopuUtils();
        }
        return dialogUtils;
    }

    public interface onPopuButtonClickListener {//处理确定或取消点击
        void onLeftClick();

        void onRightClick();
    }

    private PopupWindow popupWindowOverView;

    /**
     * trim is the title, trim2 the message, trim3 the left button text and trim4 the right button
     * text. A null or empty trim3 hides the left button and the divider, leaving only the right
     * button.
     */
    public void showPopu(View view, Context context, String trim, String trim2, String trim3, String trim4, onPopuButtonClickListener listener) {

        this.listener = listener;
        View v = LayoutInflater.from(context).inflate(R.layout.alertdialog_layout, null);
        TextView tv_title = v.findViewById(R.id.tv_title);
        TextView text_line = v.findViewById(R.id.text_line);
        TextView tv_content =v.findViewById(R.id.tv_content);
        Button bt_left = v.findViewById(R.id.bt_left);
        Button bt_right = v.findViewById(R.id.bt_right);
        tv_title.setText(trim);//标题
        tv_content.setText(trim2);//提示语
        if(TextUtils.isEmpty(trim3)){
            bt_left.setVisibility(View.GONE);
            text_line.setVisibility(View.GONE);
        }
        bt_left.setText(trim3);//取消
        bt_right.setText(trim4);//确定
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        // A focusable popup that fills its parent; the ARGB backdrop 0x0A000000 is black at alpha
        // 10 of 255.
        popupWindowOverView = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //设置popupWidow外部布局无法点击
        popupWindowOverView.setOutsideTouchable(false);
        popupWindowOverView.setBackgroundDrawable(new ColorDrawable(0x0A000000));
        popupWindowOverView.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismissDialog() {
        popupWindowOverView.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Sends the click by view id to the listener stored by the latest showPopu.
        switch (view.getId()) {
            case R.id.bt_left://取消
                listener.onLeftClick();
                break;
            case R.id.bt_right://确定
                listener.onRightClick();
                break;
        }
    }
}
