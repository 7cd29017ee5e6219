package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Message list (RecyclerView) that tells the chat screen when its size changes (the keyboard or a
 * bottom panel opened or closed), so the screen can keep the newest message in view.
 */
public class ChatRecyclerView extends RecyclerView {

    private OnSizeChangedLisener onSizeChangedLisener;

    public ChatRecyclerView(Context context) {
        super(context);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
