/*
 * Starts and stops real-time location reporting to the AMap track service for a driver's route.
 * startTrack looks up the terminal named by the phone number and creates it if it is absent. It
 * then reuses the track id cached for the route serial number, or adds a new track and caches its
 * id. Finally it starts the report task, with a notification on Android 8.0 and later. The shared
 * onTrackListener starts gathering after each start-track callback and keeps isServiceRunning and
 * isGatherRunning in step with the status codes. All of this state lives in the one instance
 * created at class load, so each startTrack overwrites terminalId and mTrackId.
 */
package com.solnodor.driver.alimap.lieying;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.lieying.util.MapResult;
import com.solnodor.driver.alimap.lieying.util.SimpleOnTrackLifecycleListener;
import com.solnodor.driver.alimap.lieying.util.SimpleOnTrackListener;
import com.solnodor.driver.alimap.lieying.util.TrackListener;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.CacheManager;
import com.solnodor.driver.order.OrderNavigationActivity;

/**
 * 轨迹运行管理
 */
public class TrackReportUtil {

    /**
     * 打印日志的TAG
     */
    private static final String TAG = TrackReportUtil.class.getName();


    /**
     * Built in the constructor; if construction throws, mInitErrorMsg is set and startTrack
     * reports that error instead of using this client.
     */
    private AMapTrackClient aMapTrackClient;

    /**
     * 初始AMapTrackClient时遇到的错误信息
     */
    private String mInitErrorMsg;


    /**
     * 服务运行状态
     */
    private boolean isServiceRunning = false;

    /**
     * 采集运行状态
     */
    private boolean isGatherRunning = false;

    /**
     * 轨迹监听器
     */
    private final OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {

        // Only logs; no state depends on the bind result.
        @Override
        public void onBindServiceCallback(int status, String message) {
            LogUtils.i(TAG, "onBindServiceCallback,status:" + status + " msg:" + message);
        }

        @Override
        public void onStartTrackCallback(int status, String message) {
            // Statuses 2005, 2006 and 2007 set the service flag; any other status leaves it as it
            // was.
            LogUtils.i(TAG, "onStartTrackCallback,status:" + status + " msg:" + message);
            // 如果状态码为2007，则说明已经开启当前终端的服务
            if (status == 2005 || status == 2006) {
                isServiceRunning = true;
            } else if (status == 2007) {
                isServiceRunning = true;
            }
            //开启 收集服务
            aMapTrackClient.setTrackId(mTrackId);
            aMapTrackClient.startGather(onTrackListener);
        }

        @Override
        public void onStopTrackCallback(int status, String message) {
            LogUtils.i(TAG, "onStopTrackCallback,status:" + status + " msg:" + message);
            // Only status 2014 clears both flags, so stopTrack does nothing again until a new
            // start callback sets the service flag.
            if (status == 2014) {
                isServiceRunning = false;
                isGatherRunning = false;
            }

        }

        @Override
        public void onStartGatherCallback(int status, String message) {
            LogUtils.i(TAG, "onStartGatherCallback,status:" + status + " msg:" + message);
            // Statuses 2009 and 2010 both mark gathering as running.
            if (status == 2010) {
                isGatherRunning = true;
            } else if (status == 2009) {
                isGatherRunning = true;
            }
        }

        @Override
        public void onStopGatherCallback(int status, String message) {
            LogUtils.i(TAG, "onStopGatherCallback,status:" + status + " msg:" + message);
            // Only 2013 clears the gather flag; the service flag is untouched, so reporting may
            // still count as running.
            if (status == 2013) {
                isGatherRunning = false;
            }
        }
    };

    /**
     * 当前终端id
     */
    private long terminalId;

    /**
     * 当前轨迹id
     */
    private long mTrackId;


    /**
     * Eager singleton: the constructor runs when the class is first used, so the application
     * instance must already be available then; a failure there is caught and kept in
     * mInitErrorMsg.
     */
    private static TrackReportUtil instance = new TrackReportUtil();

    public static TrackReportUtil getInstance() {
        return instance;
    }


    private TrackReportUtil() {
        // Any exception from the privacy calls or client setup is caught, so the singleton always
        // exists and startTrack can hand the message back to the caller.
        try {
            Context context = MyYhdApp.getInstance().getApplicationContext();
            //初始化隐私合规权限
            AMapTrackClient.updatePrivacyAgree(context, true);
            AMapTrackClient.updatePrivacyShow(context, true, true);

            aMapTrackClient = new AMapTrackClient(context);
            // With gathering every 2 s and uploading every 20 s, each upload carries about 20 / 2
            // = 10 points.
            aMapTrackClient.setInterval(2,20);//设置采集和上传时间间隔，单位为秒
            aMapTrackClient.setCacheSize(36);//设置缓存大小
            aMapTrackClient.setLocationMode(1); //定位模式
        } catch (Exception ex) {
            LogUtils.i(TAG, "init AMapTrackClient error");
            mInitErrorMsg = ex.toString();
        }
    }

    /**
     * 停止轨迹采集
     */
    public void stopTrack() {
        // Skipped unless a start callback reported 2005, 2006 or 2007 and no 2014 has arrived
        // since; it stops the terminal stored by the last startTrack.
        if (isServiceRunning) {
            //参数 - aid：轨迹服务的唯一标识。可以直接将服务添加到轨迹服务查询列表，并获取轨迹服务ID。
            //tid：终端的唯一标识。可以直接将终端添加到轨迹服务查询列表，并获取终端ID。
            aMapTrackClient.stopTrack(new TrackParam(Const.ALIMAP_SERVICE_ID, terminalId), onTrackListener);
        }
    }

    /**
     * 开启实时轨迹
     */
    public void startTrack(Activity activity, String phoneNum, String routeSn, TrackListener trackListener) {
        // A failed init ends here: the listener gets the stored error once and no request is sent.
        if (mInitErrorMsg != null) {
            trackListener.onResult(new MapResult(mInitErrorMsg));
            return;
        }

        // A value of -1 means no id is cached for routeSn; the terminal callback uses it to choose
        // between reusing and creating a track.
        mTrackId = CacheManager.getTrackIdBySn(routeSn);

        LogUtils.i(TAG, "startTrack,terminalName:" + phoneNum);

        // phoneNum is the terminal name. The answer arrives asynchronously, so trackListener is
        // called from the callbacks and never before this method returns.
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(Const.ALIMAP_SERVICE_ID, phoneNum), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                // Three outcomes: an existing terminal goes on to its track, a missing one is
                // created first, and a failed query reports its error.
                if (response.isSuccess()) {
                    if (response.isTerminalExist()) { //当前终端已经创建
                        terminalId = response.getTid();
                        if (mTrackId == -1) { //未查到trackId 则先创建trackId
                            addTrackSyncFirst(activity,Const.ALIMAP_SERVICE_ID,routeSn,trackListener);
                        }else {
                            // The cached track is reused, so a restart for the same route keeps
                            // adding points to one track.
                            TrackParam trackParam = new TrackParam(Const.ALIMAP_SERVICE_ID, terminalId);
                            trackParam.setTrackId(mTrackId);
                            // Only on Android 8.0 and later is a notification attached to the
                            // report task; below that, none is set.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Notification notification = createNotification(activity);
                                trackParam.setNotification(notification);
                            }
                            aMapTrackClient.startTrack(trackParam, onTrackListener); // 启动实时上报任务
                            // Success is reported as soon as the start is requested, before
                            // onStartTrackCallback confirms it; only that callback sets the
                            // running flags.
                            trackListener.onResult(new MapResult());
                        }
                    } else {
                        // No terminal with this name exists yet, so it is created before any track
                        // is added.
                        addTerminal(activity, phoneNum, routeSn, trackListener);
                    }
                } else {
                    // A failed lookup stops the chain, and no terminal or track is created.
                    trackListener.onResult(new MapResult(response.getErrorMsg()));
                }
            }
        });
    }

    /**
     * 创建终端
     */
    private void addTerminal(Activity activity, String phoneNum, String routeSn, TrackListener trackListener) {
        // phoneNum is needed only here, as the new terminal's name; routeSn and trackListener are
        // passed on for the track step.
        aMapTrackClient.addTerminal(new AddTerminalRequest(phoneNum, Const.ALIMAP_SERVICE_ID), new SimpleOnTrackListener() {
            @Override
            public void onCreateTerminalCallback(AddTerminalResponse response) {
                if (response.isSuccess()) {
                    // Stored first: the new track and stopTrack use terminalId.
                    terminalId = response.getTid();
                    // As for an existing terminal, the order's track is added, cached and started.
                    addTrackSyncFirst(activity, Const.ALIMAP_SERVICE_ID, routeSn, trackListener);
                } else {
                    // On failure terminalId keeps its previous value and reporting is not started.
                    trackListener.onResult(new MapResult(response.getErrorMsg()));
                }
            }
        });
    }

    /**
     * 首次创建 trackId --高德地图
     */
    private void addTrackSyncFirst(Activity activity, Long serviceId, String routeSn, TrackListener trackListener) {
        // Relies on terminalId already set by the terminal query or creation callback.
        aMapTrackClient.addTrack(new AddTrackRequest(serviceId, terminalId), new SimpleOnTrackListener() {
            @Override
            public void onAddTrackCallback(AddTrackResponse response) {
                // Only a successful add caches and starts a track; on failure mTrackId stays -1,
                // and the cache is left unchanged.
                if (response.isSuccess()) {
                    // 本地保存 交易单号对应的 高德地图  trackId
                    mTrackId = response.getTrid();
                    // Cached under routeSn, so a later startTrack for the same route finds this id
                    // and skips adding a track.
                    CacheManager.saveTrackIdBySn(routeSn,mTrackId);
                    // 配置列表启动实时上报任务
                    TrackParam trackParam = new TrackParam(serviceId, terminalId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Notification notification = createNotification(activity);
                        trackParam.setNotification(notification);
                    }
                    trackParam.setTrackId(mTrackId);
                    aMapTrackClient.startTrack(trackParam, onTrackListener);
                    // As on the cached path, the caller hears of success before the start callback
                    // arrives.
                    trackListener.onResult(new MapResult());
                } else {
                    trackListener.onResult(new MapResult(response.getErrorMsg()));
                }
            }
        });
    }

    //notification相关内容
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    /**
     * 创建用于Android 8.0以上开启轨迹采集及上报服务所需的通知
     * @return 创建的通知实例
     */
    private Notification createNotification(Activity activity) {
        // The channel and builder use the application context, while the tap intent is built from
        // the passed activity.
        Context context = MyYhdApp.getInstance().getApplicationContext();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel
                    (CHANNEL_ID_SERVICE_RUNNING, "app service",
                            NotificationManager.IMPORTANCE_LOW);

            // Calling this again with the same id does not add a second channel, so each start can
            // run it.
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(context);
        }
        // Tapping the notification opens OrderNavigationActivity; SINGLE_TOP with CLEAR_TOP brings
        // an instance already in the task to the front instead of stacking a new one.
        Intent nfIntent = new Intent(activity, OrderNavigationActivity.class);

        // Android 12 需要添加 FLAG_IMMUTABLE:
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(activity,
                0, nfIntent, PendingIntent.FLAG_IMMUTABLE))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("示例应用运行中")
                .setContentText("示例应用运行中");
        // The built notification is attached by the callers to the TrackParam of the report task.
        return builder.build();
    }


}
