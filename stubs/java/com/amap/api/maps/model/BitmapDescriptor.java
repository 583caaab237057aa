/* Stand-in for the AMap map SDK's BitmapDescriptor (the map stand-in draws no image). */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
