/*
 * Checks the charge-standard screens against the stub's seed data. It covers the standards for the
 * located city, for a city picked from the list and for the located city picked again, and the
 * price detail of a seeded order with its link to that city's standards. It also checks three
 * screens that open nothing else, including one that takes a contact from a fake contacts
 * provider. RecyclerView rows are read through their laid-out view holders, and waits go through
 * the shared await helper with a described condition.
 */
package com.solnodor.driver.home;

import static com.solnodor.driver.home.MainScreenTest.await;
import static com.solnodor.driver.home.MainScreenTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.PermissionAdapterUtils;
import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.ShadowCityGeocoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;

public class ChargesTest extends AppTestBase {

    /**
     * Reads one text view from a row's holder; only rows already laid out have a holder, so the
     * row must be on screen.
     */
    private static String cell(Activity a, int list, int row, int id) {
        RecyclerView rv = a.findViewById(list);
        return ((android.widget.TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 before an adapter is attached, so a wait for a row count keeps waiting through
     * that moment instead of failing.
     */
    private static int rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Taps the city picker's row showing this text. */
    private static void pick(String city) {
        await(city, () -> shownText(city) != null);
        android.widget.TextView row = shownText(city);
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        // The row's position in the list and a zero id go to performItemClick, which runs the
        // list's item click listener as a tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    @Test
    public void standardsOfDefaultPickedAndLocatedCity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionAdapterUtils.getAliLocationPermission());
        LocationManager manager = (LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates only need to make a fresh GPS fix exist; ShadowCityGeocoder answers the
        // named place for any position.
        fix.setLatitude(31.3);
        fix.setLongitude(120.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ShadowCityGeocoder.place("江苏省", "苏州市", "姑苏区");

        ChargesActivity a = Robolectric.buildActivity(ChargesActivity.class).setup().get();
        // Three extra-fee rows mark the located city's standards as loaded; the title then carries
        // that city's name.
        await("standards", () -> rows(a, R.id.rv_extra_money) == 3);
        assertEquals("收费标准-苏州市", text(a, R.id.tv_title));
        assertEquals(4, rows(a, R.id.rv_no_appoint_car));
        assertEquals("家具家电", cell(a, R.id.rv_no_appoint_car, 0, R.id.tv_head));
        assertEquals("20元", cell(a, R.id.rv_extra_money, 0, R.id.tv_value));
        // The banner's first child is its ViewPager, with one page per car type: moving to page 1
        // rebinds the appointed-car list to that car's prices.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner_pager)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("30元", cell(a, R.id.rv_appoint_car, 0, R.id.tv_value));
        assertTrue(text(a, R.id.tv_bottom).startsWith("超出起步里程"));
        pager.setCurrentItem(1);
        await("second car", () -> "60元".equals(cell(a, R.id.rv_appoint_car, 0, R.id.tv_value)));
        assertNotNull(shownText("小货车"));

        // Tapping the title opens the city picker; choosing another city reloads all three lists
        // for that city.
        click(a, R.id.tv_title);
        pick("上海市");
        await("上海", () -> rows(a, R.id.rv_extra_money) == 2);
        assertEquals("收费标准-上海市", text(a, R.id.tv_title));
        await("上海 cars", () -> "40元".equals(cell(a, R.id.rv_appoint_car, 0, R.id.tv_value)));

        click(a, R.id.tv_title);
        // The picker's located-city row shows a prefix before the name, and it leads back to the
        // standards of the geocoded city.
        pick("定位城市：苏州市");
        await("苏州 again", () -> rows(a, R.id.rv_extra_money) == 3);
        assertEquals("收费标准-苏州市", text(a, R.id.tv_title));
    }

    @Test
    public void priceDetailAndItsCityStandards() {
        loginAsDriver();
        State.Order order = server.order("SH25070002");
        // The detail screen is reached through its ARouter path, with only the order number as an
        // extra.
        ARouter.getInstance().build("/order/priceDetailActivity").withString("order_id", order.order_sn).navigation();
        Activity a = openNext();
        assertTrue(a instanceof HomePriceDetailActivity);
        await("detail", () -> rows(a, R.id.rv_list) == 3);
        // Two decimals in US format: a price of 123.5 must show as 123.50.
        assertEquals(String.format(java.util.Locale.US, "%.2f", order.price), text(a, R.id.tv_price));
        assertTrue(text(a, R.id.tv_mileage).matches("\\(总里程[0-9.]+公里\\)"));
        // There are three price rows: the starting fee comes first and the urgent fee last, at
        // 30.00.
        assertTrue(cell(a, R.id.rv_list, 0, R.id.tv_name).startsWith("起步价"));
        assertEquals("加急费", cell(a, R.id.rv_list, 2, R.id.tv_name));
        assertEquals("30.00", cell(a, R.id.rv_list, 2, R.id.tv_value));
        assertTrue(text(a, R.id.tv_description).startsWith("起步5公里40元"));

        click(a, R.id.tb_right_text);
        // Peeking leaves the intent queued, so openNext below still opens the charges screen for
        // the order's city.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("上海市", next.getStringExtra("city"));
        Activity charges = openNext();
        assertTrue(charges instanceof ChargesActivity);
        await("上海 standards", () -> rows(charges, R.id.rv_extra_money) == 2);
        assertEquals("30元", cell(charges, R.id.rv_extra_money, 0, R.id.tv_value));
    }

    /** The phone's contacts: contact 7 "李四" with two numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A contact URI for id 7 answers with the contact's name and id; any other query is
            // taken as the phone lookup, whose first selection argument is the contact id.
            if (uri.getPath().startsWith("/contacts/7")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
                c.addRow(new Object[]{"李四", "7"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Any other id gets an empty cursor; for 7 the test expects the screen to show the
            // second of these two numbers.
            if ("7".equals(args[0])) {
                c.addRow(new Object[]{"13900000008"});
                c.addRow(new Object[]{"13900000009"});
            }
            return c;
        }

        /**
         * There is nothing to set up; returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only answers queries; writes change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screensNothingOpens() {
        // The car detail screen takes its toolbar title from the intent's title extra.
        Activity car = Robolectric.buildActivity(HomeCarDetailActivity.class,
                new Intent(context(), HomeCarDetailActivity.class).putExtra("title", "小面包车")).setup().get();
        assertEquals("小面包车", text(car, R.id.tb_center_text));
        assertTrue(text(car, R.id.tv_content).startsWith("载货汽车"));
        click(car, R.id.tb_left_button);
        assertTrue(car.isFinishing());

        Activity confirm = Robolectric.buildActivity(OrderConfirmActivity.class).setup().get();
        click(confirm, R.id.tv_ok);
        // The payment popup is found by its message text and then searched from that view's root
        // window.
        android.view.View payment = shownText("确认支付该订单？").getRootView();
        assertEquals("去支付", ((android.widget.TextView) payment.findViewById(R.id.tv_pop_ok)).getText().toString());
        payment.findViewById(R.id.tv_pop_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shownText("确认支付该订单？"));
        click(confirm, R.id.tb_left_button);
        assertTrue(confirm.isFinishing());

        // Registering the provider under the contacts authority sends the screen's contact queries
        // to Contacts above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity send = Robolectric.buildActivity(SendInfoActivity.class).setup().get();
        click(send, R.id.tv_contract_book);
        // The contact-book tap asks for a result with a pick intent on the contacts URI; the reply
        // below hands back contact 7.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", text(send, R.id.tv_contract));
        assertEquals("13900000009", text(send, R.id.tv_phone));
    }
}
