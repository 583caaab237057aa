/* Stand-in for the AMap navigation SDK's AMapNavi. Initialisation succeeds at once; a driving
 * route (straight line) is found when the device has a last known location (Android's
 * LocationManager) and a destination is given; started navigation follows the device's fixes and
 * arrives once one comes within ARRIVAL_RADIUS_M of the route's destination. Every listener call
 * is posted on the main thread. */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final long FIX_INTERVAL_MS = 1000;
    private static final float ARRIVAL_RADIUS_M = 100;
    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng destination;
    private final Runnable watchArrival = new Runnable() {
        @Override
        public void run() {
            Location here = AMapLocationClient.lastKnownLocation(context);
            float[] distance = {Float.MAX_VALUE};
            if (here != null) {
                Location.distanceBetween(here.getLatitude(), here.getLongitude(), destination.latitude,
                        destination.longitude, distance);
            }
            if (distance[0] > ARRIVAL_RADIUS_M) {
                handler.postDelayed(this, FIX_INTERVAL_MS);
                return;
            }
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
        }
    };

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onInitNaviSuccess();
        });
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) instance = new AMapNavi(context);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean isUseInnerVoice, boolean isCallBackText) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** From the current position; fails with 3 (no start) or 6 (no destination). */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // Unlike the SDK, which plans a road route, this stub only checks for a last known device
        // location and a non-empty destination list. Waypoints and strategy are ignored, and
        // success always reports the single route id 12.
        int error = AMapLocationClient.lastKnownLocation(context) == null ? 3 : to == null || to.isEmpty() ? 6 : 0;
        destination = error == 0 ? to.get(to.size() - 1) : null;
        if (error != 0) {
            handler.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(error);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            });
            return false;
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(new int[]{12});
                l.onCalculateRouteSuccess(new AMapCalcRouteResult());
            }
        });
        return true;
    }

    /** Needs a calculated route; then checks the device's fix every FIX_INTERVAL_MS until arrival. */
    public boolean startNavi(int naviType) {
        if (destination == null) return false;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
        });
        handler.removeCallbacks(watchArrival);
        // Only the device's last known fix is polled. naviType goes to the listeners, but no
        // emulated drive is run, unlike the SDK.
        handler.postDelayed(watchArrival, FIX_INTERVAL_MS);
        return true;
    }
}
