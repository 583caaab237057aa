/* Stand-in for the AMap navigation SDK's NaviLatLng (the emulated drive needs no coordinates). */
package com.amap.api.navi.model;

public class NaviLatLng {
    public NaviLatLng(double latitude, double longitude) {
    }
}
