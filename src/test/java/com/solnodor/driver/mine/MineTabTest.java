/*
 * Checks the mine tab of the main screen for a logged-in driver. The summary fields are compared
 * with values computed from the stub server's orders, and each entry is checked for the screen it
 * opens. The charging entry's flow goes through a location-tips popup and a permission request,
 * then ends in a `KdCharge` log line. `openMineTab` switches tabs, waits for data and empties the
 * started-intent queue. That way `start` and `open` see only the intent their own click produced.
 */
package com.solnodor.driver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.base.WebViewActivity;
import com.solnodor.driver.home.MainActivity;
import com.solnodor.driver.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import stub.server.State;

/** The mine tab of the main screen: the summary from Driver/1006 and the screens its entries open. */
public class MineTabTest extends AppTestBase {


    /** Logs in, opens the main screen, switches to the mine tab and waits for its data. */
    private View openMineTab() {
        loginAsDriver();
        // The main screen starts on another tab; clicking `navigation_notifications` switches to
        // the mine tab.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_notifications);
        Fragment mine = null;
        // Keeps the last `MineFragment` among the attached fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f : mine;
        }
        View view = mine.getView();
        // A non-empty mobile field marks the tab's data as loaded.
        waitUntil("mine data", () -> ((TextView) view.findViewById(R.id.tv_mobile)).length() > 0);
        while (next() != null) {
            // drops what the home tab started
        }
        return view;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and answers the intent of the activity it started. */
    private static Intent start(View root, int id) {
        root.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        // Returns the first intent started after the click, relying on the queue having been
        // emptied beforehand.
        waitUntil("next screen", () -> (next[0] = next()) != null);
        return next[0];
    }

    private static String open(View root, int id) {
        return start(root, id).getComponent().getClassName();
    }

    @Test
    public void mineTabShowsSummaryAndOpensEntries() {
        MyYhdApp.getModel().setCustomer_center("https://portal.example/service.html");
        MyYhdApp.getModel().setAbout_us("https://portal.example/about.html");
        View tab = openMineTab();

        // Expected figures count only orders of driver "1" in state 7. For example, two such
        // orders priced 30 and 45.5 give "2" and "75.50".
        double earned = 0;
        int count = 0;
        for (State.Order o : server.orders()) {
            if ("1".equals(o.driver_id) && o.state == 7) {
                count++;
                earned += o.price;
            }
        }
        // Guards against a vacuous check when the server has no matching orders.
        assertTrue(count > 0);
        assertEquals("张师傅", text(tab, R.id.tv_name));
        assertEquals(MOBILE, text(tab, R.id.tv_mobile));
        assertEquals(String.valueOf(count), text(tab, R.id.tv_order_count));
        // `Locale.US` keeps the decimal point a dot whatever the machine's locale.
        assertEquals(String.format(Locale.US, "%.2f", earned), text(tab, R.id.tv_money_count));
        assertEquals("周经理", text(tab, R.id.agentNameTxv));
        assertEquals("苏州姑苏代理", text(tab, R.id.agentNickNameTxv));

        // Each `open` consumes its own intent, so the next check starts from an empty queue.
        assertEquals(PutForwardActivity.class.getName(), open(tab, R.id.tv_withdrawal));
        assertEquals(PutForwardRecordListActivity.class.getName(), open(tab, R.id.tv_money_record));
        assertEquals(MyCarActivity.class.getName(), open(tab, R.id.ll_my_car));
        assertEquals(SettingActivity.class.getName(), open(tab, R.id.tb_right_button));
        Intent web = start(tab, R.id.ll_service);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/service.html", web.getStringExtra("url"));
        // The about entry must pass its own page to the web view, just as the service entry does.
        assertEquals("https://portal.example/about.html", start(tab, R.id.ll_about).getStringExtra("url"));
    }

    @Test
    public void chargingAsksForLocationThenStartsWithDriversMobile() {
        View tab = openMineTab();
        // Clears earlier logs so the `KdCharge` check below sees only lines written after this
        // tap.
        ShadowLog.clear();
        tab.findViewById(R.id.ll_go_charger).performClick();
        // The condition is already true, so only the wait's own processing runs before the popup
        // is searched for.
        waitUntil("tips", () -> true);
        View tips = chargeTips();
        assertNotNull("location tips popup", tips);
        tips.findViewById(R.id.tv_perm_agree).performClick();
        Activity main = (Activity) tab.getContext();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request must include fine location.
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // An all-zero array means every permission is granted, because `PERMISSION_GRANTED` is 0.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result is delivered by hand with the request's own code, as the system would after
        // the user agrees.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        waitUntil("charging sdk", () -> ShadowLog.getLogsForTag("KdCharge").size() > 0);
        // The first charging-SDK log line must carry the driver's mobile after "phone ".
        assertTrue(ShadowLog.getLogsForTag("KdCharge").get(0).msg.contains("phone " + MOBILE));
    }

    /** The shown popup that explains the charging entry's location request, or null. */
    private static View chargeTips() {
        // The popup is identified by its tips text from resources, compared with `tv_perm_tips` in
        // each window root.
        String tips = context().getString(R.string.location_charge_permission_tips_tx);
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            View text = root == null ? null : root.findViewById(R.id.tv_perm_tips);
            // A root must be shown and carry exactly this text; other windows with `tv_perm_tips`
            // are skipped.
            if (text != null && root.isShown() && tips.equals(((TextView) text).getText().toString())) {
                return root;
            }
        }
        return null;
    }
}
