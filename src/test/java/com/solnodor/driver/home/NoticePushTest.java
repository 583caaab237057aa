/*
 * Checks the notice list and detail reached from the main screen's message icon, and that the
 * unread badge drops once a notice has been read. It also checks that push messages become
 * notifications whose tap opens a screen chosen by jump_type in the message extra. pushAndTap
 * feeds a CustomMessage to the app's push service, checks the single notification posted, fires
 * its content intent and returns the activity that was started.
 */
package com.solnodor.driver.home;

import static com.solnodor.driver.home.MainScreenTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.base.ThirdSdkUtils;
import com.solnodor.driver.notice.NoticeActivity;
import com.solnodor.driver.notice.NoticeDetailActivity;
import com.solnodor.driver.order.OrderDetailActivity;
import com.solnodor.driver.push.MyAppJPushMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.jpush.android.api.CustomMessage;

public class NoticePushTest extends AppTestBase {

    @Test
    public void noticeListDetailAndUnreadFalls() {
        loginAsDriver();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await("badge", () -> "3".equals(text(main, R.id.tv_unread)));

        click(main, R.id.iv_message);
        Activity notices = openNext();
        assertTrue(notices instanceof NoticeActivity);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        // Waits both for all 3 items and for a bound holder at position 1, since the row is read
        // right after.
        await("notices", () -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("夏季高温安全提醒", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_notice_title)).getText().toString());

        // Opening this notice is what later drops the badge from 3 to 2.
        row.itemView.performClick();
        Activity detail = openNext();
        assertTrue(detail instanceof NoticeDetailActivity);
        await("detail", () -> text(detail, R.id.tv_notice_content).equals("高温天气请注意行车安全，合理安排休息。"));
        assertEquals("夏季高温安全提醒", text(detail, R.id.tv_notice_title));
        assertEquals("2025-07-02 09:00:00", text(detail, R.id.tv_notice_time));

        // Back on the main screen a moment later (the hall's last refresh has finished animating).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Pausing and resuming makes the main screen fetch the unread count again.
        controller.pause().resume();
        await("badge falls", () -> "2".equals(text(main, R.id.tv_unread)));
    }

    /** Delivers a custom message as the push SDK would and taps the notification it posts. */
    private static Activity pushAndTap(String title, String text, String extra) {
        CustomMessage message = new CustomMessage();
        message.title = title;
        message.message = text;
        message.extra = extra;
        new MyAppJPushMessageService().onMessage(context(), message);
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected; the earlier one is gone because tapping cancels
        // it, as checked below.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        try {
            // send fires the PendingIntent; any exception it throws becomes a test failure.
            n.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must also remove the notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        return openNext();
    }

    @Test
    public void pushRegistersAndNotificationsOpenByJumpType() {
        loginAsDriver();
        ThirdSdkUtils.initSdks(context());
        // initSdks registers with the push SDK, and the registration id arrives asynchronously.
        waitUntil("registration id", () -> MyYhdApp.getModel().getJPushToken() != null);

        // jump_type 1 opens a notice detail with jump_data as the notice id, and 2 opens an order
        // detail with jump_data as the order number. An unknown type such as 9 starts no activity,
        // so openNext gives null.
        Activity notice = pushAndTap("平台公告", "提现到账时间说明", "{\"jump_type\":\"1\",\"jump_data\":\"3\"}");
        assertTrue(notice instanceof NoticeDetailActivity);
        await("notice", () -> text(notice, R.id.tv_notice_title).equals("提现到账时间说明"));

        Activity order = pushAndTap("订单通知", "您有新的订单", "{\"jump_type\":\"2\",\"jump_data\":\"SZ25060001\"}");
        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("SZ25060001", order.getIntent().getStringExtra("order_id"));

        assertNull(pushAndTap("通知", "未知类型", "{\"jump_type\":\"9\",\"jump_data\":\"1\"}"));
    }
}
