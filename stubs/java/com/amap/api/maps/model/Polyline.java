/* Stand-in for the AMap map SDK's Polyline (the map stand-in draws no line). */
package com.amap.api.maps.model;

public final class Polyline {
    public void remove() {
    }
}
