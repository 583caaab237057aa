/* Stand-in for the AMap map SDK's MyLocationStyle (the map stand-in draws no my-location dot). */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
