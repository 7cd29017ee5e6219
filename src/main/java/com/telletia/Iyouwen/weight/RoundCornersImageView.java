/*
 * Draws an ImageView with rounded corners. When a radius is set, ImageView draws into an offscreen
 * bitmap of the view's size, and that bitmap is painted through a shader as one rounded rectangle
 * over the padded area; with no radius it draws as a plain ImageView.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: draws whatever the ImageView would draw (with its scale type) inside a rounded
 * rectangle of the radii given to {@link #setRadius(float, float)} (pixels; 0 = square corners).
 */
public class RoundCornersImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Bitmap buffer;
    private float radiusX, radiusY;

    public RoundCornersImageView(Context context) {
        super(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float rx, float ry) {
        radiusX = rx;
        radiusY = ry;
        // Redraws with the new radii; one of them above 0 is enough to switch to the buffered
        // path.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // With both radii 0 or less, the view draws normally and needs no buffer.
        if (radiusX <= 0 && radiusY <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (getDrawable() == null || w <= 0 || h <= 0) {
            return;
        }
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Clears the previous frame so any area the picture does not cover stays transparent.
        buffer.eraseColor(0);
        super.onDraw(new Canvas(buffer));
        paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // E.g. 120x90 with padding 8 gives the rect (8, 8, 112, 82).
        rect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
    }
}
