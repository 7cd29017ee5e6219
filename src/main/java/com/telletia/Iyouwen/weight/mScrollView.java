/*
 * Hooks onScrollChanged so that the single listener set through setOnScrollListener gets the new
 * top offset each time the scroll position changes; setting another listener replaces the previous
 * one.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to an {@link OnScrollListener} on every
 * scroll, including scrollTo / smoothScrollTo from code.
 */
public class mScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public mScrollView(Context context) {
        super(context);
    }

    public mScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new vertical offset in pixels, is passed on; the horizontal and the old
            // values are dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
