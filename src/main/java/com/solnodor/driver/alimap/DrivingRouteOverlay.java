/*
 * Draws one driving route on a map. The route is a single polyline from the start, through every
 * point of every step, to the end, with optional green markers at the first point of each step.
 * addToMap creates these map objects and keeps their handles, removeFromMap takes them off, and
 * zoomToSpan frames the same points. Both flags are read when addToMap runs, so setters only
 * affect later calls to it.
 */
package com.solnodor.driver.alimap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving path on a map: a line through its steps' points from start to end, and a
 * marker at each step when node icons are on.
 */
public class DrivingRouteOverlay {

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    /**
     * Start and end are converted to map coordinates once here. The step points are converted anew
     * in each addToMap and zoomToSpan call.
     */
    private final LatLng mStart, mEnd;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = false;
    /**
     * Handle of the drawn line, or null when nothing is on the map.
     */
    private Polyline mPolyline;
    /**
     * Markers added by addToMap, kept so removeFromMap can take each one off.
     */
    private final List<Marker> mNodeMarkers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        mAMap = amap;
        mDrivePath = path;
        mStart = AMapUtil.convertToLatLng(start);
        mEnd = AMapUtil.convertToLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * A colourful line is drawn in green, a plain one in blue.
     */
    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        // The color is fixed at this moment, and the line width is 18 px.
        PolylineOptions options = new PolylineOptions().color(colorfulLine ? Color.parseColor("#3fa63a") : Color.BLUE).width(18);
        options.add(mStart);
        for (DriveStep step : mDrivePath.getSteps()) {
            // Steps with an empty point list get no marker. Hue 120 on the marker hue scale is
            // green.
            if (nodeIconVisible && !step.getPolyline().isEmpty()) {
                mNodeMarkers.add(mAMap.addMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(step.getPolyline().get(0)))
                        .icon(BitmapDescriptorFactory.defaultMarker(120.0F))));
            }
            for (LatLonPoint point : step.getPolyline()) {
                options.add(AMapUtil.convertToLatLng(point));
            }
        }
        // The end is appended after all step points, so the line always closes at the destination.
        options.add(mEnd);
        // The handle is kept so removeFromMap can remove this line.
        mPolyline = mAMap.addPolyline(options);
    }

    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            // Clearing the handle makes a second removeFromMap call skip the line.
            mPolyline = null;
        }
        for (Marker marker : mNodeMarkers) {
            marker.remove();
        }
        // Emptying the list keeps removed markers from being removed again.
        mNodeMarkers.clear();
    }

    /**
     * Moves the camera so that start, end and every step point are in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(mStart);
        builder.include(mEnd);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        // Moves the camera without animation, leaving 50 px of padding around the bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * Straight-line distance in metres between two points (haversine).
     */
    public static double calculateDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude), lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        // 6371000 is the Earth's mean radius in metres. From (0, 0) to (0, 1): dLng = 0.0174533, a
        // = sin²(0.0087266) = 7.615e-5, and the result is 2 × 6371000 × 0.0087266 ≈ 111195 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
