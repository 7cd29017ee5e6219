/*
 * Rounds an ImageView's picture into a circle: ImageView draws into an offscreen bitmap of the
 * view's size, and that bitmap is then painted through a shader as one circle centred in the
 * padded area.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws whatever the ImageView would draw (bitmap, resource or a Glide drawable, with its
 * scale type) clipped to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Offscreen copy of the view's normal drawing, reused for as long as the view keeps its size.
     */
    private Bitmap buffer;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Nothing is drawn without a drawable, and createBitmap rejects a zero width or height.
        if (getDrawable() == null || w <= 0 || h <= 0) {
            return;
        }
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Clears the last frame to transparent so any area the new picture does not cover stays
        // empty.
        buffer.eraseColor(0);
        super.onDraw(new Canvas(buffer));
        paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float cx = (w + getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = (h + getPaddingTop() - getPaddingBottom()) / 2f;
        // E.g. 100x80 with padding 10 on each side gives centre (50, 40) and radius min(80, 60) /
        // 2 = 30.
        float r = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(cx, cy, r, paint);
    }
}
