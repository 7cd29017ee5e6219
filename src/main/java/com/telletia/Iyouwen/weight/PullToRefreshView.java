package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载 container. Holds one scrolling child (a list, grid or scroll view) from the
 * layout; a header above it and a footer below it are built in code and kept out of sight by a
 * negative top margin on the header. Pulling the child down from its top reveals the header and,
 * past the header's height, calls {@link OnHeaderRefreshListener}; pulling it up from its bottom
 * reveals the footer and calls {@link OnFooterRefreshListener}. The screen hides them again with
 * {@link #onHeaderRefreshComplete()} / {@link #onFooterRefreshComplete()}.
 */
public class PullToRefreshView extends LinearLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, HEADER_REFRESHING = 3, FOOTER_REFRESHING = 4;

    private TextView header, footer;
    private int barHeight;
    private int state = IDLE;
    private int pullDirection = IDLE;
    private float lastY, downY;
    private final int touchSlop;
    private boolean enablePullToRefresh = true;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = makeBar("下拉刷新");
        footer = makeBar("上拉加载更多");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        lp.topMargin = -barHeight;
        addView(header, 0, lp);
    }

    private TextView makeBar(String text) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setTextColor(0xff999999);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        }
    }

    /** The scrolling child from the layout: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) {
                return v;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View c = content();
        return enablePullToRefresh && headerListener != null && c != null && !c.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View c = content();
        return footerListener != null && c != null && !c.canScrollVertically(1);
    }

    /** Decides from a move whether this gesture pulls the header down or the footer up. */
    private boolean detectPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && canPullDown()) {
            pullDirection = PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            pullDirection = PULL_UP;
        }
        if (pullDirection != IDLE) {
            lastY = ev.getY();
        }
        return pullDirection != IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == HEADER_REFRESHING || state == FOOTER_REFRESHING) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            pullDirection = IDLE;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return detectPull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == HEADER_REFRESHING || state == FOOTER_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        if (pullDirection == IDLE) {
            // A gesture no child took (e.g. below the last row) still comes here and may pull.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = lastY = ev.getY();
                return true;
            }
            if (ev.getAction() != MotionEvent.ACTION_MOVE || !detectPull(ev)) {
                return super.onTouchEvent(ev);
            }
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float delta = (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                int margin = headerMargin() + (int) delta;
                if (pullDirection == PULL_DOWN) {
                    margin = Math.max(-barHeight, margin);
                    setHeaderMargin(margin);
                    state = PULL_DOWN;
                    header.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    margin = Math.min(-barHeight, margin);
                    setHeaderMargin(margin);
                    state = PULL_UP;
                    footer.setText(margin <= -2 * barHeight ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int m = headerMargin();
                pullDirection = IDLE;
                if (state == PULL_DOWN && m >= 0) {
                    headerRefreshing();
                } else if (state == PULL_UP && m <= -2 * barHeight) {
                    footerRefreshing();
                } else {
                    reset();
                }
                return true;
        }
        return true;
    }

    private void headerRefreshing() {
        state = HEADER_REFRESHING;
        setHeaderMargin(0);
        header.setText("正在刷新...");
        headerListener.onHeaderRefresh(this);
    }

    private void footerRefreshing() {
        state = FOOTER_REFRESHING;
        setHeaderMargin(-2 * barHeight);
        footer.setText("正在加载...");
        footerListener.onFooterRefresh(this);
    }

    private void reset() {
        state = IDLE;
        setHeaderMargin(-barHeight);
        header.setText("下拉刷新");
        footer.setText("上拉加载更多");
    }

    private int headerMargin() {
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = margin;
        header.setLayoutParams(lp);
    }

    /** Hides the header after a pull-down refresh. */
    public void onHeaderRefreshComplete() {
        if (state == HEADER_REFRESHING || state == PULL_DOWN) {
            reset();
        }
    }

    /** Hides the footer after a pull-up load. */
    public void onFooterRefreshComplete() {
        if (state == FOOTER_REFRESHING || state == PULL_UP) {
            reset();
        }
    }

    /** false turns pulling down (the header refresh) off; pulling up still loads more. */
    public void setEnablePullTorefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
