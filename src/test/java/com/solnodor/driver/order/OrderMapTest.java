/*
 * Robolectric tests of the map screens: navigation started from an order's detail, the
 * delivery-state map, the route to a waiting customer, and DistanceUtil's distance requests. Each
 * test sets the device's position through the shadow LocationManager and opens screens the way the
 * driver would. It then moves the main looper's clock on so location ticks, track recording and
 * polling can run. Track state held in statics is reset before every test. Markers, threads, start
 * points and the track search's polylines are private, so the tests read them through
 * ReflectionHelpers. Arrival notices and exit prompts are read from the latest dialog.
 */
package com.solnodor.driver.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.track.AMapTrackClient;
import com.lm.component_base.PermissionAdapterUtils;
import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.DistanceUtil;
import com.solnodor.driver.alimap.lieying.TrackReportUtil;
import com.solnodor.driver.alimap.lieying.TrackSearchUtil;
import com.solnodor.driver.configuration.CacheManager;
import com.solnodor.driver.home.entity.AddressItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.State;

/**
 * Navigation, the delivery state map, the route to a waiting customer and the distance call.
 */
public class OrderMapTest extends AppTestBase {

    /**
     * The track service stand-in and the app's track singletons outlive a test (static): each test starts as a device
     * that never navigated.
     */
    @Before
    public void freshDevice() {
        // Drops the navigation singleton, so the next navigation screen builds a fresh one.
        AMapNavi.destroy();
        // The three static tables are cleared by field name, so no terminal or track recorded by
        // an earlier test is found again.
        for (String table : new String[]{"terminals", "tracksOfTerminal", "pointsOfTrack"}) {
            ((Map<?, ?>) ReflectionHelpers.getStaticField(AMapTrackClient.class, table)).clear();
        }
        // Replaces the report singleton with a newly constructed one rather than clearing its
        // fields one by one.
        ReflectionHelpers.setStaticField(TrackReportUtil.class, "instance",
                ReflectionHelpers.callConstructor(TrackReportUtil.class));
        ReflectionHelpers.setField(TrackSearchUtil.getInstance(), "amapTid", -1L);
    }

    @Test
    public void navigationDrivesToSenderRecordsTrackAndAsksBeforeLeaving() {
        loginAsDriver();
        // Starts the device at a point away from the sender, so arrival can only come from the
        // later move.
        deviceAt(31.30, 120.60);
        Activity nav = navigate("SZ25060001").get();
        assertEquals("正在导航赶往发货地址", text(nav, R.id.driverRouteTitle));
        // The track id is cached for the order once navigation has started a track.
        waitUntil("track id", () -> CacheManager.getTrackIdBySn("SZ25060001") != -1);
        deviceAt(31.3305, 120.6103);
        // Two seconds of clock give a location tick time to see the new fix near the sender and
        // show the arrival notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("已到达发货地址附近,请返回订单页面更新订单状态。", dialogText(R.id.tv_dialog_msg));

        nav.onBackPressed();
        assertEquals("退出导航后，用户和系统无法记录和查看您的轨迹，确定要退出导航吗？", dialogText(R.id.tv_dialog_msg));
        // Only the positive button of the exit prompt closes navigation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void navigationAfterArrivingAtSenderGoesToReceiver() {
        // State 4 is the state the detail's first step leaves, so navigation now heads for the
        // receiver.
        server.order("SZ25060001").state = 4;
        loginAsDriver();
        deviceAt(31.30, 120.60);
        Activity nav = navigate("SZ25060001").get();
        assertEquals("正在导航赶往收货地址", text(nav, R.id.driverRouteTitle));
        // Arrival comes with a fix near the receiver, not with time nor at the sender.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        deviceAt(31.3301, 120.6103);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowDialog.getLatestDialog());
        // This fix is 0.0004° of latitude, about 44 m, north of the receiver coordinates used in
        // the other tests. That is close enough to count as arrival.
        deviceAt(31.3165, 120.6705);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("已到达收货地址附近,请返回订单页面更新订单状态。", dialogText(R.id.tv_dialog_msg));
    }

    @Test
    public void navigationWithGpsOffAsksToOpenItAndCancelLeaves() {
        loginAsDriver();
        deviceAt(31.30, 120.60);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Location stays on, but the GPS provider is switched off, which is what the prompt asks
        // about.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity nav = navigate("SZ25060001").get();
        shadowOf(Looper.getMainLooper()).idle();
        // This prompt is a plain AlertDialog, so its text is under android.R.id.message, not the
        // app's own dialog id.
        assertEquals("请打开GPS权限", dialogText(android.R.id.message));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void deliveryStateShowsPointsFollowsCarAndDrawsRecordedTrack() {
        server.order("SZ25060001").state = 5;
        loginAsDriver();
        deviceAt(31.30, 120.60);
        ActivityController<OrderNavigationActivity> nav = navigate("SZ25060001");
        waitUntil("track id", () -> CacheManager.getTrackIdBySn("SZ25060001") != -1);
        // Six seconds of clock let navigation record points into the order's track before it is
        // torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Navigation is fully destroyed first, so only the state screen can move the car below.
        nav.pause().stop().destroy();

        // A running order's state screen, with the extras the detail gives it.
        Intent intent = new Intent(context(), OrderDeliveryStateActivity.class).putExtra("orderState", 5)
                .putExtra("startAddress", point(31.3301, 120.6103)).putExtra("endAddress", point(31.3161, 120.6705))
                .putExtra("orderSn", "SZ25060001");
        ActivityController<OrderDeliveryStateActivity> c =
                Robolectric.buildActivity(OrderDeliveryStateActivity.class, intent).setup();
        OrderDeliveryStateActivity screen = c.get();
        assertEquals("司机正在赶往收货地点", text(screen, R.id.stateTitleTxv));
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        // At first only the start and end markers are on the map.
        assertEquals(2, map.getMapScreenMarkers().size());
        // The polylines list is read once. The wait then sees that same list gain the drawn track.
        List<?> track = ReflectionHelpers.getField(TrackSearchUtil.getInstance(), "polylines");
        waitUntil("track drawn", () -> track.size() == 1);

        waitUntil("car", () -> ReflectionHelpers.getField(screen, "driverMarker") != null);
        Marker car = ReflectionHelpers.getField(screen, "driverMarker");
        // The navigation's positioning reported where the driver was.
        assertEquals(31.30, ReflectionHelpers.<AddressItemEntity>getField(screen, "driverPoint").getLatitude(), 1e-9);
        // The screen is expected to poll the server for the driver's position and pick up this
        // change.
        server.driver(MOBILE).position = place(31.33, 120.65);
        waitUntil("car moved",
                () -> ReflectionHelpers.<AddressItemEntity>getField(screen, "driverPoint").getLatitude() == 31.33);
        // The car marker is moved rather than replaced, and the map holds three markers: start,
        // end and car.
        assertSame(car, ReflectionHelpers.getField(screen, "driverMarker"));
        assertEquals(3, map.getMapScreenMarkers().size());
        c.pause().stop().destroy();
    }

    @Test
    public void routeToWaitingCustomerShowsInfoWindowAndRefreshStopsOnPauseAndClose() throws Exception {
        deviceAt(31.30, 120.60);
        Intent intent = new Intent(context(), OrdersActivity.class).putExtra("data", point(31.3161, 120.6705))
                .putExtra("nick_name", "陈女士").putExtra("mobile", "13900000004");
        ActivityController<OrdersActivity> c = Robolectric.buildActivity(OrdersActivity.class, intent).setup();
        OrdersActivity screen = c.get();
        assertEquals("陈女士", text(screen, R.id.tv_title));
        waitUntil("route", () -> ReflectionHelpers.getField(screen, "infoWindow") != null);
        // The route starts from the device's fix, not from anything in the intent.
        assertEquals(31.30, ReflectionHelpers.<LatLonPoint>getField(screen, "mStartPoint").getLatitude(), 1e-9);
        View info = ReflectionHelpers.getField(screen, "infoWindow");
        assertEquals("您的客户正在这里等候你的到达，\n赶快联系TA吧",
                ((TextView) info.findViewById(R.id.tv_mark_title)).getText().toString());
        LatLng customer = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "markerOption"), "position");
        assertEquals(31.3161, customer.latitude, 1e-9);

        // The refresh thread must end within two seconds of pause. Resume then stores a new,
        // running thread in the same field.
        Thread refresh = ReflectionHelpers.getField(screen, "mThread");
        c.pause();
        refresh.join(2000);
        assertFalse(refresh.isAlive());
        c.resume();
        Thread resumed = ReflectionHelpers.getField(screen, "mThread");
        assertTrue(resumed.isAlive());
        c.pause().stop().destroy();
        resumed.join(2000);
        assertFalse(resumed.isAlive());
    }

    @Test
    public void closingRouteScreenStopsItsLocator() {
        // Permission is granted, but no fix is set, so locating keeps failing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionAdapterUtils.getAliLocationPermission());
        ActivityController<OrdersActivity> c = Robolectric.buildActivity(OrdersActivity.class,
                new Intent(context(), OrdersActivity.class).putExtra("data", point(31.3161, 120.6705))).setup();
        // Without a fix the tick's locator keeps asking, a toast each time.
        waitUntil("locating", () -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().stop().destroy();
        // Six seconds of clock after destroy must add no toast, which shows the locator has
        // stopped.
        int shown = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void distanceOfTwoOrMorePointsAndNothingForFewer() throws Exception {
        // The via point lies off the direct line, so passing through it must give a longer
        // distance and duration.
        LatLonPoint from = new LatLonPoint(31.3301, 120.6103), via = new LatLonPoint(31.3109, 120.626),
                to = new LatLonPoint(31.3161, 120.6705);
        double[] direct = measure(new ArrayList<>(Arrays.asList(from, to)));
        double[] through = measure(new ArrayList<>(Arrays.asList(from, via, to)));
        assertTrue(direct[0] > 0 && direct[1] > 0);
        assertTrue(through[0] > direct[0] && through[1] > direct[1]);
        // A device whose locale writes decimal commas asks for the same route.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The tolerance is 0, so the German locale must give exactly the same numbers.
            assertArrayEquals(direct, measure(new ArrayList<>(Arrays.asList(from, to))), 0);
        } finally {
            Locale.setDefault(locale);
        }

        boolean[] called = new boolean[1];
        // A single point is too few for a distance. After half a second of real time and an idle,
        // the callback must still not have run.
        DistanceUtil.getInstance().measuring(new ArrayList<>(Arrays.asList(from)), (dis, duration) -> called[0] = true);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(called[0]);
    }

    private static double[] measure(List<LatLonPoint> points) {
        double[] answer = new double[2];
        DistanceUtil.getInstance().measuring(points, (dis, duration) -> {
            answer[0] = dis;
            answer[1] = duration;
        });
        // The wait ends on a non-zero distance, so a route of length zero would time out here.
        waitUntil("distance", () -> answer[0] != 0);
        return answer;
    }

    /** Opens the order's detail and its route button, as the driver does, and the navigation that starts. */
    private static ActivityController<OrderNavigationActivity> navigate(String orderSn) {
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", orderSn)).setup().get();
        waitUntil("detail", () -> text(detail, R.id.tv_order_num).equals(orderSn));
        click(detail, R.id.iv_express);
        // Navigation is started through the application, so its intent is taken from the
        // application's shadow and opened as an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OrderNavigationActivity.class, next).setup();
    }

    /** The device has location on and granted, with a GPS fix at the point. */
    private static void deviceAt(double lat, double lng) {
        // Both location permissions and storage are granted on every call, so each test can rely
        // on these permissions once it has set a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        // Sets the GPS fix the app reads as the last known location, stamped with the current
        // time.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static AddressItemEntity point(double lat, double lng) {
        AddressItemEntity p = new AddressItemEntity();
        p.setLatitude(lat);
        p.setLongitude(lng);
        return p;
    }

    /**
     * A server address record, used to set where the server says the driver is.
     */
    private static State.Addr place(double lat, double lng) {
        State.Addr a = new State.Addr();
        a.latitude = lat;
        a.longitude = lng;
        return a;
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
