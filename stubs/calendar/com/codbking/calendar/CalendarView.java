// Stand-in for the codbking calendar widget's com.codbking.calendar.CalendarView: a 7 x 6 grid of day cells built by
// the CaledarAdapter; a tap selects the day and reports it to the OnItemClickListener.
package com.codbking.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CalendarView extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<CalendarBean> data;
    private OnItemClickListener onItemClickListener;
    private int selected = -1;

    public CalendarView(Context context) {
        super(context);
        setWillNotDraw(false);
        selectionPaint.setColor(0x331e90ff);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows the cells, reusing the cell views, and selects the given position (-1: none). */
    void setData(List<CalendarBean> data, CaledarAdapter adapter, int select) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(old, this, data.get(i));
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, CalendarView.this.data.get(position));
                    }
                }
            });
        }
        while (getChildCount() > data.size()) {
            removeViewAt(getChildCount() - 1);
        }
        select(select);
    }

    void select(int position) {
        if (selected >= 0 && selected < getChildCount()) {
            getChildAt(selected).setSelected(false);
        }
        selected = position;
        if (selected >= 0 && selected < getChildCount()) {
            getChildAt(selected).setSelected(true);
        }
        invalidate();
    }

    /** {left, top, right, bottom} of the selected cell, or zeros. */
    int[] getSelectPosition() {
        if (selected < 0 || selected >= getChildCount()) {
            return new int[4];
        }
        View v = getChildAt(selected);
        return new int[]{v.getLeft(), v.getTop(), v.getRight(), v.getBottom()};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int cellW = width / 7;
        int cellH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellH = Math.max(cellH, child.getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        int rows = (getChildCount() + 6) / 7;
        setMeasuredDimension(width, resolveSize(rows * cellH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (i % 7) * child.getMeasuredWidth();
            int y = (i / 7) * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] r = getSelectPosition();
        if (r[2] > r[0]) {
            canvas.drawRect(r[0], r[1], r[2], r[3], selectionPaint);
        }
    }
}
