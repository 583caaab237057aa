/*
 * Queries a terminal's recorded tracks over a time range and draws them on a map. searchAndDraw
 * resolves the terminal name to a terminal id and caches the id with its name, so a repeat search
 * for the same name goes straight to the track query. startQueryTrack fetches all tracks in the
 * range, removes the lines drawn before and draws each track that has points through
 * drawTrackOnMap, which records the new lines in polylines. The caller learns every outcome only
 * through TrackListener.onResult, called from the SDK callbacks.
 */
package com.solnodor.driver.alimap.lieying;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.entity.TrackPoint;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.lieying.util.MapResult;
import com.solnodor.driver.alimap.lieying.util.SimpleOnTrackListener;
import com.solnodor.driver.alimap.lieying.util.TrackListener;
import com.solnodor.driver.base.MyYhdApp;

import java.util.LinkedList;
import java.util.List;

/**
 * Single instance with one list of drawn lines, so a search on any MapView removes the lines drawn
 * by the search before it.
 */
public class TrackSearchUtil {

    /**
     * 打印日志的TAG
     */
    private static final String TAG = TrackSearchUtil.class.getName();
    /**
     * 初始AMapTrackClient时遇到的错误信息
     */
    private String mInitErrorMsg;
    /**
     * Lines drawn by the last query that returned tracks; they are removed from the map before the
     * next draw.
     */
    private List<Polyline> polylines = new LinkedList<>();
    private AMapTrackClient aMapTrackClient;
    /**
     * Set by a successful terminal lookup of amapTerminalName. Later calls for the same name skip
     * the lookup.
     */
    private long amapTid = -1;
    /**
     * The name that amapTid belongs to; terminalName must be non-null, since searchAndDraw calls
     * equals on it.
     */
    private String amapTerminalName;

    private static final TrackSearchUtil instance = new TrackSearchUtil();

    public static TrackSearchUtil getInstance() {
        return instance;
    }

    private TrackSearchUtil() {
        try {
            Context context = MyYhdApp.getInstance().getApplicationContext();
            //初始化隐私合规权限
            AMapTrackClient.updatePrivacyAgree(context, true);
            AMapTrackClient.updatePrivacyShow(context, true, true);
            aMapTrackClient = new AMapTrackClient(context);
            aMapTrackClient.setInterval(5, 30);
        } catch (Exception ex) {
            LogUtils.i(TAG, "init AMapTrackClient error");
            mInitErrorMsg = ex.toString();
        }
    }


    public void searchAndDraw(MapView mapView, String terminalName, long startTime, long endTime,
                              TrackListener trackListener) {

        // Each result from this class carries a boolean, which is true only for the summary of
        // drawn tracks.
        if (mInitErrorMsg != null) {
            trackListener.onResult(new MapResult(mInitErrorMsg, false));
            return;
        }

        Log.i(TAG, "searchAndDraw,terminalName:" + terminalName);

        // Cache hit: the terminal lookup is skipped only when an id is known and the name matches;
        // a different name triggers a new lookup.
        if (amapTid != -1 && terminalName.equals(amapTerminalName)) {
            startQueryTrack(mapView, startTime, endTime, trackListener);
        } else {
            //参数 - aid：轨迹服务的唯一标识。可以直接将服务添加到轨迹服务查询列表，并获取轨迹服务ID。
            // terminalName：终端名称，同一个轨迹服务下唯一
            aMapTrackClient.queryTerminal(new QueryTerminalRequest(Const.ALIMAP_SERVICE_ID, terminalName), new SimpleOnTrackListener() {
                @Override
                public void onQueryTerminalCallback(QueryTerminalResponse response) {
                    if (response.isSuccess()) {
                        if (response.isTerminalExist()) {
                            // Cached only when the terminal exists; a missing terminal or a failed
                            // lookup leaves the earlier id and name in place.
                            amapTid = response.getTid();
                            amapTerminalName = terminalName;
                            //启动 轨迹查询 - 根据服务id和终端id
                            startQueryTrack(mapView, startTime, endTime, trackListener);
                        } else {
                            trackListener.onResult(new MapResult("Terminal不存在", false));
                        }
                    } else {
                        trackListener.onResult(new MapResult(response.getErrorMsg(), false));
                    }
                }
            });
        }
    }

    private void startQueryTrack(MapView mapView, long startTime, long endTime,
                                 TrackListener trackListener) {
        // Guard against an unresolved terminal id; no track query is sent without one.
        if (amapTid == -1) {
            trackListener.onResult(new MapResult(mInitErrorMsg, false));
            return;
        }

        Log.i(TAG, "startQueryTrack,amapTid:" + amapTid + ",startTime:" + startTime + ",endTime:" + endTime);
        //当前轨迹
        QueryTrackRequest queryTrackRequest = new QueryTrackRequest(
                Const.ALIMAP_SERVICE_ID,//轨迹服务ID
                amapTid,//终端ID
                -1,//轨迹ID，-1 查询所有轨迹
                startTime,// 开始时间（时间戳，毫秒）
                endTime,// 结束时间（时间戳，毫秒）
                1,
                1,
                0,
                0,
                1,
                200,
                1,
                1,
                100);

        // The callback runs asynchronously, so drawing and the result both happen after this
        // method returns.
        aMapTrackClient.queryTerminalTrack(queryTrackRequest, new SimpleOnTrackListener() {
            @Override
            public void onQueryTrackCallback(QueryTrackResponse response) {
                if (response.isSuccess()) {
                    List<Track> tracks = response.getTracks();
                    // This check runs before clearing, so an empty result leaves the previous
                    // lines on the map.
                    if (tracks == null || tracks.isEmpty()) {
                        trackListener.onResult(new MapResult("未获取到轨迹", false));
                        return;
                    }
                    // Each line is removed from the map before the list is cleared, so a new
                    // search replaces the old drawing instead of overlaying it.
                    if (polylines != null) {
                        for (Polyline polyline : polylines) {
                            polyline.remove();
                        }
                        polylines.clear();
                    }

                    //所有轨迹都没有轨迹点时为true
                    boolean hasNoPoint = true;
                    // Tracks without points are skipped, but any one track with points counts as a
                    // result.
                    for (Track track : tracks) {
                        List<Point> points = track.getPoints();
                        if (points == null || points.isEmpty()) {
                            //这条轨迹没有任何轨迹点，跳过
                            continue;
                        }
                        drawTrackOnMap(mapView, points, track.getStartPoint(), track.getEndPoint());
                        hasNoPoint = false;
                    }

                    // Failure is reported only when every returned track lacked points.
                    if (hasNoPoint) {
                        trackListener.onResult(new MapResult(
                                "所有轨迹都无轨迹点，请尝试放宽过滤限制，如：关闭绑路模式", false));
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // The count and the distances cover all returned tracks, including skipped
                        // ones; for distances 1200, 0 and 850 the text ends
                        // "3条轨迹，每条轨迹行驶距离分别为：1200m,0m,850m".
                        sb.append("共查询到").append(tracks.size()).append("条轨迹，每条轨迹行驶距离分别为：");
                        for (Track track : tracks) {
                            sb.append(track.getDistance()).append("m,");
                        }
                        // Drops the trailing comma; tracks is non-empty here, so at least one "m,"
                        // was appended.
                        sb.deleteCharAt(sb.length() - 1);
                        trackListener.onResult(new MapResult(sb.toString(), true));
                    }

                } else {
                    trackListener.onResult(new MapResult("查询历史轨迹失败，" + response.getErrorMsg(),
                            false));
                }
            }
        });
    }

    /**
     * Builds one solid, textured line through the points in their given order and keeps its
     * Polyline so that the next query can remove it.
     */
    private void drawTrackOnMap(MapView mapView, List<Point> points, TrackPoint startPoint, TrackPoint endPoint) {
        PolylineOptions polylineOptions = new PolylineOptions();

        polylineOptions.setDottedLine(false);//不使用虚线
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.amap_custtexture));
        polylineOptions.color(Color.parseColor("#aaaaaa")).width(40);// 折线的颜色和宽度
        for (Point point : points) {
            polylineOptions.add(new LatLng(point.getLat(), point.getLng()));
        }
        //添加 线
        Polyline polyLine = mapView.getMap().addPolyline(polylineOptions);
        polylines.add(polyLine);

    }


}
