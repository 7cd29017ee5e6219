package com.telletia.Iyouwen.weight;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A list row made of a content view (full width) with a menu view (e.g. 删除) lying to its right,
 * out of sight. SwipeListView drags it sideways to show the menu; it then snaps open or closed.
 */
public class SwipeItemLayout extends ViewGroup {

    private final View contentView;
    private final View menuView;
    private final Scroller openScroller;
    private final Scroller closeScroller;
    private Scroller active;

    /**
     * @param closeInterpolator / openInterpolator how the row snaps closed / open; null for the
     *                          default deceleration
     */
    public SwipeItemLayout(View contentView, View menuView, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        closeScroller = new Scroller(getContext(), closeInterpolator);
        openScroller = new Scroller(getContext(), openInterpolator);
        addView(contentView);
        addView(menuView);
    }

    public View getContentView() {
        return contentView;
    }

    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Follows a finger that moved dx pixels (positive to the left), within the menu's width. */
    void dragBy(int dx) {
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    /** Snaps open when more than half of the menu shows, else closed. */
    void settle() {
        if (getScrollX() > getMenuWidth() / 2) {
            smoothOpen();
        } else {
            smoothClose();
        }
    }

    void smoothOpen() {
        snap(openScroller, getMenuWidth());
    }

    void smoothClose() {
        snap(closeScroller, 0);
    }

    private void snap(Scroller scroller, int targetX) {
        if (active != null) {
            active.abortAnimation();
        }
        active = scroller;
        scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (active != null && active.computeScrollOffset()) {
            scrollTo(active.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        contentView.layout(0, 0, w, h);
        menuView.layout(w, 0, w + menuView.getMeasuredWidth(), h);
    }
}
