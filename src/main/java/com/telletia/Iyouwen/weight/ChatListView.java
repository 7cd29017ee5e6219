package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Message list that tells the chat screen when its size changes (the keyboard or a bottom panel
 * opened or closed), so the screen can keep the newest message in view.
 */
public class ChatListView extends ListView {

    private OnSizeChangedLisener onSizeChangedLisener;

    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedLisener(OnSizeChangedLisener listener) {
        onSizeChangedLisener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedLisener != null && oldh != 0) {
            onSizeChangedLisener.onSize();
        }
    }

    public interface OnSizeChangedLisener {
        void onSize();
    }
}
