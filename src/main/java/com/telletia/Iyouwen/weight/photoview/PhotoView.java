/*
 * Keeps the image placement in three matrices: baseMatrix fits the drawable into the view,
 * zoomMatrix holds the user's zoom and pan on top of it, and drawMatrix, the product of both, is
 * the one ImageView draws with. Touch events go to a scale detector and, when no pinch is in
 * progress, to a gesture detector. Both detectors end in zoomBy or in a translation of zoomMatrix
 * followed by apply, which moves the image back so it leaves no gap at an edge. fit resets both
 * matrices whenever the drawable or the view size changes.
 */
package com.telletia.Iyouwen.weight.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片: the image first fits the view; two fingers zoom it (1x to 4x), a double tap
 * switches between 1x and 2x at the tapped point, one finger moves a zoomed image, and a single
 * tap clicks the view.
 */
public class PhotoView extends ImageView {

    /**
     * Upper bound for getScale; the lower bound of 1 is set in zoomBy.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale reuses to read matrix values.
     */
    private final float[] values = new float[9];
    private final RectF bounds = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The parent's setScaleType is called because ImageView applies the image matrix only in
        // MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, which
                // taps and scrolls need.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // At about 1x (within 0.01) the image zooms to 2x; otherwise it goes back to 1x,
                // so at scale 3 the factor is 1/3.
                zoomBy(scale > 1.01f ? 1f / scale : 2f / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only when zoomed. The distances are negated because
                // GestureDetector reports the previous position minus the current one.
                if (getScale() <= 1.01f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    /** Zoom relative to the fitted image. */
    public float getScale() {
        zoomMatrix.getValues(values);
        // zoomMatrix only scales evenly and translates, so MSCALE_X is the zoom factor.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the resulting scale to 1..4 and adjusts the factor to reach it. At 3.5x a pinch
        // factor of 1.5 would give 5.25, so the scale is clamped to 4 and the factor becomes 4/3.5
        // ≈ 1.14.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        factor = target / getScale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Applies base + zoom, keeping the image over the view (no empty gap at an edge). */
    private void apply() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (d != null) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = fix(bounds.left, bounds.right, getWidth());
            float dy = fix(bounds.top, bounds.bottom, getHeight());
            // The correction also goes into zoomMatrix, so the next gesture starts from the
            // corrected position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
        if (getParent() != null) {
            // A zoomed image keeps the finger (a surrounding pager does not turn the page).
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
    }

    private static float fix(float start, float end, int size) {
        // When the image is no larger than the view on this axis, it is centred: an image spanning
        // 100..400 in a 600 view moves by (600-300)/2-100 = 50. When it is larger, an edge that
        // has moved inside the view is pulled back to the view's edge.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void fit() {
        if (baseMatrix == null) {
            // Called from the ImageView constructor, before this view's fields exist.
            return;
        }
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size (colour drawables report -1),
        // both matrices stay at identity.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        drawMatrix.set(baseMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event. The gesture detector is skipped during a pinch, so
        // a pinch is not also taken as a pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Every event is consumed; clicks come only from onSingleTapConfirmed through
        // performClick.
        return true;
    }
}
