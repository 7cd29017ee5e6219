package com.telletia.Iyouwen.weight.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A section with a header and a content part: in the layout, the first child is the header and
 * the second the content. The content starts folded; tapping the header opens or folds it.
 */
public class ExpandableLayout extends LinearLayout {

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContentLayout();
        if (content != null) {
            content.setVisibility(GONE);
        }
        View header = getHeaderLayout();
        if (header != null) {
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    View c = getContentLayout();
                    if (c != null) {
                        c.setVisibility(c.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    }
                }
            });
        }
    }

    public View getHeaderLayout() {
        return getChildAt(0);
    }

    public View getContentLayout() {
        return getChildAt(1);
    }
}
