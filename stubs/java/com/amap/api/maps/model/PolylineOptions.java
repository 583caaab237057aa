/* Stand-in for the AMap map SDK's PolylineOptions (the map stand-in draws no line). */
package com.amap.api.maps.model;

public final class PolylineOptions {
    public PolylineOptions setDottedLine(boolean dottedLine) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions add(LatLng... points) {
        return this;
    }
}
