// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate: a camera move, applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(Float zoom, LatLngBounds bounds, int padding) {
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, from the current one on a view of width x height pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(current.target, clamp(zoom));
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double w = Math.max(width, 512) - 2 * padding;
        double h = Math.max(height, 512) - 2 * padding;
        double lngSpan = Math.max(ne.longitude - sw.longitude, 1e-6);
        double latSpan = Math.max(ne.latitude - sw.latitude, 1e-6);
        // at zoom z the world is 256 * 2^z pixels wide
        double zx = Math.log(Math.max(w, 1) * 360 / (256 * lngSpan)) / Math.log(2);
        double zy = Math.log(Math.max(h, 1) * 180 / (256 * latSpan)) / Math.log(2);
        return new CameraPosition(center, clamp((float) Math.min(zx, zy)));
    }

    private static float clamp(float z) {
        return Math.max(3f, Math.min(19f, z));
    }
}
