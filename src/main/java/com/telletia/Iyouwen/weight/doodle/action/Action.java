package com.telletia.Iyouwen.weight.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One shape on the whiteboard, grown point by point while it is drawn. Subclasses are registered
 * for an action type with SupportActionType and must keep the (Float, Float, Integer, Integer)
 * constructor: start point, colour, stroke size.
 */
public abstract class Action {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Action(Float startX, Float startY, Integer color, Integer size) {
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The shape follows the pointer to (x, y). */
    public abstract void onMove(float x, float y);

    public abstract void onDraw(Canvas canvas);
}
