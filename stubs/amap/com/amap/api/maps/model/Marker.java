// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Marker: a marker placed on an AMap.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }
}
