/* Stand-in for the AMap track SDK's Point: a track point as a query returns it. */
package com.amap.api.track.query.entity;

public class Point extends TrackPoint {
    public Point(double lat, double lng, long time) {
        super(lat, lng, time);
    }
}
