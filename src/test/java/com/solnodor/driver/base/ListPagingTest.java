/*
 * Drives the withdrawal record list against the stub server to check its paging: twelve extra
 * withdrawals make a full first page of ten and a short second page of two. The second page is
 * first asked for offline, which must produce the network toast. It is asked for again after the
 * network is restored and the list has been scrolled away and back.
 */
package com.solnodor.driver.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.PutForwardRecordListActivity;
import com.solnodor.driver.mine.entity.PutForwardRecordListEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.State;

/**
 * The list base's paging: reaching the end of a full page loads the next one (again after a failure), a short page ends it.
 */
public class ListPagingTest extends AppTestBase {

    @Test
    public void loadMoreFetchesNextPageUntilAShortOne() {
        loginAsDriver();
        List<State.Withdrawal> rows = server.driver(MOBILE).withdrawals;
        // Serials W0 to W11 are all distinct, and the final set count relies on that to catch a
        // repeated or skipped row.
        for (int k = 0; k < 12; k++) {
            State.Withdrawal w = new State.Withdrawal();
            w.serial_nums = "W" + k;
            w.money = "1.00";
            w.create_time = "2025-06-01 10:00:00";
            w.status = "1";
            rows.add(w);
        }
        PutForwardRecordListActivity list = Robolectric.buildActivity(PutForwardRecordListActivity.class).setup().get();
        RecyclerView view = list.findViewById(R.id.rlv_bank_card);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) view.getAdapter();
        waitUntil("first page", () -> adapter.getData().size() == 10);
        // The second page fails: said, and asked for again when the list's end shows again.
        offline();
        // Showing row 9, the last of the first page, is what asks for the next page.
        view.scrollToPosition(9);
        waitUntil("failure", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The retry needs the list to leave its end and return to it; restoring the port alone
        // asks for nothing.
        view.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        view.scrollToPosition(9);
        waitUntil("second page", () -> adapter.getData().size() == 12);
        Set<String> serials = new HashSet<>();
        for (Object row : adapter.getData()) {
            serials.add(((PutForwardRecordListEntity) row).getSerial_nums());
        }
        assertEquals(12, serials.size());
    }
}
