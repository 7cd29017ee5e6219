/*
 * Sets both corner radii of the parent RoundCornersImageView to 8dp at construction.
 */
package com.telletia.Iyouwen.weight.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.telletia.Iyouwen.weight.RoundCornersImageView;

/**
 * Image with rounded corners of 8dp (user and teacher icons).
 */
public class RoundedImageView extends RoundCornersImageView {

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // dp converted to pixels: on a density-3 screen, 8dp is 24px.
        float r = 8 * getResources().getDisplayMetrics().density;
        setRadius(r, r);
    }
}
