/*
 * The header and footer are plain TextViews whose layout heights hold the state. Touch moves in
 * onTouchEvent resize them, and when the finger lifts the heights decide whether startRefresh or
 * startLoadMore runs. refreshing and loading block a second trigger until stopRefresh or
 * stopLoadMore clears them, and a load is refused while a refresh runs. The footer is added on the
 * first setAdapter call.
 */
package com.telletia.Iyouwen.weight.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView. Row 0 is a header built in code that grows while the list is
 * pulled down from its top; let go past {@link #pullDistance} and
 * {@link IXListViewListener#onRefresh()} is called. The last row is a footer "点击加载更多";
 * pulling the list up from its end, or tapping the footer, calls
 * {@link IXListViewListener#onLoadMore()}. The screen ends either with {@link #stopRefresh()} /
 * {@link #stopLoadMore()}. Item positions passed to listeners count the header row.
 */
public class XListView extends ListView {

    private final TextView header;
    private final TextView footer;
    /**
     * 60dp in pixels: the header height at which a release starts a refresh, and twice the extra
     * footer pull needed to load more.
     */
    private final int pullDistance;
    private final int footerHeight;
    /**
     * Raw Y of the last touch event, or -1 when no gesture is being tracked.
     */
    private float lastY = -1;
    private boolean refreshing, loading;
    private IXListViewListener listener;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pullDistance = (int) (60 * density);
        footerHeight = (int) (48 * density);
        header = bar("下拉刷新", 0);
        footer = bar("点击加载更多", footerHeight);
        // Added as a non-selectable row at position 0, ahead of the adapter's items.
        addHeaderView(header, null, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private TextView bar(String text, int height) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xff999999);
        bar.setText(text);
        bar.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return bar;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only when there is none yet, so calling setAdapter again does not
        // add a second one.
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /** Ends a pull-down refresh: the header shrinks back out of sight. */
    public void stopRefresh() {
        refreshing = false;
        setBarHeight(header, 0);
        header.setText("下拉刷新");
    }

    /** Ends a load more: the footer shows its tap prompt again. */
    public void stopLoadMore() {
        loading = false;
        setBarHeight(footer, footerHeight);
        footer.setText("点击加载更多");
    }

    private void setBarHeight(TextView bar, int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) bar.getLayoutParams();
        // Negative heights, from upward drags on the header, are clamped to 0.
        lp.height = Math.max(0, height);
        bar.setLayoutParams(lp);
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setBarHeight(header, pullDistance);
        header.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    void startLoadMore() {
        // A load more is ignored while one is running or while a refresh is running.
        if (loading || refreshing) {
            return;
        }
        loading = true;
        setBarHeight(footer, footerHeight);
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    boolean atEnd() {
        // The adapter here counts the header and footer rows, so true means the footer row is on
        // screen.
        return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // A positive dy means the finger moved down since the last event.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int headerHeight = header.getLayoutParams().height;
                // The header grows only while row 0 is visible, and once open it also shrinks on
                // upward moves. The movement is divided by 1.8, so a 90px drag changes the height
                // by 50px.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
                    setBarHeight(header, headerHeight + (int) (dy / 1.8f));
                    header.setText(header.getLayoutParams().height >= pullDistance ? "松开刷新" : "下拉刷新");
                    // Keeps the list pinned to its top while the header changes height.
                    setSelection(0);
                    return true;
                }
                int footerNow = footer.getLayoutParams().height;
                // At the end of the list, upward moves (dy < 0) stretch the footer past its
                // resting height, and it never drops below footerHeight.
                if (!loading && atEnd() && (footerNow > footerHeight || dy < 0)) {
                    setBarHeight(footer, Math.max(footerHeight, footerNow - (int) (dy / 1.8f)));
                    // The release threshold is footerHeight + pullDistance / 2: at density 2 that
                    // is 96 + 60 = 156px.
                    footer.setText(footer.getLayoutParams().height >= footerHeight + pullDistance / 2 ? "松开加载更多" : "点击加载更多");
                    return true;
                }
                break;
            default:
                // Every other action, including up and cancel, ends the gesture and settles both
                // bars.
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height > 0) {
                    if (header.getLayoutParams().height >= pullDistance) {
                        // Past pullDistance the refresh starts and holds the header at that
                        // height; otherwise the header closes.
                        startRefresh();
                    } else {
                        setBarHeight(header, 0);
                    }
                }
                if (!loading && footer.getLayoutParams().height > footerHeight) {
                    if (footer.getLayoutParams().height >= footerHeight + pullDistance / 2) {
                        startLoadMore();
                    } else {
                        setBarHeight(footer, footerHeight);
                    }
                }
                break;
        }
        // Events not consumed above still reach ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
