package com.telletia.Iyouwen.weight.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * {@link XListView} that also loads more by itself once a scroll comes to rest with the footer in
 * view, without a pull or a tap.
 */
public class XListView2 extends XListView {

    private boolean scrolledToEnd;

    public XListView2(Context context) {
        this(context, null);
    }

    public XListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && scrolledToEnd) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a list longer than the screen counts: a short list would load on every touch.
                scrolledToEnd = firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            }
        });
    }
}
