/* Stand-in for the AMap track SDK's TrackPoint: a gathered position and its time (ms). */
package com.amap.api.track.query.entity;

public class TrackPoint {
    final double lat;
    final double lng;
    final long time;

    public TrackPoint(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }
}
