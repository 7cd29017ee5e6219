// Stand-in for the AMap 3D map SDK's com.amap.api.maps.MapView: a plain View (no map tiles are drawn) that owns an
// AMap and forwards the activity lifecycle to it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;
    private boolean paused;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.moveCamera(CameraUpdateFactory.zoomTo(savedInstanceState.getFloat("amap.zoom")));
        }
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        created = false;
        map.stopLocating();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat("amap.zoom", map.getCameraPosition().zoom);
    }

    /** Draws a plain backdrop with the camera centre and the markers as dots (no tiles). */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        if (!created || paused) {
            return;
        }
        CameraPosition c = map.getCameraPosition();
        double scale = 256 * Math.pow(2, c.zoom) / 360.0;
        paint.setColor(Color.RED);
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getPosition() == null) {
                continue;
            }
            float x = (float) (getWidth() / 2 + (m.getPosition().longitude - c.target.longitude) * scale);
            float y = (float) (getHeight() / 2 - (m.getPosition().latitude - c.target.latitude) * scale);
            canvas.drawCircle(x, y, 12, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28);
        canvas.drawText(String.format(java.util.Locale.US, "%.5f, %.5f  z%.1f", c.target.latitude, c.target.longitude, c.zoom), 16, 40, paint);
    }
}
