/*
 * Drives the main screen through Robolectric against the test server state. The tests cover the
 * tabs, rotation and back-to-exit, position and push reporting, the work switch, and the order
 * hall's paging, refresh, price filter and empty state. They also cover grabbing orders and the
 * unfinished-order tip. The static helpers find text across every open window, the visible tab
 * fragment, and the hall's rows. await advances the main looper on each check so animated
 * refreshes get to load. Every test logs the seed driver in before the activity is built, and
 * openHall waits for the first page of 10 rows before any interaction.
 */
package com.solnodor.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lm.component_base.PermissionAdapterUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.ShadowCityGeocoder;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.home.adapter.HomeAdapter;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.home.entity.HomeEntity;
import com.solnodor.driver.home.fragment.HomeFragment;
import com.solnodor.driver.mine.fragment.MineFragment;
import com.solnodor.driver.order.OrderDetailActivity;
import com.solnodor.driver.order.OrderNavigationActivity;
import com.solnodor.driver.order.fragment.OrderRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.State;

public class MainScreenTest extends AppTestBase {

    /** waitUntil with the clock moving on: the refresh layout animates before it asks for data. */
    static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // idleFor moves the main-looper clock on by 50 ms and runs whatever was posted for
            // that span, so delayed posts and animations progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The text view showing exactly this text in any open window (dialogs, popups), or null. */
    static TextView shownText(String text) {
        // Dialogs and popups have their own root views, so each root registered with
        // WindowManagerGlobal is searched, not just the activity's; the first match in root-name
        // order wins.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            TextView found = find(windows.getRootView(name), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // Depth-first match: only a TextView that isShown (attached, with itself and every
        // ancestor visible) and whose text equals the given string char by char; contentEquals
        // also works for Spannable text. A dismissed dialog's text therefore no longer matches,
        // which lets tests assert null for gone.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment shown(MainActivity main) {
        // The first visible fragment is returned, or null if none; the tab assertions rely on only
        // the current tab's fragment being visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void grantLocation(boolean withFix) {
        // Grants the permissions the app's location helper asks for, so location can be read
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionAdapterUtils.getAliLocationPermission());
        // With withFix false only the permission is granted: no last-known fix and no geocoder
        // answer, so the app gets no position from here.
        if (withFix) {
            LocationManager manager = (LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(manager).setLocationEnabled(true);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.3);
            fix.setLongitude(120.6);
            fix.setTime(System.currentTimeMillis());
            // The shadow LocationManager hands back this fix for GPS, and ShadowCityGeocoder is
            // set to resolve it to the given province, city and district, which the position test
            // later expects on the server.
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            ShadowCityGeocoder.place("江苏省", "苏州市", "姑苏区");
        }
    }

    /** The seed driver on the main screen, the hall's first page loaded. */
    private static MainActivity openHall() {
        loginAsDriver();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A full first page is 10 rows, so waiting for 10 means the hall has finished its first
        // load.
        await("hall", () -> rows(main).size() == 10);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rlv_home);
    }

    private static List<HomeEntity.OrderList> rows(MainActivity main) {
        return ((HomeAdapter) list(main).getAdapter()).getData();
    }

    private static void scrollToEnd(MainActivity main) {
        // Scrolling to the last loaded row is what makes the hall ask for the next page.
        list(main).scrollToPosition(rows(main).size() - 1);
    }

    private static View row(MainActivity main, String orderSn, int id) {
        for (int i = 0; i < rows(main).size(); i++) {
            if (rows(main).get(i).getOrder_sn().equals(orderSn)) {
                list(main).scrollToPosition(i);
                // The scroll is only laid out once the looper runs; idling 100 ms lets the
                // RecyclerView bind a holder at position i, so the lookup below is not null.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list(main).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            }
        }
        // The order number must be among the rows already loaded; otherwise the test fails here.
        throw new AssertionError(orderSn + " not listed");
    }

    @Test
    public void tabsBackAndUpdate() {
        loginAsDriver();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await("hall", () -> rows(main).size() == 10);
        // The first launch shows an update dialog; pressing its positive button starts a download,
        // and its completion toast is awaited below.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNotNull(shownText("发现新版本 1.1"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(main) instanceof HomeFragment);

        click(main, R.id.navigation_dashboard);
        assertTrue(shown(main) instanceof OrderRecordFragment);
        click(main, R.id.navigation_notifications);
        assertTrue(shown(main) instanceof MineFragment);
        // Rotated: the restored tabs are reused, the current one still shown and selected.
        MainActivity rotated = controller.recreate().get();
        // Runs the restored fragment transactions before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // One fragment per tab, all in R.id.container; a count above 3 would mean the tabs were
        // added again on recreate instead of reused.
        assertEquals(3, rotated.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).count());
        assertTrue(shown(rotated) instanceof MineFragment);
        assertEquals(R.id.navigation_notifications, ((BottomNavigationView) rotated.findViewById(R.id.navigation)).getSelectedItemId());
        click(rotated, R.id.navigation_home);
        assertTrue(shown(rotated) instanceof HomeFragment);

        // The first back press only toasts and leaves the activity open; the second press in a row
        // finishes it.
        rotated.onBackPressed();
        assertEquals("再按一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(rotated.isFinishing());
        rotated.onBackPressed();
        assertTrue(rotated.isFinishing());
    }

    @Test
    public void positionsReportedAndPushBound() {
        loginAsDriver();
        grantLocation(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        State.Driver me = server.driver(MOBILE);
        // The server records the fix's latitude and the geocoded city and area, and the app keeps
        // the city in its model.
        await("position", () -> me.position != null);
        assertEquals(31.3, me.position.latitude, 1e-6);
        assertEquals("苏州市", me.position.city);
        assertEquals("姑苏区", me.position.area);
        assertEquals("苏州市", MyYhdApp.getModel().getCity());

        // The registration id arrives after the first resume; the next resume binds it.
        waitUntil("registration", () -> MyYhdApp.getModel().getJPushToken() != null);
        controller.pause().resume();
        // Bound means the server's JPush_tokens for this driver equals the registration id the app
        // holds.
        await("push bound", () -> MyYhdApp.getModel().getJPushToken().equals(me.JPush_tokens));
    }

    @Test
    public void workSwitch() {
        MainActivity main = openHall();
        State.Driver me = server.driver(MOBILE);
        CheckBox work = main.findViewById(R.id.cb_left_state);
        // The seed driver starts at work, so the box starts checked.
        assertTrue(work.isChecked());

        work.performClick();
        // Each click flips both the server's is_work (1 working, 0 resting) and the app's stored
        // work state.
        await("rest", () -> me.is_work == 0 && !MyYhdApp.getModel().getWorkState());
        work.performClick();
        await("work", () -> me.is_work == 1 && MyYhdApp.getModel().getWorkState());

        // A refused change (the session ran out) says so and keeps the stored state.
        MyYhdApp.getModel().setAccess_token("expired");
        // The server refuses the expired token, so is_work stays 1 and only the failure toast
        // appears.
        work.performClick();
        await("refused", () -> "更改失败请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, me.is_work);
    }

    @Test
    public void hallPagingRefreshBadgeAndFilter() {
        MainActivity main = openHall();
        // The unread badge starts at 3, the same count NoticePushTest expects.
        assertEquals("3", text(main, R.id.tv_unread));
        scrollToEnd(main);
        // Pages hold 10 rows: 10, then 20, then 25 when the third page returns only 5.
        await("page 2", () -> rows(main).size() == 20);
        scrollToEnd(main);
        await("page 3", () -> rows(main).size() == 25);
        scrollToEnd(main);
        // A further scroll after the short last page must not load more; idling a second gives any
        // stray request time to land before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25, rows(main).size());
        List<String> listed = new ArrayList<>();
        for (HomeEntity.OrderList row : rows(main)) {
            listed.add(row.getOrder_sn());
            // Every hall row is a state-2 order in the driver's city, and the distinct count below
            // shows that no page repeated rows.
            assertEquals(2, server.order(row.getOrder_sn()).state);
            assertEquals("苏州市", server.order(row.getOrder_sn()).city);
        }
        assertEquals(25, listed.stream().distinct().count());

        ((SmartRefreshLayout) main.findViewById(R.id.srl_layout)).autoRefresh();
        await("refreshed", () -> rows(main).size() == 10);

        // Filter: at most 80 yuan, kept on page 2.
        long cheap = server.orders().stream().filter(o -> o.state == 2 && "苏州市".equals(o.city) && o.price <= 80).count();
        assertTrue(cheap > 10 && cheap < 20);
        click(main, R.id.iv_choose);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.et_max)).setText("80");
        filter.findViewById(R.id.tv_confirm).performClick();
        // The tenth row's price is a sample check that the filter already applies to page 1.
        await("filtered", () -> rows(main).size() == 10 && Double.parseDouble(rows(main).get(9).getMoney()) <= 80);
        scrollToEnd(main);
        // >= rather than ==, so an over-count is still caught by the exact check after idling.
        await("filtered page 2", () -> rows(main).size() >= cheap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(cheap, rows(main).size());
        for (HomeEntity.OrderList row : rows(main)) {
            assertTrue(Double.parseDouble(row.getMoney()) <= 80);
        }
    }

    @Test
    public void emptyHallShowsEmptyViewAndNoticeOnce() {
        loginAsDriver();
        grantLocation(false);
        // With no fix, the hall uses the city stored in the model; the checks below expect no hall
        // orders for it.
        MyYhdApp.getModel().setCity("南京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty first load shows a notice dialog and sets the model's noticed flag.
        await("notice", () -> shownText("温馨提示") != null);
        assertTrue(MyYhdApp.getModel().isNewOrderEmptyNoticed());
        assertTrue(((HomeAdapter) list(main).getAdapter()).getEmptyView().findViewById(R.id.empty_text_tips).isShown());
        shownText("我知道了").performClick();
        assertNull(shownText("温馨提示"));

        SmartRefreshLayout refresh = main.findViewById(R.id.srl_layout);
        // Lets the first load's refresh animation end before the listener is attached, so the
        // recorded states belong to the new refresh only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<RefreshState> states = new ArrayList<>();
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        // autoRefresh returns true when the layout accepts the request and starts refreshing.
        assertTrue(refresh.autoRefresh());
        // Waits for the whole cycle: RefreshFinish reached and the layout back to None.
        await("refreshed", () -> states.contains(RefreshState.RefreshFinish) && refresh.getState() == RefreshState.None);
        assertTrue(((HomeAdapter) list(main).getAdapter()).getEmptyView().findViewById(R.id.empty_text_tips).isShown());
        // The noticed flag is already set, so the second empty load shows no notice.
        assertNull(shownText("温馨提示"));
    }

    @Test
    public void grabThenNavigateAndRowOpensDetail() {
        grantLocation(true);
        MainActivity main = openHall();
        String sn = rows(main).get(0).getOrder_sn();
        // is_specified 0 is an ordinary order, so the grab needs no confirmation.
        assertEquals(0, server.order(sn).is_specified);
        // The start-address cell shows the order's first point.
        assertEquals(server.order(sn).point.get(0).address, ((TextView) row(main, sn, R.id.tv_adr_start)).getText().toString());
        row(main, sn, R.id.tv_grab).performClick();
        // A successful grab sets driver_id to "1", the seed driver's uid, and offers navigation;
        // the hall then reloads without the order.
        await("grabbed", () -> "1".equals(server.order(sn).driver_id) && shownText("去导航") != null);
        await("hall refreshed", () -> rows(main).stream().noneMatch(r -> r.getOrder_sn().equals(sn)));

        shownText("去导航").performClick();
        // Navigation starts asynchronously, so the test peeks until an intent is queued before
        // taking it.
        await("navigation", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(sn, navigation.getStringExtra("orderSn"));
        ArrayList<AddressItemEntity> points = navigation.getParcelableArrayListExtra("data");
        assertEquals(server.order(sn).point.size(), points.size());
        assertEquals(server.order(sn).point.get(0).address, points.get(0).getAddress());
        // The grabbed order is passed on with state 3, while hall orders are state 2.
        assertEquals(3, navigation.getIntExtra("orderState", 0));

        // After the reload, row 0 is a different order.
        String other = rows(main).get(0).getOrder_sn();
        list(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(other, detail.getStringExtra("order_id"));
    }

    @Test
    public void directedOrderAsksFirstAndTakenOrderIsRefused() {
        MainActivity main = openHall();
        // Relies on the first page holding at least one directed order; otherwise get() throws.
        HomeEntity.OrderList directed = rows(main).stream().filter(r -> r.getIs_specified() == 1).findFirst().get();
        row(main, directed.getOrder_sn(), R.id.tv_grab).performClick();
        // A directed order first asks for confirmation in a popup, and driver_id stays null until
        // OK is pressed.
        View ask = shownText("该订单为客户指定的定向订单，确定抢单吗？").getRootView();
        assertNull(server.order(directed.getOrder_sn()).driver_id);
        ask.findViewById(R.id.tv_pop_ok).performClick();
        await("grabbed", () -> "1".equals(server.order(directed.getOrder_sn()).driver_id));
        await("asks to navigate", () -> shownText("去导航") != null);
        shownText("稍后").performClick();

        String taken = rows(main).get(0).getOrder_sn();
        // Marks the order as taken by another driver directly in the server state, so the app's
        // grab is refused.
        server.order(taken).driver_id = "99";
        row(main, taken, R.id.tv_grab).performClick();
        // A refusal produces nothing to wait on, so 1.5 s of wall-clock time is let pass before
        // checking that driver_id is unchanged and no navigation prompt appeared.
        long answered = System.currentTimeMillis() + 1500;
        waitUntil("answer", () -> System.currentTimeMillis() > answered);
        assertEquals("99", server.order(taken).driver_id);
        assertNull(shownText("去导航"));
    }

    @Test
    public void runningOrderTipOpensOrdersTab() {
        MainActivity main = openHall();
        TextView tip = main.findViewById(R.id.un_finished_order_tips);
        // The tip shows for a driver with an unfinished order; tapping it switches to the orders
        // tab and hides it.
        await("tip", tip::isShown);
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof OrderRecordFragment);
        assertFalse(tip.isShown());
    }
}
