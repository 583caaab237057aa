/*
 * Robolectric tests of the order screens, run against the test server from AppTestBase. Each test
 * seeds or edits server orders, logs in, builds activities and waits for background requests with
 * waitUntil. Together they cover the orders tab with its paged and filtered lists, and the detail
 * screen whose main button moves an order up one state per tap to 6. They also cover the photo
 * confirmation, which brings the order to 7, stores the uploads as its images and credits the
 * driver. The helpers at the end tap list rows, answer the photo picker with real image files and
 * open whichever screen the app started next.
 */
package com.solnodor.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lm.component_base.entity.KVEntity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.CacheManager;
import com.solnodor.driver.home.HomePriceDetailActivity;
import com.solnodor.driver.home.MainActivity;
import com.solnodor.driver.order.adapter.OrderConfirmCertificationAdapter;
import com.solnodor.driver.order.entity.OrderRecordEntity;
import com.solnodor.driver.order.mvp.OrderModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stub.server.State;

/**
 * The orders tab, the order detail and its steps, and the photo confirmation that finishes an order.
 */
public class OrderFlowTest extends AppTestBase {

    @Test
    public void ordersTabListsEachTypeWithPagingAndOpensDetail() {
        // Hands up to 12 orders in state 2 to driver "1" by moving them to state 3. The running
        // list then fills past one page: the asserts below expect 10 rows first, then 13.
        int taken = 0;
        for (State.Order o : server.orders()) {
            if (o.state == 2 && taken < 12) {
                o.driver_id = "1";
                o.state = 3;
                taken++;
            }
        }
        // State 5 gives the list an order that has been loaded, the kind the first row is expected
        // to show.
        server.order("SZ25070001").state = 5;
        loginAsDriver();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_dashboard);
        RecyclerView running = main.findViewById(R.id.rv_running);
        waitUntil("first page", () -> running.getAdapter().getItemCount() == 10);
        // Loaded orders are in transit; taken ones not yet loaded wait, an urgent one marked so.
        assertEquals("运送中", rowText(running, 0, R.id.tv_order_state));
        assertEquals("加急单", rowText(running, 1, R.id.tv_order_state));
        assertEquals("客户已加急", rowText(running, 1, R.id.tv_order_urgent));
        assertEquals("待运送", rowText(running, 2, R.id.tv_order_state));
        // Scrolling to the last of the 10 loaded rows makes the list request its next page, which
        // brings the count to 13.
        running.scrollToPosition(9);
        waitUntil("second page", () -> running.getAdapter().getItemCount() == 13);

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // firstSn only returns once the chosen list shows exactly one order, so each of these
        // lists must hold a single order.
        assertEquals("SZ25060002", firstSn(main, tabs, 1, R.id.rv_finished));
        assertEquals("SZ25060003", firstSn(main, tabs, 2, R.id.rv_canceled));
        RecyclerView canceled = main.findViewById(R.id.rv_canceled);
        // Tapping a cancelled row still opens the detail screen, and the screen's order_id field
        // names the tapped order.
        canceled.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity detail = (OrderDetailActivity) awaitNext();
        assertEquals("SZ25060003", detail.order_id);
    }

    @Test
    public void deletingAFinishedOrderTakesItOutOfTheRecords() {
        loginAsDriver();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_dashboard);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("SZ25060002", firstSn(main, tabs, 1, R.id.rv_finished));
        RecyclerView finished = main.findViewById(R.id.rv_finished);
        finished.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete_order).performClick();
        waitUntil("deleted", () -> finished.getAdapter().getItemCount() == 0);
        // Deleting sets a flag on the server record instead of removing the order, so server.order
        // can still find it.
        assertTrue(server.order("SZ25060002").deleted);

        // Only a finished order of one's own goes: a running one is refused with the server's word.
        String[] refusal = new String[1];
        // The model is called directly with an order that is still running, so the server's
        // refusal text can be seen arriving in onError.
        OrderModel.getInstance().deleteOrder("SZ25060001", new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ApiException e) {
                refusal[0] = e.getDisplayMessage();
            }
        });
        waitUntil("refusal", () -> refusal[0] != null);
        assertEquals("只能删除您已完成的订单", refusal[0]);
        assertFalse(server.order("SZ25060001").deleted);
    }

    @Test
    public void refusedStepShowsTheServersMessage() {
        loginAsDriver();
        Activity detail = openDetail("SZ25060001");
        // The server state changes after the detail has loaded, so the screen still shows the old
        // step when the button is tapped.
        server.order("SZ25060001").state = 5;
        click(detail, R.id.ll_button_ok);
        waitUntil("refusal", () -> "订单状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        // The refused tap must leave the server state as it was.
        assertEquals(5, server.order("SZ25060001").state);
    }

    /** Drawn with real text measurement, as on a device: the history rows take their true heights. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailStepsTheOrderOnAndOpensConfirmationPriceAndCall() {
        loginAsDriver();
        String[] buttons = {"确认到达发货地", "确认装货", "确认到达最终目的地"};
        // Every tap finishes the detail screen, so each pass opens a fresh one. Pass 0 expects
        // state 4, so the three labels move the order from 3 to 4, 4 to 5 and 5 to 6.
        for (int step = 0; step < 3; step++) {
            Activity detail = openDetail("SZ25060001");
            assertEquals(buttons[step], text(detail, R.id.tv_status));
            click(detail, R.id.ll_button_ok);
            int state = 4 + step;
            waitUntil("state " + state, () -> server.order("SZ25060001").state == state);
            assertTrue(detail.isFinishing());
        }
        Activity detail = openDetail("SZ25060001");
        RecyclerView history = detail.findViewById(R.id.rv_express_detail);
        // Item count and child count must both be 4. With native graphics, all four history rows
        // are laid out at their real heights.
        assertEquals(4, history.getAdapter().getItemCount());
        assertEquals(4, history.getChildCount());
        assertEquals("陈女士", text(detail, R.id.tv_title));
        assertEquals("易碎品，轻拿轻放到了打电话", text(detail, R.id.tv_mark));
        assertEquals("确认完成", text(detail, R.id.tv_status));
        click(detail, R.id.tv_price_detail);
        Activity price = awaitNext();
        assertTrue(price instanceof HomePriceDetailActivity);
        assertEquals("SZ25060001", ((HomePriceDetailActivity) price).order_id);

        // ACTION_CALL needs the CALL_PHONE permission, so it is granted before the phone row is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.layout_phone);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000004", call.getDataString());

        // At state 6 the button opens the confirmation screen instead of stepping. The server
        // state stays 6 until the photos are confirmed.
        click(detail, R.id.ll_button_ok);
        Activity confirm = awaitNext();
        assertTrue(confirm instanceof OrderConfirmCertification);
        assertEquals("SZ25060001", ((OrderConfirmCertification) confirm).order_id);
        assertEquals(6, server.order("SZ25060001").state);
    }

    @Test
    public void finishedOrderHasNoStepShowsPhotosAndOpensDeliveryState() {
        loginAsDriver();
        Activity detail = openDetail("SZ25060002");
        // A finished order offers no further step, so its button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_button_ok).getVisibility());
        RecyclerView photos = detail.findViewById(R.id.rv_confirm_image);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());

        // For a finished order, the same iv_express view that opens navigation on a running order
        // opens the delivery-state screen.
        click(detail, R.id.iv_express);
        Activity state = openNext();
        assertTrue(state instanceof OrderDeliveryStateActivity);
        assertEquals("运单SZ25060002已完成", text(state, R.id.stateTitleTxv));
        assertTrue(text(state, R.id.distanceTitleTxv).startsWith("本次服务已于2025-06-04"));
    }

    @Test
    public void photoConfirmationUploadsPhotosAndFinishesOrder() throws Exception {
        // Starts from state 6, the state the detail steps leave an order in before confirmation.
        server.order("SZ25060001").state = 6;
        loginAsDriver();
        // The finished order's stored track id must be cleared. The last assertion expects -1 from
        // getTrackIdBySn afterwards.
        CacheManager.saveTrackIdBySn("SZ25060001", 42);
        // Balance read before confirming, so the credit can be checked as a difference.
        double balance = server.driver(MOBILE).balance;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderConfirmCertification screen = Robolectric.buildActivity(OrderConfirmCertification.class,
                new Intent().putExtra("order_id", "SZ25060001")).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        assertEquals(4, rows.getAdapter().getItemCount());
        // These are the adapter's own entries. Each pick is expected to write that photo's server
        // key into the row's slot.
        List<KVEntity> slots = ((OrderConfirmCertificationAdapter) rows.getAdapter()).getData();
        for (int row = 0; row < 4; row++) {
            pickPhoto(screen, rows, row, Activity.RESULT_OK);
            KVEntity slot = slots.get(row);
            waitUntil("photo " + row, () -> !slot.getKey().isEmpty());
            // Row n must hold the nth upload, so uploads are expected to go out one at a time in
            // row order.
            assertEquals(server.uploads().get(row), slot.getKey());
        }

        click(screen, R.id.tv_ok);
        waitUntil("finished", screen::isFinishing);
        State.Order order = server.order("SZ25060001");
        assertEquals(7, order.state);
        assertEquals(server.uploads(), order.images);
        // The driver is credited with exactly the order's price, compared with a small tolerance
        // because the values are doubles.
        assertEquals(balance + order.price, server.driver(MOBILE).balance, 0.001);
        assertEquals(-1, CacheManager.getTrackIdBySn("SZ25060001"));
    }

    @Test
    public void photoRowsFollowConfigurationAndCancelledPickUploadsNothing() throws Exception {
        // A configured maximum of 6 makes six photo rows instead of the four seen in the previous
        // test. This test needs no login because nothing is sent unless a photo is picked.
        MyYhdApp.getModel().setOrder_finish_up_max("6");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderConfirmCertification screen = Robolectric.buildActivity(OrderConfirmCertification.class,
                new Intent().putExtra("order_id", "SZ25060001")).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        assertEquals(6, rows.getAdapter().getItemCount());
        pickPhoto(screen, rows, 0, Activity.RESULT_CANCELED);
        // Real time plus a main-looper idle gives any upload the chance to show up. None may,
        // because the pick was cancelled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.uploads().isEmpty());
    }

    /** Taps a photo row, then answers the picker the app opened with a real small image file. */
    private static void pickPhoto(Activity screen, RecyclerView rows, int row, int result) throws Exception {
        // Scrolling and idling first makes sure the row has a bound view holder that can be
        // tapped.
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker ignores a tap within 0.6 s of its last one, kept in a static that outlives each test's clock.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // Also moves the main looper's clock on by a second, well past the picker's 0.6 s window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File photo = new File(screen.getCacheDir(), "photo" + row + ".png");
        // A real 2×2 PNG, so the app can decode the file it receives.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The original path and the compressed path point at the same file, so whichever one the
        // app reads leads to the image just written.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult packs the picked list into a result Intent in the picker's own format,
        // which the screen receives as if the picker had answered.
        shadowOf(screen).receiveResult(picker.intent, result, PictureSelector.putIntentResult(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started (ARouter starts it off the main thread), opened as Android would. */
    private static Activity awaitNext() {
        // The array keeps the intent found inside the polling lambda. The application's shadow is
        // polled because the start does not go through this activity.
        Intent[] next = new Intent[1];
        waitUntil("next screen",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The intent is opened as a full activity of the class it names, taken from the intent
        // through classOf.
        return Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
    }

    private static Activity openDetail(String orderSn) {
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", orderSn)).setup().get();
        // The order number on screen is the sign that the detail has finished loading for this
        // order.
        waitUntil("detail " + orderSn, () -> text(detail, R.id.tv_order_num).equals(orderSn));
        return detail;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll and idle come before the lookup, so the row's view holder exists before its
        // text is read.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Selects a sub-tab and gives the first order its list shows. */
    private static String firstSn(Activity main, TabLayout tabs, int tab, int list) {
        tabs.getTabAt(tab).view.performClick();
        RecyclerView rv = main.findViewById(list);
        // The list must be visible and hold exactly one order. If it holds more or none, the wait
        // fails.
        waitUntil("tab " + tab, () -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 1);
        // The cast to BaseQuickAdapter is only there to reach getData, the row data behind the
        // list.
        return ((OrderRecordEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter())
                .getData().get(0)).getOrder_sn();
    }
}
