/*
 * Drives the urgent-order, evaluation, canceled-order and address-selection screens under
 * Robolectric and checks what each one shows, toasts or starts. The first test relies on the
 * pay-way choices excluding each other and on the ruler reporting a drag distance through a toast.
 * The second test logs in before it opens the canceled order. It reads that order's fields only
 * after the order number has appeared, and it sets the city on the app model before building the
 * address page.
 */
package com.solnodor.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.AliMapAddrSelectPage;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.mine.SettingPswActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The urgent payment, evaluation, canceled order and address picking screens.
 */
public class OrderScreensTest extends AppTestBase {

    @Test
    public void urgentScreenPicksOnePayWayReadsRulerAndGoesToPassword() {
        Activity urgent = Robolectric.buildActivity(OrderUrgentActivity.class).setup().get();
        click(urgent, R.id.ll_wx);
        // Picking the balance row after the wx row must leave only the balance box checked, as the
        // assertions below require.
        click(urgent, R.id.ll_balance);
        assertEquals("余额", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) urgent.findViewById(R.id.cb_balance)).isChecked());
        assertFalse(((CheckBox) urgent.findViewById(R.id.cb_weixin)).isChecked());

        View ruler = urgent.findViewById(R.id.ruler);
        // One step is 10 dp in pixels. The drag runs from 20 steps to 8 steps, which is 12 steps
        // to the left (at density 2, x goes from 400 to 160), and the ruler is expected to toast
        // 12.
        float step = 10 * urgent.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20 * step, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 8 * step, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 8 * step, 5, 0));
        assertEquals("12", ShadowToast.getTextOfLatestToast());

        click(urgent, R.id.tv_submit);
        assertEquals(SettingPswActivity.class, classOf(shadowOf(urgent).getNextStartedActivity()));
    }

    @Test
    public void evaluationCanceledOrderAndAddressPageOpen() {
        assertFalse(Robolectric.buildActivity(OrderEvaluationActivity.class).setup().get().isFinishing());

        loginAsDriver();
        Activity canceled = Robolectric.buildActivity(OrderCanceledActivity.class,
                new Intent().putExtra("order_id", "SZ25060003")).setup().get();
        // The other fields are read only after the order number shows, so they hold this order's
        // data.
        waitUntil("canceled order", () -> text(canceled, R.id.tv_order_sn).equals("SZ25060003"));
        assertEquals("2025-07-03 11:00", text(canceled, R.id.tv_time));
        assertEquals("中货车", text(canceled, R.id.tv_car_type));
        assertEquals("请提前电话联系", text(canceled, R.id.tv_mark));
        assertEquals(2, ((RecyclerView) canceled.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // This is set before the page is built, because the city label checked below is filled
        // during setup.
        MyYhdApp.getModel().setCity("苏州市");
        Activity page = Robolectric.buildActivity(AliMapAddrSelectPage.class).setup().get();
        assertEquals("苏州市", text(page, R.id.tv_city));
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
        // Runs what is still queued on the main looper after the page finishes.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
