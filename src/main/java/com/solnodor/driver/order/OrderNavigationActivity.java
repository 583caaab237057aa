/*
 * Shows driving navigation to one destination taken from the order's address list, and reports the
 * driver's position while it runs. onCreate reads the intent extras and picks the first or last
 * address by order state. It then sets up the navigation view and registers this activity as
 * listener on the navigator singleton. Once onInitNaviSuccess is called it calculates the route,
 * and the int[] route-success callback checks location permission and GPS before starting
 * navigation and track reporting. onDestroy releases the positioning helper, view, bindings,
 * navigator and track upload in turn.
 */
package com.solnodor.driver.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.lm.component_base.dialog.DefaultAlertDialog;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.Positioning;
import com.solnodor.driver.alimap.lieying.TrackReportUtil;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.perm.PermissionTipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航界面
 */
public class OrderNavigationActivity extends AppCompatActivity implements AMapNaviViewListener, AMapNaviListener {

    @BindView(R.id.navi_view)
    AMapNaviView mNaviView;
    private Unbinder unbinder;
    /**
     * Address list from the intent extra "data". Only its first or last entry is used, and it is
     * read without a null check, so the extra must be present.
     */
    private ArrayList<AddressItemEntity> mPoints;
    private ImmersionBar mImmersionBar;
    /**
     * Destination list passed to route calculation. It holds the single chosen address, or nothing
     * when mPoints is empty.
     */
    private List<NaviLatLng> toPoint = new ArrayList<>();
    /**
     * Intermediate stops for route calculation. Nothing in this class adds to it, so routes are
     * calculated without waypoints.
     */
    private List<NaviLatLng> wayPoints = new ArrayList<>();
    /**
     * Shared by the back-press and arrival dialogs. Their cancel listeners dismiss whatever dialog
     * is stored here at click time, so reassigning it changes which dialog those handlers close.
     */
    private DefaultAlertDialog dialog;
    @BindView(R.id.tv_title)
    TextView driverName;
    @BindView(R.id.driverRouteTitle)
    TextView driverRouteTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    protected RxPermissions rxPermissions;

    private Positioning myPositioning;

    private AMapNavi mAMapNavi;

    /**
     * Read from the intent, defaulting to 0. It is compared against OrderConstant.ORDER_SENDING
     * both to pick the destination and to pick the arrival message.
     */
    private int orderState = 0;


    /**
     * Destroys any existing Positioning helper before creating a new one, so only one instance is
     * held; onDestroy releases the last one.
     */
    private void startPositioning() {
        if (myPositioning != null) {
            myPositioning.onDestroy();
        }
        myPositioning = new Positioning(this, 2000L);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_map_navigation);
        unbinder = ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        mPoints = getIntent().getParcelableArrayListExtra("data");
        String avatar = getIntent().getStringExtra("avatar");
        String nick_name = getIntent().getStringExtra("nick_name");
        String mobile = getIntent().getStringExtra("mobile");
        orderSn = getIntent().getStringExtra("orderSn");
        // These two extras are read only by startTrack, which skips reporting for a finished order
        // and otherwise passes orderSn.
        isOrderFinished = getIntent().getBooleanExtra("isOrderFinished", false);
        orderState = getIntent().getIntExtra("orderState", 0);

        LogUtils.i("orderSn:" + orderSn + "   isOrderFinished:" + isOrderFinished + "  orderState:" + orderState);

        driverName.setText(nick_name);
        ImageLoaderHelper.getInstance().load(this, avatar, mIvAvatar);
        // 发货前地址
        if (orderState <= OrderConstant.ORDER_SENDING) {
            if (!mPoints.isEmpty()) {
                toPoint.add(new NaviLatLng(mPoints.get(0).getLatitude(), mPoints.get(0).getLongitude()));
            }
            driverRouteTitle.setText("正在导航赶往发货地址");
        } else {
            driverRouteTitle.setText("正在导航赶往收货地址");
            if (!mPoints.isEmpty()) {
                toPoint.add(new NaviLatLng(mPoints.get(mPoints.size() - 1).getLatitude(), mPoints.get(mPoints.size() - 1).getLongitude()));
            }
        }

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        // Reassigns the view ButterKnife already bound under the same id. Its lifecycle calls are
        // forwarded here and from this activity's onResume, onPause and onDestroy.
        mNaviView = findViewById(R.id.navi_view);
        mNaviView.setAMapNaviViewListener(this);
        //在onCreate方法中给aMapNaviView的对象设置监听。
        mNaviView.onCreate(savedInstanceState);
        mNaviView.getViewOptions().setAfterRouteAutoGray(true);
        mNaviView.getViewOptions().setSettingMenuEnabled(false);
        mNaviView.setKeepScreenOn(true);
        // toPoint is filled before this, so it is ready when onInitNaviSuccess calculates the
        // route.
        initNavi();
        // 拨打电话
        findViewById(R.id.layout_phone).
                setOnClickListener(v -> PermissionTipUtils.showCallPermissionTips(rxPermissions, () -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    startActivity(intent);
                }, this, v));

        // 同时需要启动上传地址信息
        startPositioning();
    }

    /**
     * Registers this activity as navigator listener and enables the built-in voice. An
     * AMapException from any of these calls is rethrown unchecked, which ends onCreate.
     */
    private void initNavi() {
        try {
            mAMapNavi = AMapNavi.getInstance(this);
            mAMapNavi.addAMapNaviListener(this);
            mAMapNavi.setUseInnerVoice(true, false);
            //设置多路径算路
            mAMapNavi.setMultipleRouteNaviMode(true);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Destroys the navigator singleton and closes the screen. onDestroy then removes the listener
     * and calls AMapNavi.destroy once more.
     */
    @Override
    public void onNaviCancel() {
        LogUtils.d("onNaviCancel");
        AMapNavi.destroy();
        finish();

    }

    /**
     * Only logs and returns false; the view callbacks below likewise only log.
     */
    @Override
    public boolean onNaviBackClick() {
        LogUtils.d("onNaviBackClick");

        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {
        LogUtils.d("onNaviMapMode");
    }

    @Override
    public void onNaviTurnClick() {
        LogUtils.d("onNaviTurnClick");
    }

    @Override
    public void onNextRoadClick() {
        LogUtils.d("onNextRoadClick");
    }

    @Override
    public void onScanViewButtonClick() {
        LogUtils.d("onScanViewButtonClick");
    }

    @Override
    public void onLockMap(boolean locked) {
        LogUtils.d("onLockMap");
    }

    @Override
    public void onNaviViewLoaded() {
        LogUtils.d("onNaviViewLoaded");
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        LogUtils.d("onMapTypeChanged");
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        LogUtils.d("onNaviViewShowMode");
    }


    @Override
    protected void onResume() {
        super.onResume();
        mNaviView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Replaces the default back behaviour. The activity closes only when the confirm button is
     * pressed, and cancel just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        dialog = new DefaultAlertDialog(this).builder()
                .setMsg("退出导航后，用户和系统无法记录和查看您的轨迹，确定要退出导航吗？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DefaultAlertDialog.OnClickListenerAlertDialog() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        finish();
                    }
                });
        dialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mNaviView.onPause();
    }

    /**
     * Release order is positioning helper, navigation view, view bindings, navigator listener and
     * singleton, then the track upload begun by startTrack. mAMapNavi is checked for null because
     * getInstance may have thrown before it was set.
     */
    @Override
    protected void onDestroy() {
        if (myPositioning != null) {
            myPositioning.onDestroy();
        }
        mNaviView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mAMapNavi != null)
            mAMapNavi.removeAMapNaviListener(this);
        AMapNavi.destroy();

        TrackReportUtil.getInstance().stopTrack();
        super.onDestroy();
    }


    @Override
    public void onInitNaviFailure() {
        LogUtils.e("Navi", "初始化失败");
    }

    /**
     * strategy stays 0 if strategyConvert throws, and the route is then calculated from toPoint
     * and the empty wayPoints with that value.
     */
    @Override
    public void onInitNaviSuccess() {
        int strategy = 0;
        LogUtils.e("Navi", "初始化成功");
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(toPoint, wayPoints, strategy);
    }

    /**
     * This and the following callbacks with empty bodies ignore their events.
     */
    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {
        // orderState above 3 gives the receiving-address text, and 3 or below gives the
        // shipping-address text, as the destination was chosen in onCreate.
        String message = orderState > OrderConstant.ORDER_SENDING ? "已到达收货地址附近,请返回订单页面更新订单状态。" : "已到达发货地址附近,请返回订单页面更新订单状态。";
        // Closes any dialog still stored, such as the back-press one, before replacing it, so only
        // the arrival dialog remains.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new DefaultAlertDialog(this).builder().setMsg(message).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DefaultAlertDialog.OnClickListenerAlertDialog() {
            @Override
            public void onClick(View view, Dialog dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // The GPS provider state is read when the permission result arrives. Granted with GPS on
        // starts navigation and track reporting. GPS off shows the settings prompt whether or not
        // permission was granted. Denied with GPS on does nothing.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
            LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isOpen = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (aBoolean) {
                if (isOpen) {
                    boolean started = mAMapNavi.startNavi(1);
                    // startTrack runs even when started is false; that result is only logged.
                    startTrack();
                    LogUtils.e("Navi 启动导航 ", started);
                } else {
                    alertGPSDialog();
                }
            } else {
                if (!isOpen) {
                    alertGPSDialog();
                }
            }

        });
    }

    private void alertGPSDialog() {

        // The dialog cannot be cancelled, so the user must choose. Cancel closes the activity, and
        // settings opens location settings with request code 10, which onActivityResult watches
        // for.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请打开GPS权限")
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .setPositiveButton("打开设置", (dialog, which) -> {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10);
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the location settings screen checks the permission and the GPS provider
        // again, as after the route was calculated: navigation starts only with both.
        if (requestCode == 10) {
            // The cast selects the int[] overload; a bare null would match both
            // onCalculateRouteSuccess overloads and not compile.
            onCalculateRouteSuccess((int[]) null);
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    /**
     * Empty, unlike the int[] overload, which is the one that starts navigation.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * Empty override of the Activity pointer-capture callback.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Set from intent extras in onCreate and read only in startTrack.
     */
    private boolean isOrderFinished;
    private String orderSn;

    /**
     * Starts track reporting only for unfinished orders, passing "driver_id_" plus the app's uid
     * (uid 42 gives driver_id_42) and the order number. The callback only logs success or the
     * error message.
     */
    private void startTrack() {
        if (!isOrderFinished) {
            String uid = MyYhdApp.model.getUid();
            TrackReportUtil.getInstance().startTrack(this, "driver_id_" + uid, orderSn, p -> {
                if (p.errorMsg != null) {
                    Log.i("TrackReportUtil", "启动轨迹上报失败:" + p.errorMsg);
                } else {
                    Log.i("TrackReportUtil", "启动轨迹上报成功");
                }
            });
        }
    }


}
