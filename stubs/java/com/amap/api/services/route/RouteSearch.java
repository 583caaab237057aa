/* Stand-in for the AMap search SDK's RouteSearch. A driving route is the straight line from the
 * start through the passed-by points to the end, in one step; the result is posted to the listener
 * on the main thread. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No request leaves the process, unlike the SDK, whose route service returns paths that follow
 * roads; the query's mode, avoid areas and avoid road change nothing here.
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        if (from == null || to == null) {
            handler.post(() -> listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from);
        if (query.passedBy != null) line.addAll(query.passedBy);
        line.add(to);
        DrivePath path = new DrivePath(Collections.singletonList(new DriveStep(line)));
        DriveRouteResult result = new DriveRouteResult(from, to, Collections.singletonList(path));
        handler.post(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedByPoints;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }
}
