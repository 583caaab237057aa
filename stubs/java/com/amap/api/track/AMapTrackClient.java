/* Stand-in for the AMap track SDK's AMapTrackClient. Terminals, tracks and their points live in
 * this process (static, shared by all clients). While gathering runs, each device fix (through
 * the location stand-in, every gather interval) is added to the current track. Every answer and
 * lifecycle callback is posted on the main thread. */
package com.amap.api.track;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK, nothing is uploaded or outlives the process: a terminal is found by its service
 * id and name joined with a slash, and terminals and tracks draw ids from one counter, so no track
 * id equals a terminal id.
 */
public class AMapTrackClient {
    private static final Map<String, Long> terminals = new HashMap<>();
    private static final Map<Long, List<Long>> tracksOfTerminal = new HashMap<>();
    private static final Map<Long, List<Point>> pointsOfTrack = new HashMap<>();
    private static long nextId = 1;
    private static final int NOTIFICATION_ID = 0x7ac4;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 2;
    private long trackId = -1;
    private boolean trackRunning;
    private AMapLocationClient gatherClient;

    public AMapTrackClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /**
     * The pack interval is ignored, since no points are uploaded.
     */
    public void setInterval(int gatherIntervalSec, int packIntervalSec) {
        gatherInterval = gatherIntervalSec;
    }

    public void setCacheSize(int sizeMb) {
    }

    public void setLocationMode(int mode) {
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Only the param's track id and notification are read, and no service is bound, so
     * onBindServiceCallback is never called here.
     */
    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        handler.post(() -> {
            if (trackRunning) {
                listener.onStartTrackCallback(2007, "轨迹服务已经启动");
                return;
            }
            trackRunning = true;
            trackId = param.trackId;
            if (param.notification != null) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(NOTIFICATION_ID, param.notification);
            }
            listener.onStartTrackCallback(2005, "启动服务成功");
        });
    }

    public void startGather(OnTrackLifecycleListener listener) {
        handler.post(() -> {
            if (!trackRunning) {
                listener.onStartGatherCallback(2008, "轨迹服务未启动");
                return;
            }
            if (gatherClient != null) {
                listener.onStartGatherCallback(2009, "定位采集已经开启");
                return;
            }
            try {
                gatherClient = new AMapLocationClient(context);
            } catch (Exception e) {
                listener.onStartGatherCallback(2011, e.toString());
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(gatherInterval * 1000L);
            option.setNeedAddress(false);
            gatherClient.setLocationOption(option);
            gatherClient.setLocationListener(location -> {
                List<Point> points = pointsOfTrack.get(trackId);
                if (location.getErrorCode() == 0 && points != null) {
                    points.add(new Point(location.getLatitude(), location.getLongitude(), System.currentTimeMillis()));
                }
            });
            gatherClient.startLocation();
            listener.onStartGatherCallback(2010, "定位采集开启成功");
        });
    }

    /**
     * The param is not read.
     */
    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        handler.post(() -> {
            if (gatherClient != null) {
                gatherClient.onDestroy();
                gatherClient = null;
                listener.onStopGatherCallback(2013, "定位采集停止成功");
            }
            trackRunning = false;
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            listener.onStopTrackCallback(2014, "停止服务成功");
        });
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        handler.post(() -> {
            Long tid = terminals.get(request.getServiceId() + "/" + request.getTerminalName());
            listener.onQueryTerminalCallback(new QueryTerminalResponse(tid == null ? -1 : tid));
        });
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        handler.post(() -> {
            String key = request.getServiceId() + "/" + request.getTerminalName();
            if (terminals.containsKey(key)) {
                listener.onCreateTerminalCallback(new AddTerminalResponse(-1, "终端已存在"));
                return;
            }
            long tid = nextId++;
            terminals.put(key, tid);
            tracksOfTerminal.put(tid, new ArrayList<>());
            listener.onCreateTerminalCallback(new AddTerminalResponse(tid, null));
        });
    }

    public void addTrack(AddTrackRequest request, OnTrackListener listener) {
        handler.post(() -> {
            List<Long> tracks = tracksOfTerminal.get(request.getTerminalId());
            if (tracks == null) {
                listener.onAddTrackCallback(new AddTrackResponse(-1, "终端不存在"));
                return;
            }
            long trid = nextId++;
            tracks.add(trid);
            pointsOfTrack.put(trid, new ArrayList<>());
            listener.onAddTrackCallback(new AddTrackResponse(trid, null));
        });
    }

    /** Tracks of the terminal (or the one asked for) with points inside the time window. */
    public void queryTerminalTrack(QueryTrackRequest request, OnTrackListener listener) {
        handler.post(() -> {
            List<Long> trids = tracksOfTerminal.get(request.getTerminalId());
            if (trids == null) {
                listener.onQueryTrackCallback(new QueryTrackResponse(null, "终端不存在"));
                return;
            }
            List<Track> tracks = new ArrayList<>();
            for (long trid : trids) {
                if (request.getTrackId() != -1 && request.getTrackId() != trid) continue;
                List<Point> inWindow = new ArrayList<>();
                for (Point p : pointsOfTrack.get(trid)) {
                    if (p.getTime() >= request.getStartTime() && p.getTime() <= request.getEndTime()) inWindow.add(p);
                }
                if (!inWindow.isEmpty()) {
                    tracks.add(new Track(request.isWithPoints() ? inWindow : new ArrayList<>()));
                }
            }
            listener.onQueryTrackCallback(new QueryTrackResponse(tracks, null));
        });
    }
}
