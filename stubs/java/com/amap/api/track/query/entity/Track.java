/* Stand-in for the AMap track SDK's Track: its points and driven distance (m) along them. */
package com.amap.api.track.query.entity;

import android.location.Location;

import java.util.List;

/**
 * Distance here is the sum of straight hops between successive points, not a value computed by the
 * service.
 */
public class Track {
    private final List<Point> points;

    public Track(List<Point> points) {
        this.points = points;
    }

    public List<Point> getPoints() {
        return points;
    }

    public TrackPoint getStartPoint() {
        return points.isEmpty() ? null : points.get(0);
    }

    public TrackPoint getEndPoint() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    public long getDistance() {
        float total = 0;
        float[] d = new float[1];
        for (int i = 1; i < points.size(); i++) {
            Location.distanceBetween(points.get(i - 1).lat, points.get(i - 1).lng, points.get(i).lat, points.get(i).lng, d);
            total += d[0];
        }
        return Math.round(total);
    }
}
