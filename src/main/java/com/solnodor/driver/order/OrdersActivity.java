/*
 * Shows a driver the route to a waiting customer on an AMap map and lets the driver call that
 * customer. processLogic reads the destination and customer details from the launching intent,
 * then starts a background thread that posts an empty message to mHandler every 5 seconds. Each
 * message is handled on the main thread: it rebuilds the end point and starts a fresh location fix
 * through tryLocate. The fix triggers an asynchronous driving-route search, and
 * onDriveRouteSearched draws the result along with a marker whose pop-up render fills. onPause,
 * onResume and onDestroy stop, restart and end that 5-second loop, and also forward their
 * lifecycle calls to the MapView.
 */
package com.solnodor.driver.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.AMapUtil;
import com.solnodor.driver.alimap.AliMapUtil;
import com.solnodor.driver.alimap.DrivingRouteOverlay;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.perm.PermissionTipUtils;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

/**
 * Registers itself as both route-search listener and info-window adapter; only driving results are
 * acted on.
 */
public class OrdersActivity extends BaseMvpActivity implements RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The start is set by each location fix and the end by each handler tick from mEndAdd; both
     * must be set before searchRouteResult can build a query.
     */
    private LatLonPoint mStartPoint,mEndPoint;
    /**
     * Background loop that only sleeps and posts ticks; all map work happens on the main thread
     * through mHandler.
     */
    private Thread mThread;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private MarkerOptions markerOption;
    private Marker marker;
    private AddressItemEntity mEndAdd;
    /**
     * Holds the last inflated pop-up content; getInfoContents replaces it on every call.
     */
    private View infoWindow = null;

    /**
     * Bound to the main looper, so each tick touches the map and views on the UI thread; the
     * message content is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The end point is rebuilt from mEndAdd on every tick, so it stays null until the
            // first tick, about 5 seconds after processLogic.
            mEndPoint = new LatLonPoint(mEndAdd.getLatitude(), mEndAdd.getLongitude());
            tryLocate();
        }
    };

    /**
     * Releases any pending locator before starting a new one, so at most one location request is
     * alive; its callback adds the start and end markers and then asks for a route.
     */
    private void tryLocate() {
        if (locateUtil != null) {
            locateUtil.onDestroy();
            locateUtil = null;
        }
        locateUtil = new AliMapUtil(getContext(), (aMapLocation) -> {
            mStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // 添加起点和终点标记
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon
                    (BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start)));

            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon
                    (BitmapDescriptorFactory.fromResource(R.drawable.ordertaking_map_icon_head)));

            // The search is asynchronous; its result comes back in onDriveRouteSearched.
            searchRouteResult();
        }, false);
    }

    /**
     * Locator from the latest tick; tryLocate and onDestroy release it.
     */
    private AliMapUtil locateUtil = null;

    @Override
    public int getContentId() {
        return R.layout.order_orders_activity;
    }


    /**
     * No presenter or view contract; this screen does its own work without the MVP layer.
     */
    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }


    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs onCreate forwarded with the saved state before its map is used.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        // Any title-bar action closes the screen.
        mTitleBar.setListener((view, action, extra) -> finish());


        aMap = mMap.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        try {
            // RouteSearch's constructor can throw AMapException; it is rethrown unchecked, so a
            // failure here ends the screen rather than leaving mRouteSearch null for
            // searchRouteResult.
            mRouteSearch = new RouteSearch(OrdersActivity.this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        // From here on, this class's getInfoWindow and getInfoContents build the marker pop-ups.
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void processLogic() {
        // The "data" extra must be present, since its coordinates are read right away and again on
        // every tick; aMap must already be set by initWidget.
        mEndAdd = getIntent().getParcelableExtra("data");
        String avatar = getIntent().getStringExtra("avatar");
        String nick_name = getIntent().getStringExtra("nick_name");
        String mobile = getIntent().getStringExtra("mobile");
        LatLng latLng=new LatLng(mEndAdd.getLatitude(),mEndAdd.getLongitude());
        // Centres the map on the destination at zoom 14 until the first route is drawn.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));

        ImageLoaderHelper.getInstance().load(getContext(),avatar,ivAvatar);
        tvTitle.setText(nick_name);

        // Calls go through the permission tip helper; only its callback places an ACTION_CALL to
        // the mobile number taken from the intent.
        findViewById(R.id.layout_phone).setOnClickListener(view ->
                PermissionTipUtils.showCallPermissionTips(rxPermissions, () -> {
                    Intent intent=new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:"+mobile));
                    startActivity(intent);
                }, this, view)
        );

        //每5秒发送一次消息，重新定位并规划线路
        mThread = new Thread() {
            @Override
            public void run() {
                // Sleeps 5 seconds, then posts one tick, repeating until interrupted; an interrupt
                // during the sleep returns from run, which is how onPause and onDestroy stop it.
                while (true) {
                    try {
                        Thread.sleep(1000 * 5);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        };
        // The first tick arrives 5 seconds after start, so no route is shown until then.
        mThread.start();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clears every marker and overlay from earlier ticks before drawing, so repeated searches
        // don't stack routes; the clear also runs when the search fails.
        aMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                // Only the first returned path is drawn.
                DrivePath drivePath = result.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getContext(), aMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                // removeFromMap runs before addToMap, so anything this overlay holds is cleared
                // first; zoomToSpan then fits the camera to the route.
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                LatLng start = AMapUtil.convertToLatLng(mStartPoint);
                LatLng end = AMapUtil.convertToLatLng(mEndPoint);
                // Uses straight-line distance, not route length, divided by 16.66 and truncated;
                // for example, a distance of 10000 gives 600 and a departureTime of 10.
                int time = (int) (DrivingRouteOverlay.calculateDistance(start, end) / 16.66);
                int departureTime = time / 60;

                String des_text="您的客户正在这里等候你的到达，\n赶快联系TA吧";
                String des="";
                // The info-window marker sits on the route's target, where the customer waits,
                // with the waiting-customer text as title and an empty snippet.
                addMarkersToMap(AMapUtil.convertToLatLng(result.getTargetPos()),des_text, des);// 终点
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    /**
     * 规划线路
     */
    public void searchRouteResult() {
        // A missing start point shows a toast and stops the search; this happens if the method is
        // called before any location fix.
        if (mStartPoint == null) {
            ToastUtils.showShort("起点未设置");
            return;
        }
        if (mEndPoint == null) {
            ToastUtils.showShort("终点未设置");
        }
        // Driving query with the default strategy, no waypoints, no avoid areas and an empty
        // avoid-road string.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery mDriveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(mDriveQuery);


    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMap.onResume ()，实现地图生命周期管理
        if (mMap != null) {
            mMap.onResume();
        }
        // onPause ended the refresh loop; the thread it left runs the same loop again.
        if (mThread != null && mThread.getState() == Thread.State.NEW) {
            // Only a thread still in the NEW state can be started; a thread that is already
            // running, as on the first resume after processLogic, is left alone.
            mThread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMap != null) {
            mMap.onPause();
        }
        if (mThread != null) {
            // The interrupt wakes the sleeping loop, which then returns.
            mThread.interrupt();
            // A Thread can be started only once, so a new unstarted Thread takes the old one as
            // its Runnable; its run calls the old run, which is the same loop.
            mThread = new Thread(mThread);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
        if (mThread != null) {
            // Interrupting ends the loop whether it is the original thread or the wrapper made in
            // onPause.
            mThread.interrupt();
        }
        // A tick already posted, or a locator still waiting for its fix, stops with the screen.
        mHandler.removeCallbacksAndMessages(null);
        if (locateUtil != null) {
            locateUtil.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps AMap's default window frame, and AMap then asks getInfoContents for
        // the inner content.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A new view with no parent is inflated on each call, so nothing is reused between
        // markers.
        infoWindow = LayoutInflater.from(this).inflate(
                R.layout.map_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        // Title and snippet come from the marker, as set by addMarkersToMap.
        TextView tv_title = view.findViewById(R.id.tv_mark_title);
        TextView tv_content = view.findViewById(R.id.tv_mark_content);
        tv_title.setText(marker.getTitle());
        tv_content.setText(marker.getSnippet());
    }

    private void addMarkersToMap(LatLng position, String title, String snip){
        // Default pin with hue 210, draggable, carrying the title and snippet for the pop-up; both
        // the options and the marker are kept in fields.
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F)).position(position).title(title).snippet(snip).draggable(true);
        marker = aMap.addMarker(markerOption);
        // Opening the window at once makes AMap call getInfoContents, so the customer text shows
        // without a tap.
        marker.showInfoWindow();
    }
}
