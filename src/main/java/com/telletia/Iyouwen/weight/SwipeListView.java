/*
 * Routes each gesture by where it went down. A down outside the open row closes that row and
 * swallows the whole gesture; a sideways move on a SwipeItemLayout row drags that row, and the
 * release lets it settle and records whether it stayed open. Other gestures fall through to normal
 * ListView scrolling and clicks, and a pending press is cancelled when a drag or close takes over.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 侧滑删除列表: a ListView whose rows are SwipeItemLayouts. A sideways drag on a row shows its
 * menu; only one row stays open, and touching the list elsewhere closes it first.
 */
public class SwipeListView extends ListView {

    private final int touchSlop;
    private float downX, downY, lastX;
    /**
     * The row under the current gesture's down, or null when that spot holds no SwipeItemLayout.
     */
    private SwipeItemLayout touchedRow;
    private SwipeItemLayout openRow;
    private boolean swiping;
    /**
     * Set when this gesture's down only closed the open row; every later event of that gesture is
     * consumed.
     */
    private boolean closing;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private SwipeItemLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position; subtracting the first visible position gives
        // the child index.
        View row = getChildAt(position - getFirstVisiblePosition());
        return row instanceof SwipeItemLayout ? (SwipeItemLayout) row : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            swiping = false;
            closing = false;
            touchedRow = rowAt(ev.getX(), ev.getY());
            if (openRow != null && openRow != touchedRow) {
                // A touch outside the open row only closes it.
                openRow.smoothClose();
                openRow = null;
                closing = true;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchedRow != null && isSideways(ev)) {
            // Take the drag over from a clickable child of the row.
            swiping = true;
            lastX = ev.getX();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (closing) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (touchedRow == null) {
                    break;
                }
                if (!swiping && isSideways(ev)) {
                    swiping = true;
                    // Drops the press the list started on the row so the drag does not end as a
                    // click or long press.
                    cancelListPress(ev);
                }
                if (swiping) {
                    // lastX minus x is positive when the finger moves left, which opens the row: a
                    // move from 300 to 280 drags it by 20.
                    touchedRow.dragBy((int) (lastX - ev.getX()));
                    lastX = ev.getX();
                    return true;
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchedRow != null) {
                    touchedRow.settle();
                    // Uses the same half-menu test as settle, taken at the release position.
                    openRow = touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2 ? touchedRow : null;
                    swiping = false;
                    return true;
                }
                if (touchedRow != null && touchedRow == openRow && ev.getAction() == MotionEvent.ACTION_UP) {
                    // A tap on the open row's content closes it instead of opening the item.
                    if (ev.getX() < touchedRow.getWidth() - touchedRow.getScrollX()) {
                        openRow.smoothClose();
                        openRow = null;
                        cancelListPress(ev);
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Sideways means past the touch slop horizontally and more horizontal than vertical.
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void cancelListPress(MotionEvent ev) {
        // The copy, sent as a cancel, ends the list's press handling; it is recycled because
        // obtain took it from the pool.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
