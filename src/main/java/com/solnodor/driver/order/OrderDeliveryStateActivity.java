/*
 * Shows one delivery order on an AMap map. It reads the order details from the launching Intent,
 * marks the pickup and drop-off points, fits the camera to both, and picks a status line from the
 * order state. For orders that are under way, an RxJava interval redraws the recorded track
 * through TrackSearchUtil on each cycle, requests the driver's current position and moves a car
 * marker; any other state queries the track once. The activity is also the map's location source:
 * activate builds a location client and checks permission before starting it, and the first good
 * fix pans the camera and feeds the blue dot.
 */
package com.solnodor.driver.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.api.MyApi;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.lm.component_base.widget.CircleImageView.CircleImageView;
import com.lm.component_base.widget.CustomPopWindow;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.AMapUtil;
import com.solnodor.driver.alimap.lieying.TrackSearchUtil;
import com.solnodor.driver.alimap.lieying.util.MapResult;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.perm.PermissionTipUtils;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.PermissionTipsTopPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.subsciber.BaseSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 运单配送状态页面（地图展示）
 */
public class OrderDeliveryStateActivity extends BaseMvpActivity implements LocationSource, AMapLocationListener {

    /**
     * Comes from the logged-in user model; it is sent as driver_id in each polling request and
     * also makes the track name "driver_id_" + id.
     */
    private String driverId = "";
    private String contactPhone;
    private String mContactName;
    /**
     * Epoch milliseconds bounding the track query window; initData fills both from the Intent.
     */
    private long startTime = 0;
    private long endTime = 0;//ms
    /**
     * Polling calls startQueryTrack on every cycle, so this flag keeps the "no delivery info"
     * toast to the first track result only.
     */
    private boolean isFirstShow = true;
    /**
     * Compared against the OrderConstant thresholds both for the status text and for deciding
     * whether polling runs.
     */
    private int orderState = 0;
    private String mOrderSn;
    private AddressItemEntity startPoint;
    private AddressItemEntity endPoint;
    private AddressItemEntity driverPoint;

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.distanceTitleTxv)
    TextView tvDistanceTitle;
    @BindView(R.id.stateTitleTxv)
    TextView stateTitleTxv;

    /**
     * Holds the tip popup on screen so showPermissionTipDialog can dismiss it before showing
     * another.
     */
    private CustomPopWindow permissionTipsPop;

    /**
     * Callback the map hands over in activate; it is null after deactivate, so a location result
     * arriving later is ignored.
     */
    private OnLocationChangedListener mlistener;
    private AMapLocationClient client;
    private AMap aMap;
    /**
     * Created on the first polled position and then only moved, so the map keeps a single car
     * marker.
     */
    private Marker driverMarker = null;

    @Override
    public int getContentId() {
        return R.layout.order_delivery_state_activity;
    }

    /**
     * 初始化参数
     */
    private void initData() {
        driverId = MyYhdApp.model.getUid();
        contactPhone = getIntent().getStringExtra("phoneNumber");
        mContactName = getIntent().getStringExtra("contactName");
        orderState = getIntent().getIntExtra("orderState", 0);
        startPoint = getIntent().getParcelableExtra("startAddress");
        endPoint = getIntent().getParcelableExtra("endAddress");
        mOrderSn = getIntent().getStringExtra("orderSn");

        // When the extras are missing, the window is centred on the launch time, e.g. a launch at
        // 12:00 queries 11:50 to 12:10.
        startTime = getIntent().getLongExtra("orderStartTime",
                System.currentTimeMillis() - 10 * 60 * 1000);
        endTime =
                getIntent().getLongExtra("orderEndTime", System.currentTimeMillis() + 10 * 60 * 1000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the base onCreate so the order fields are filled before any base setup code
        // reads them.
        initData();
        super.onCreate(savedInstanceState);
        // The MapView must receive the activity's lifecycle calls; the rest are forwarded in
        // onResume, onPause, onDestroy and onSaveInstanceState.
        mMap.onCreate(savedInstanceState);
        tvNameTitle.setText(mContactName);
        // Stays up until the first track result arrives; the callback in startQueryTrack hides it.
        showLoading("正在查询...");
    }

    @Override
    protected void initWidget() {
        // Any title bar action closes the page.
        mTitleBar.setListener((view, action, extra) -> finish());

        findViewById(R.id.layout_phone).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(contactPhone)) {
                // ACTION_CALL dials straight away rather than opening the dialer, so the call
                // permission tip has to be passed before the intent is sent.
                PermissionTipUtils.showCallPermissionTips(rxPermissions, () -> {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse("tel:" + contactPhone));
                    startActivity(phoneIntent);
                }, this, v);
            } else {
                showToast("暂无司机联系方式");
            }
        });

        /*根据状态显示对应提示文字*/
        if (orderState == OrderConstant.ORDER_CANCEL) {
            stateTitleTxv.setText("订单已取消");
        } else if (orderState <= OrderConstant.ORDER_RUNNING_NOW) {
            stateTitleTxv.setText("订单派单中");
        } else if (orderState == OrderConstant.ORDER_SENDING) {
            stateTitleTxv.setText("司机正在赶往发货地点");
        } else if (orderState == OrderConstant.ORDER_ARRIVED_DEPART) {
            stateTitleTxv.setText("司机已到达发货地点");
        } else if (orderState < OrderConstant.ORDER_FINISHED) {
            stateTitleTxv.setText("司机正在赶往收货地点");
        } else {
            stateTitleTxv.setText("运单" + mOrderSn + "已完成");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // endTime is the Intent's order end time, or launch time plus ten minutes when that
            // extra is absent.
            String format = simpleDateFormat.format(new Date(endTime));
            tvDistanceTitle.setText("本次服务已于" + format + "完成");
        }

        aMap = mMap.getMap();
        // With this activity as the location source, enabling my-location below makes the map call
        // activate.
        aMap.setLocationSource(this);
        UiSettings settings = aMap.getUiSettings();

        //设置UI
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(true);

        //设置定位蓝点的Style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.interval(2700);
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(getResources().getColor(R.color.text_blue));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
        // This triggers activate, which starts the location client and the permission check.
        aMap.setMyLocationEnabled(true);

        // Markers are drawn first, then the camera is fitted to them, then polling starts.
        drawStartEndLocation();
        updateMapCenter();
        onPollingStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMap != null) mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMap != null) mMap.onDestroy();
        // Stops the interval so no further requests or marker updates run against a destroyed map;
        // the field is null when polling never started.
        if (polldisposable != null) polldisposable.dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMap != null) mMap.onSaveInstanceState(outState);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    /**
     * 更新地图视野，显示起点和终点
     */
    private void updateMapCenter() {
        // Skipped unless both points exist; 100 is the padding in pixels kept around the bounds.
        if (startPoint != null && endPoint != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(AMapUtil.convertToLatLng(new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude())));
            builder.include(AMapUtil.convertToLatLng(new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude())));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }


    /**
     * 绘制发货点和收货点标记
     */
    private void drawStartEndLocation() {
        // Each point is optional; a missing one just gets no marker.
        if (startPoint != null) {
            LatLonPoint sLatLo = new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude());//开始标记
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(sLatLo))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_send))
            );
        }

        if (endPoint != null) {
            LatLonPoint endLatLon = new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude());//结束标记
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(endLatLon))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_recv))
            );
        }
    }

    /**
     * Assigned only when the polling branch runs.
     */
    private Disposable polldisposable;

    /**
     * 开始轮询,开始定位
     */
    public void onPollingStart() {

        // Polling covers only states strictly between ORDER_RUNNING_NOW and ORDER_FINISHED, when
        // the driver is moving.
        if (orderState < OrderConstant.ORDER_FINISHED && orderState > OrderConstant.ORDER_RUNNING_NOW) {
            // First tick at 2 s, then every 3 s; each tick waits 2 s more before querying, so the
            // first request goes out at about 4 s and later ones about every 3 s. flatMap lets
            // slow requests overlap.
            polldisposable = Observable.interval(2, 3, TimeUnit.SECONDS) //延迟2秒开始，循环3秒间隔
                    .flatMap(new Function<Long, ObservableSource<AddressItemEntity>>() {
                        @Override
                        public ObservableSource<AddressItemEntity> apply(Long aLong) throws Exception {
                            return Observable.timer(2, TimeUnit.SECONDS)
                                    .flatMap(new Function<Long, ObservableSource<AddressItemEntity>>() {
                                        @Override
                                        public ObservableSource<AddressItemEntity> apply(Long aLong) throws Exception {
                                            // Redraws the whole track window on every cycle,
                                            // alongside the position request.
                                            startQueryTrack();
                                            String json;
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put("driver_id", driverId);
                                                json = MyApi.getInstance().generateMessage("Utils", "1008", params);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // If building the message fails, the request is
                                                // still posted, with an empty body.
                                                json = "";
                                            }
                                            return EasyHttp.post("/")
                                                    .upJson(json)
                                                    .execute(new CallClazzProxy<ApiResult<AddressItemEntity>, AddressItemEntity>(AddressItemEntity.class) {
                                                    })
                                                    .onErrorResumeNext(throwable -> {
                                                        // A failed request becomes an empty stream, so one
                                                        // bad poll neither ends the interval nor reaches the
                                                        // subscriber's onError.
                                                        return Observable.empty();
                                                    });
                                        }
                                    });
                        }
                    })
                    .subscribeWith(new BaseSubscriber<AddressItemEntity>() {
                        @Override
                        public void onError(ApiException e) {
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(AddressItemEntity entity) {
                            // Each response replaces the last known driver position.
                            driverPoint = entity;
                            LogUtils.d("司机位置更新", "坐标：" + driverPoint.getLatitude() + "," + driverPoint.getLongitude());
                            // The first response adds the car marker; later ones only move it.
                            if (driverMarker == null) {
                                LatLonPoint sLatLo = new LatLonPoint(driverPoint.getLatitude(), driverPoint.getLongitude());//司机位置
                                driverMarker = aMap.addMarker(new MarkerOptions()
                                        .position(AMapUtil.convertToLatLng(sLatLo))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car))
                                );
                            } else {
                                LatLonPoint sLatLo = new LatLonPoint(driverPoint.getLatitude(), driverPoint.getLongitude());//司机位置
                                driverMarker.setPosition(AMapUtil.convertToLatLng(sLatLo));
                            }
                        }
                    });
        } else {
            startQueryTrack();
            LogUtils.d("不需要进行轮询查询轨迹位置信息");
        }
    }


    /**
     * 开始查询
     */
    private void startQueryTrack() {
        // The same callback handles every cycle's result; hideLoading is called each time, and
        // only the first result can show the toast.
        TrackSearchUtil.getInstance().searchAndDraw(mMap, "driver_id_" + driverId, startTime, endTime, (MapResult result) -> {
            hideLoading();
            Log.i("TrackSearchUtil", result.errorMsg);
            if (isFirstShow) {
                isFirstShow = false;
                if (!result.isSuccess) {
                    ToastUtils.showShort("暂未查询到配送信息...");
                }
            }
        });
    }

    //------------------------定位相关-----------------------------------------

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when my-location is enabled; the client is built here but not started
        // until permission is confirmed.
        mlistener = onLocationChangedListener;
        try {
            client = new AMapLocationClient(this);
        } catch (Exception e) {
            // The client constructor throws a checked exception, rethrown unchecked here.
            throw new RuntimeException(e);
        }
        client.setLocationListener(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        client.setLocationOption(mLocationOption);

        // Posting defers the permission check until the view's message queue runs, after activate
        // has returned.
        tvNameTitle.post(this::checkLocationPermission);
    }

    @Override
    public void deactivate() {
        mlistener = null;
        if (client != null) {
            // The client is stopped and released, then cleared so a later activate builds a fresh
            // one.
            client.stopLocation();
            client.onDestroy();
        }
        client = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (mlistener != null) {
            // An error code of 0 marks a successful fix; any other result is only logged.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // The client is released after the first good fix, so locating is one-shot and
                // later blue-dot updates come only from the map's own style interval.
                client.onDestroy();
                if (aMap != null) {
                    LatLng mapPoint = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // Centres on the fix at zoom level 14.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapPoint, 14));
                }
                mlistener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                Log.e("定位结果", "定位失败");
            }
        }
    }

    /**
     * 获取定位信息
     */
    private void checkLocationPermission() {
        // Without fine location, an explanation popup is shown first and the runtime request is
        // made only after the user agrees.
        if (!PermissionAdapterUtils.checkIsGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionTipDialog(false, () -> {
                rxPermissions.request(PermissionAdapterUtils.getAliLocationPermission())
                        .subscribe(granted -> {
                            if (granted) {
                                client.startLocation();
                            } else {
                                // A denial reopens the popup in settings mode, pointing the user
                                // to the app's settings page.
                                showPermissionTipDialog(true, null);
                            }
                        });
            });
        } else {
            // Already granted: the request resolves straight away and starts the client.
            rxPermissions.request(PermissionAdapterUtils.getAliLocationPermission())
                    .subscribe(granted -> {
                        if (granted) {
                            client.startLocation();
                        } else {
                            showPermissionTipDialog(true, null);
                        }
                    });
        }
    }


    /**
     * tip2Setting true makes "agree" open the app's settings page; false makes it run action, so
     * action may be null only in settings mode.
     */
    private void showPermissionTipDialog(boolean tip2Setting, Runnable action) {
        if (permissionTipsPop != null) permissionTipsPop.dismiss();
        permissionTipsPop = new PermissionTipsTopPopup().init(getContext(), tvNameTitle, getString(R.string.location_permission_tips_tx),
                new PermissionTipsTopPopup.PopListener() {
                    @Override
                    public void onUserClickAgree() {
                        if (tip2Setting) {
                            // A failure to open the settings screen is ignored and the popup
                            // simply closes its flow.
                            try {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception ignored) {

                            }
                        } else {
                            action.run();
                        }
                    }

                    @Override
                    public void onUserClickDisAgree() {

                    }
                });
    }
}
