package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MyLocationStyle: the style of the my-location dot as plain state.
 */
public class MyLocationStyle {
    boolean showMyLocation = true;
    long interval = 1000;
    int myLocationType;
    int strokeColor;
    int radiusFillColor;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
