package com.telletia.Iyouwen.weight.doodle.action;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 自由画笔: a free-hand stroke through every point, smoothed with quadratic curves.
 */
public class MyPath extends Action {

    private final Path path = new Path();
    private float lastX, lastY;

    public MyPath(Float x, Float y, Integer color, Integer size) {
        super(x, y, color, size);
        path.moveTo(x, y);
        // A tap with no move still leaves a dot.
        path.lineTo(x + 0.5f, y + 0.5f);
        lastX = x;
        lastY = y;
    }

    @Override
    public void onMove(float x, float y) {
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
