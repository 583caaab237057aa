/* Stand-in for the AMap navigation SDK's AMapNavi. Initialisation succeeds at once; a driving
 * route (straight line) is found when the device has a last known location (Android's
 * LocationManager) and a destination is given; started navigation is an emulated drive that
 * reaches the destination after a short delay. Every listener call is posted on the main thread. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final long ARRIVAL_DELAY_MS = 3000;
    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean routeCalculated;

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
        int error = AMapLocationClient.lastKnownLocation(context) == null ? 3 : to == null || to.isEmpty() ? 6 : 0;
        routeCalculated = error == 0;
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

    /** Needs a calculated route; the destination is reached ARRIVAL_DELAY_MS later. */
    public boolean startNavi(int naviType) {
        if (!routeCalculated) return false;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
        });
        handler.postDelayed(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
        }, ARRIVAL_DELAY_MS);
        return true;
    }
}
