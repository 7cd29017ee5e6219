/*
 * Drives pulls by moving margins rather than scrolling: the header sits above the child with a top
 * margin of minus one bar height, the footer sits below it with the same negative bottom margin,
 * and setOffset shifts both together. Intercept watches each gesture's moves until detectPull sees
 * a pull past the touch slop at an edge the child cannot scroll past. From then on, onTouchEvent
 * follows the finger, and on release it either starts a refresh through the listener or hides the
 * bars. While refreshing is set, touches go to the child until onRefreshComplete.
 */
package com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around a scrolling view T made by the subclass. Pulling T down from
 * its top (Mode.PULL_FROM_START or BOTH) and letting go past the header's height calls
 * {@link OnRefreshListener2#onPullDownToRefresh}; pulling it up from its end (PULL_FROM_END or
 * BOTH) calls {@link OnRefreshListener2#onPullUpToRefresh}. {@link #onRefreshComplete()} hides
 * the header or footer again. Header and footer are {@link LoadingLayout}s built in code.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header, footer;
    /**
     * barHeight is 50 dp in pixels; touchSlop is the system distance a finger must move before it
     * counts as a drag.
     */
    private final int barHeight, touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private int pulling; // 0 none, 1 down, -1 up
    /**
     * Set by the release that calls the listener and cleared by onRefreshComplete; while it is
     * set, the container neither intercepts nor handles pulls.
     */
    private boolean refreshing;
    private float downY, lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLayout(context, "上拉加载更多", "松开加载", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        // The child is built from the container's own attributes; clearing its id leaves any
        // layout id to the container alone.
        refreshableView.setId(View.NO_ID);
        LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        hp.topMargin = -barHeight;
        addView(header, hp);
        // A height of 0 with weight 1 lets the child fill whatever space the bars leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LayoutParams fp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        fp.bottomMargin = -barHeight;
        addView(footer, fp);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** The refresh or load the listener was called for has ended. */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        // Back to the resting offset, with header and footer each hidden by one bar height.
        setOffset(-barHeight);
        header.reset();
        footer.reset();
    }

    private int offset() {
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setOffset(int margin) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = margin;
        header.setLayoutParams(lp);
        LayoutParams fp = (LayoutParams) footer.getLayoutParams();
        // Keeps header and footer in step: with barHeight 100, a header margin of -100 gives the
        // footer -100 (hidden), and -200 gives it 0 (fully shown).
        fp.bottomMargin = -2 * barHeight - margin;
        footer.setLayoutParams(fp);
    }

    /** Decides from a move whether this gesture pulls the header down or the footer up. */
    private boolean detectPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Only a move beyond the slop, toward an edge the mode allows and the child can no longer
        // scroll past, sets the direction; otherwise pulling keeps its value.
        if (dy > touchSlop && mode.allowsStart() && !refreshableView.canScrollVertically(-1)) {
            pulling = 1;
        } else if (dy < -touchSlop && mode.allowsEnd() && !refreshableView.canScrollVertically(1)) {
            pulling = -1;
        }
        lastY = ev.getY();
        return pulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener there is nothing to refresh, so gestures reach the child unchanged.
        if (refreshing || listener == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            pulling = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true hands the rest of the gesture to onTouchEvent.
            return detectPull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || listener == null) {
            return super.onTouchEvent(ev);
        }
        if (pulling == 0) {
            // A gesture no child took (e.g. below the last cell) still comes here and may pull.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = lastY = ev.getY();
                return true;
            }
            return ev.getAction() == MotionEvent.ACTION_MOVE && detectPull(ev) || super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The bar moves half as far as the finger: a 40 px drag down raises the margin by 20.
            int margin = offset() + (int) ((ev.getY() - lastY) / 2);
            lastY = ev.getY();
            if (pulling == 1) {
                // Clamped so a pull down never moves the header above its resting place; a pull up
                // is clamped from the other side.
                setOffset(Math.max(-barHeight, margin));
                // Ready once the header is fully in view, at margin 0.
                header.setReady(offset() >= 0);
            } else {
                setOffset(Math.min(-barHeight, margin));
                // Ready once the footer is fully in view, which is when the header margin reaches
                // two bar heights up.
                footer.setReady(offset() <= -2 * barHeight);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release or cancel past the threshold keeps the bar shown and calls the listener;
            // anything short of it snaps back through onRefreshComplete.
            if (pulling == 1 && offset() >= 0) {
                refreshing = true;
                setOffset(0);
                header.setRefreshing();
                listener.onPullDownToRefresh(this);
            } else if (pulling == -1 && offset() <= -2 * barHeight) {
                refreshing = true;
                setOffset(-2 * barHeight);
                footer.setRefreshing();
                listener.onPullUpToRefresh(this);
            } else {
                onRefreshComplete();
            }
        }
        return true;
    }

    /** Header / footer bar: one label for each state of a pull. */
    static class LoadingLayout extends TextView implements ILoadingLayout {

        private CharSequence pullLabel, releaseLabel, refreshingLabel, lastUpdatedLabel;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xff999999);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            reset();
        }

        void reset() {
            // Once a last-updated label is set, it shows on a second line under the pull label.
            setText(lastUpdatedLabel == null ? pullLabel : pullLabel + "\n" + lastUpdatedLabel);
        }

        void setReady(boolean ready) {
            if (ready) {
                setText(releaseLabel);
            } else {
                reset();
            }
        }

        void setRefreshing() {
            setText(refreshingLabel);
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            setTypeface(tf);
        }

        @Override
        public void setLoadingDrawable(Drawable imageDrawable) {
            setCompoundDrawablesWithIntrinsicBounds(imageDrawable, null, null, null);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            // New labels take effect on the next reset, setReady or setRefreshing call.
            pullLabel = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
        }
    }
}
